/*
 * On a tap of a row's event icon, stores the record's birth date and a title made from the name in
 * the list activity's selected fields. It then shows the activity's confirm dialog with the
 * calendar message and event icon, passing false where CallClickListener passes true.
 */
package app.ui2;

import android.view.View;

import computing.age.agecalculator.R;
import computing.age.agecalculator.activities.BirthdayList_Activity;

public class EventClickListener implements View.OnClickListener
    {

    public final BirthdayListAdapter owner;
    public final int position;

    public EventClickListener(BirthdayListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

        public void onClick(View view)
        {
            String date= owner.records.get(position).birthDate;
            // The name is prefixed with one character written as a UTF-16 surrogate pair, followed
            // by a space.
            String title="\uD83C\uDF82 " + owner.records.get(position).name;

            BirthdayList_Activity activity=((BirthdayList_Activity.BirthdayActions) owner.listener).activity;
            // Both fields are set before the dialog opens, because showConfirmDialog receives only
            // the message, icon and flag.
            activity.selectedBirthDate=date;
            activity.selectedName=title;
            BirthdayList_Activity.showConfirmDialog(activity,"It Will Open Device's Default Calender App to add Event .",R.drawable.ic_event,false);

        }
    }
