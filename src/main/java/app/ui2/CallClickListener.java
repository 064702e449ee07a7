/*
 * On a tap of a row's dial icon, stores the record's phone number in the list activity's
 * selectedMobile field. It then shows the activity's confirm dialog with the phone message and
 * icon, passing true; the calendar-event path passes false.
 */
package app.ui2;

import android.view.View;

import computing.age.agecalculator.R;
import computing.age.agecalculator.activities.BirthdayList_Activity;

public class CallClickListener implements View.OnClickListener
{

    public final BirthdayListAdapter owner;
    public final int position;

    public CallClickListener(BirthdayListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {

        String number= owner.records.get(position).number;
        // The cast needs the adapter's listener to be a BirthdayActions.
        BirthdayList_Activity activity=((BirthdayList_Activity.BirthdayActions) owner.listener).activity;
        // The number is stored on the activity before the dialog opens, because the dialog call
        // itself does not receive it.
        activity.selectedMobile=number;
        BirthdayList_Activity.showConfirmDialog(activity,"It Will Open Device's Default Phone App to Call Person .",R.drawable.ic_telephone,true);

    }
}
