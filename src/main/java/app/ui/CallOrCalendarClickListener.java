/*
 * Acts on a tap in the birthday options dialog. It closes the dialog first. It then either opens
 * the dialer with the selected mobile number, or opens a calendar insert screen for a yearly
 * all-day event built from the selected name and birth date.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import computing.age.agecalculator.activities.BirthdayList_Activity;

import java.util.Calendar;

public class CallOrCalendarClickListener implements View.OnClickListener {
    public final BirthdayList_Activity activity;
    public final boolean dial;

    public CallOrCalendarClickListener(BirthdayList_Activity activity, boolean dial) {
        this.activity = activity;
        this.dial = dial;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
        if (dial) {
            Intent intent = new Intent("android.intent.action.DIAL");
            // ACTION_DIAL only fills in the number; the user still places the call.
            intent.setData(Uri.parse("tel:" + activity.selectedMobile));
            activity.startActivity(intent);
            return;
        }

        BirthdayList_Activity activity = this.activity;
        String birthdate = activity.selectedBirthDate;
        String name = activity.selectedName;

        // Dropping every character except digits and dots turns e.g. 05/11/1990 into 05111990,
        // from which day 5 and month 11 are read; fewer than 8 remaining characters make substring
        // throw.
        String digits = birthdate.toString().replaceAll("[^\\d.]", "");
        int intStartDay = Integer.parseInt(digits.substring(0, 2));
        int intStartMonth = Integer.parseInt(digits.substring(2, 4));
        // The year part is only validated, the event recurs from the current year
        Integer.parseInt(digits.substring(4, 8));
        Calendar startTime = Calendar.getInstance();
        // Calendar months are zero-based, so month 11 becomes index 10; the 7:30 to 8:45 window
        // gives the event begin and end times even though it is marked all-day.
        startTime.set(activity.currentYear, intStartMonth - 1, intStartDay, 7, 30);
        long startMillis = startTime.getTimeInMillis();
        Calendar endTime = Calendar.getInstance();
        endTime.set(activity.currentYear, intStartMonth - 1, intStartDay, 8, 45);
        long endMillis = endTime.getTimeInMillis();

        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", name);
        intent.putExtra("description", "Wish him/her happy Birthday");
        intent.putExtra("allDay", true);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
        intent.putExtra("rrule", "FREQ=YEARLY");
        activity.startActivity(intent);
    }
}
