/*
 * Asks for confirmation before deleting one recent date. On click it takes the record id at the
 * stored position and reaches the main activity through the adapter's listener, cast to
 * ItemClickListener. It then shows a cancellable dialog whose Ok button runs a RecentDeleteAction
 * for that id; Cancel, Back or a touch outside only close it.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import computing.age.agecalculator.activities.MainActivity;

import app.ui.ItemClickListener;
import app.ui.RecentDeleteAction;

public class RecentDeleteListener implements View.OnClickListener
{

    public final RecentAdapter owner;
    public final int position;

    public RecentDeleteListener(RecentAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view)
    {
        // The id is passed on, not the position, so the action works on the stored record rather
        // than its index.
        int indexNo=owner.recents.get(position).id;
        // The cast throws ClassCastException if the adapter's listener is not an
        // ItemClickListener.
        ItemClickListener itemClickListener=(ItemClickListener)owner.listener;
        MainActivity mainActivity=itemClickListener.activity;

        AlertDialog.Builder builder=new AlertDialog.Builder(mainActivity);
        builder.setTitle("Delete?");
        builder.setMessage("Are you sure you want to delete ");
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton("Cancel", null);
        RecentDeleteAction deleteAction=new RecentDeleteAction(itemClickListener,indexNo);
        builder.setPositiveButton("Ok", deleteAction);

        AlertDialog dialog=builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
