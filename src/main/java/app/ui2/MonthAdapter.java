/*
 * Shows twelve rows for one year, each with a month's name and its number of days. Position 0 is
 * January and position 11 is December. Both values come from Joda's chronology, read at noon on
 * the 14th of that month in the default time zone.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import computing.age.agecalculator.R;

public class MonthAdapter extends RecyclerView.Adapter
    {
        /**
         * Read at bind time, so a new value affects only rows bound afterwards.
         */
        public int year;
        public MonthAdapter(Context context, int year)
        {
            this.year=year;
        }

        @Override
        public int getItemCount() {
            // The count is fixed and does not depend on the year.
            return 12;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Mid-month dates are used to read the month's name and its number of days
            DateTime monthDate=new DateTime(year,position + 1,14,12,0,0,0);
            ((MonthHolder) holder).monthNameView.setText(" " + monthDate.getChronology().monthOfYear().getAsText(monthDate.getMillis(), null));
            // Same instant as monthDate. Example: year 2024, position 1 is February with a maximum
            // of 29 days; in 2023 it is 28.
            DateTime daysDate=new DateTime(year,position + 1,14,12,0,0,0);
            ((MonthHolder) holder).totalDaysView.setText(" " + daysDate.getChronology().dayOfMonth().getMaximumValue(daysDate.getMillis()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // attachToRoot is false; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_adapter, parent,false);
            return new MonthHolder(view);
        }

        /**
         * Caches the month-name and day-count views.
         */
        public class MonthHolder extends RecyclerView.ViewHolder
        {

            public TextView monthNameView;
            public TextView totalDaysView;
            public MonthHolder(View itemView) {
                super(itemView);
                monthNameView=itemView.findViewById(R.id.txtMonthName);
                totalDaysView=itemView.findViewById(R.id.txtTotalDays);
            }
        }
    }
