/*
 * Loads a recent date back into the main activity when its row is tapped. It closes the recent
 * dialog and writes the date into the date text as dd/MM/yyyy. It then stores the date as the
 * birth date, looks up and shows famous people for its weekday, and shows the short weekday label.
 * Finally it computes the next birthday from the activity's current day, month and year.
 * Everything it reads or writes lives on the activity reached through the adapter's listener.
 */
package app.ui2;

import android.view.View;

import org.joda.time.DateTime;
import famous.FamousPeopleSource;

import app.ui.ItemClickListener;

import java.util.Locale;

public class RecentDateClickListener implements View.OnClickListener {

    public final RecentAdapter owner;
    public final int position;

    public RecentDateClickListener(RecentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    public void onClick(View view) {
        RecentAdapter.RecentActionListener listener = owner.listener;
        int day=owner.recents.get(position).day;
        int month=owner.recents.get(position).month;
        int year=owner.recents.get(position).year;

        // The cast needs the adapter's listener to be an ItemClickListener.
        ItemClickListener itemClickListener=(ItemClickListener)listener;

        // The dialog is closed first; everything after this step only updates the activity's
        // fields and views.
        itemClickListener.activity.recentDialog.dismiss();
        String monthText="";
        // Example: month 3 becomes "03" and 11 stays "11".
        if (month < 10) {
            monthText="0"+month;
        } else
            monthText=""+ (month);

        // Day is padded the same way, with "0" before values under 10.
        String dayText="";
        if (day<10)
            dayText="0" + day;
        else
            dayText=""+day;
        // Example: day 5, month 3, year 2000 gives "05/03/2000".
        String dateText=String.format("%s/%s/%s", dayText ,monthText , (year));
        itemClickListener.activity.dateText1.setText(dateText);

        // Midnight on that date; Joda throws IllegalFieldValueException if the stored parts do not
        // form a valid date.
        itemClickListener.activity.birthDate = new DateTime(year, month, day, 0, 0, 0, 0);
        String dayName = itemClickListener.activity.birthDate.dayOfWeek().getAsText(Locale.getDefault());
        // The lookup uses the weekday name in the default locale, so the name passed in follows
        // the device language.
        itemClickListener.activity.famousList = FamousPeopleSource.forDay(dayName);
        itemClickListener.activity.showFamousPeople(itemClickListener.activity.famousList, dayName);

        System.out.println("DAY==" + dayName);
        itemClickListener.activity.txtDay1.setVisibility(View.VISIBLE);
        // Takes the first three characters, e.g. "Sunday" becomes "Sun". For the next birthday set
        // after this, with a current date of 10 March 2024, a stored 5 March 2000 gives 5 March
        // 2025 and 10 March 2000 gives 10 March 2024.
        itemClickListener.activity.txtDay1.setText(" " + dayName.substring(0, 3));

        // The next birthday is this year unless its date in the year has already passed
        itemClickListener.activity.nextBirthday = itemClickListener.activity.currentMonth == month ? (day < itemClickListener.activity.currentDay ? itemClickListener.activity.birthDate.withYear(itemClickListener.activity.currentYear + 1) : itemClickListener.activity.birthDate.withYear(itemClickListener.activity.currentYear)) : (month > itemClickListener.activity.currentMonth ? itemClickListener.activity.birthDate.withYear(itemClickListener.activity.currentYear) : itemClickListener.activity.birthDate.withYear(itemClickListener.activity.currentYear + 1));
    }
}
