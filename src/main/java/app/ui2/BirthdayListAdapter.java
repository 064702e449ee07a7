/*
 * Lists saved birthday records and, for each row, the time left until that person's next birthday.
 * Binding fills the count, name, birth date and number texts and attaches four click listeners
 * (delete, edit, dial, calendar event), each holding this adapter and the row position. It then
 * parses the stored birth date and computes the next occurrence. The working values go into the
 * static DateState fields, so those fields end up holding the values of the most recently bound
 * row.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.Period;
import org.joda.time.DateTime;
import org.joda.time.PeriodType;
import models.BirthdayRecord;
import state.DateState;

import computing.age.agecalculator.R;

import java.util.ArrayList;
import java.util.Calendar;

public class BirthdayListAdapter extends RecyclerView.Adapter
    {
       /**
        * The click listeners index into this same list with their bound position.
        */
       public ArrayList<BirthdayRecord> records;
       /**
        * The click listeners cast this to BirthdayList_Activity.BirthdayActions to reach the
        * activity.
        */
       public BirthdayActionListener listener;
        public BirthdayListAdapter(Context context, ArrayList<BirthdayRecord> records, BirthdayActionListener listener) {
            this.records=records;
            this.listener=listener;
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos)
        {
            ((BirthdayListHolder) holder).countView.setText(String.valueOf(pos + 1) + ".");
            ((BirthdayListHolder) holder).nameView.setText(records.get(pos).name);
            ((BirthdayListHolder) holder).birthView.setText(records.get(pos).birthDate);
            ((BirthdayListHolder) holder).contactView.setText(records.get(pos).number);

            ((BirthdayListHolder) holder).removeButton.setOnClickListener(new BirthdayDeleteListener(this,pos));
            ((BirthdayListHolder) holder).editButton.setOnClickListener(new BirthdayEditListener(this,pos));
            ((BirthdayListHolder) holder).dialButton.setOnClickListener(new CallClickListener(this,pos));
            ((BirthdayListHolder) holder).eventButton.setOnClickListener(new EventClickListener(this,pos));
            // The zeros are always replaced by the parsing below.
            int day = 0, month = 0, year = 0;
            String dayTxt="";
            TextView dayView= ((BirthdayListHolder) holder).nextBirthdayView;
            String birthDate=   records.get(pos).birthDate;
            final Calendar c = Calendar.getInstance();
            // Today is set at midnight so the period below counts whole days. Calendar.MONTH is
            // zero-based, hence the +1 for Joda's one-based month.
            DateState.today=new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), 0, 0, 0, 0);
            DateState.month=DateState.today.getMonthOfYear();
            DateState.year=DateState.today.getYear();
            DateState.day=DateState.today.getDayOfMonth();
            // Placeholder only; every branch below assigns a new value.
            DateState.nextBirthday=new DateTime();

            // The stored date is read as ddMMyyyy once everything but digits and dots is removed
            String digits= birthDate.toString();
             // Example: "05/03/2000" becomes "05032000", which is parsed as day 5, month 3, year
             // 2000. A result shorter than eight characters makes substring throw.
             digits = digits.replaceAll("[^\\d.]", "");
             day=Integer.parseInt(digits.substring(0,2));
             month=Integer.parseInt(digits.substring(2,4));
             year=Integer.parseInt(digits.substring(4,8));
             // Debug print of the parsed parts.
             System.out.println("LLL== " + day + " " + month + " " + year);
            // The next birthday is this year unless its date in the year has already passed
            if(DateState.month==month)
            {
                // Example with today 10 March 2024: birth day 5 falls before the 10th, so the next
                // birthday is 5 March 2025; birth day 10 gives 10 March 2024, which is today.
                if(day<DateState.day)
                    DateState.nextBirthday=new DateTime(year, month, day, 0, 0, 0, 0).withYear(DateState.year + 1);
                else
                    DateState.nextBirthday=new DateTime(year, month, day, 0, 0, 0, 0).withYear(DateState.year);
            }
            else if(month>DateState.month)
                DateState.nextBirthday=new DateTime(year, month, day, 0, 0, 0, 0).withYear(DateState.year);
            else
                DateState.nextBirthday=new DateTime(year, month, day, 0, 0, 0, 0).withYear(DateState.year + 1);
            // The period is split into years, months and days only. Example: from 10 March 2024 to
            // 5 March 2025 it is 0 years, 11 months, 23 days, because February 2025 has 28 days.
            Period untilBirthday=new Period(DateState.today, DateState.nextBirthday,PeriodType.yearMonthDay());
            // All three parts are zero only when the next birthday is today.
            if(untilBirthday.getYears()==0&&untilBirthday.getMonths()==0&&untilBirthday.getDays()==0)
            {
                dayTxt = dayTxt.concat("Happy Birthday !");
                dayView.setText(dayTxt);

            }
            else
            {
                // Zero parts are left out; the example above shows "11 Month 23 Day " with a
                // trailing space.
                if(untilBirthday.getYears()!=0)
                    dayTxt = dayTxt.concat(untilBirthday.getYears() + " Year ");
                if(untilBirthday.getMonths()!=0)
                    dayTxt = dayTxt.concat(untilBirthday.getMonths() + " Month ");
                if(untilBirthday.getDays()!=0)
                    dayTxt = dayTxt.concat(untilBirthday.getDays() + " Day ");
                dayView.setText(dayTxt);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
        {
            // attachToRoot is false; RecyclerView attaches the row itself.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.birthdaylist_item,parent,false);
            return new BirthdayListHolder(view);
        }

        /**
         * Caches the row's text views and the four action icons so binding does not look them up
         * again.
         */
        public class BirthdayListHolder extends RecyclerView.ViewHolder
        {

            public TextView countView;
            public TextView nameView;
            public TextView birthView;
            public TextView nextBirthdayView;
            public TextView contactView;
            public ImageView editButton;
            public ImageView removeButton;
            public ImageView dialButton;
            public ImageView eventButton;
            public BirthdayListHolder(View itemView)
            {
                super(itemView);

                countView=itemView.findViewById(R.id.txtCount);
                nameView=itemView.findViewById(R.id.txtName);
                birthView=itemView.findViewById(R.id.txtBirth1);
                nextBirthdayView=itemView.findViewById(R.id.txtNextBirthday);
                contactView=itemView.findViewById(R.id.txtConNo);
                editButton=itemView.findViewById(R.id.imgEdit);
                removeButton=itemView.findViewById(R.id.imgRemove);
                dialButton=itemView.findViewById(R.id.imgDial);
                eventButton=itemView.findViewById(R.id.imgEvent);
            }
        }

        /**
         * Declares no methods. The click listeners cast an instance of it to BirthdayActions.
         */
        public interface BirthdayActionListener
        {

        }
    }
