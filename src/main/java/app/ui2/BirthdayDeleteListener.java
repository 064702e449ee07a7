/*
 * Asks for confirmation before deleting one birthday record. The adapter creates a listener for
 * each bound row and gives it the adapter and the row position. On click it reads the record's id,
 * reaches the list activity through the adapter's listener, and shows a cancellable dialog whose
 * Ok button runs a BirthdayDeleteAction with that id.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import computing.age.agecalculator.activities.BirthdayDeleteAction;
import computing.age.agecalculator.activities.BirthdayList_Activity;

public class BirthdayDeleteListener implements View.OnClickListener {

    public final BirthdayListAdapter owner;
    /**
     * Fixed when the row is bound; the record is looked up again only at click time.
     */
    public final int position;

    public BirthdayDeleteListener(BirthdayListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        // The stored id is passed on, not the position, so the delete action works on the record
        // itself rather than on its index in the list.
        int indexNo=owner.records.get(position).id;
        // The cast needs the adapter's listener to be a BirthdayActions; any other implementation
        // throws ClassCastException here.
        BirthdayList_Activity.BirthdayActions actions=(BirthdayList_Activity.BirthdayActions) owner.listener;
        BirthdayList_Activity birthdayList_Activity=actions.activity;

        AlertDialog.Builder builder=new AlertDialog.Builder(birthdayList_Activity);
        builder.setTitle("Delete ?");
        builder.setMessage("Are you sure you want to delete ");
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton("Cancel", null);

        BirthdayDeleteAction deleteAction=new BirthdayDeleteAction(actions,indexNo);
        builder.setPositiveButton("Ok", deleteAction);

        AlertDialog dialog=builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }
}
