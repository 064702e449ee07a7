/*
 * Shows a list of dates in a RecyclerView, one row per DateTime, each as day-month-year followed
 * by the weekday name in the device's default locale. onCreateViewHolder inflates the
 * birth_adapter layout and wraps it in a BirthdayHolder that looks up its text view once.
 * onBindViewHolder then writes the text for a position into that cached view.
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

import java.util.ArrayList;
import java.util.Locale;

public class BirthdayAdapter extends RecyclerView.Adapter
        {

                /**
                 * The list reference is kept as passed, not copied, and is read on every count and
                 * bind, so a null list makes getItemCount throw.
                 */
                public ArrayList<DateTime> birthdays;

                /**
                 * The context argument is not used.
                 */
                public BirthdayAdapter(Context context, ArrayList<DateTime> birthdays) {
                    this.birthdays=birthdays;
                }

                @Override
                public int getItemCount() {
                    return birthdays.size();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Example: a DateTime of 5 March 2000 is shown as " 5-3-2000  Sunday" in an
                    // English locale; day and month are not zero-padded.
                    String dayName=birthdays.get(position).dayOfWeek().getAsText(Locale.getDefault());
                    // Debug print to standard output; it does not affect what the row shows.
                    System.out.println("UP==" + birthdays.get(position).getYear() + " " + birthdays.get(position).getMonthOfYear() + " " + birthdays.get(position).getDayOfMonth() + " " + dayName);

                    ((BirthdayHolder) holder).dateView.setText(" " + birthdays.get(position).getDayOfMonth() + "-" + birthdays.get(position).getMonthOfYear() + "-" + birthdays.get(position).getYear() + "  " + dayName);

                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    // attachToRoot is false because RecyclerView attaches the row to the parent
                    // itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birth_adapter, parent, false);
                    return new BirthdayHolder(view);
                }


  /**
   * Caches the row's date view so binding does not call findViewById again.
   */
  public class BirthdayHolder extends RecyclerView.ViewHolder
                {
                     public TextView dateView;

                    public BirthdayHolder(View itemView) {
                        super(itemView);
                        dateView=itemView.findViewById(R.id.txtBirthDate);

                        }
                    }

        }
