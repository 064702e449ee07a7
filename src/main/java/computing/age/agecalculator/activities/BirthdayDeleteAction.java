/*
 * A dialog button that removes one row from the birthday table by the id it was built with, then
 * has the list screen reread the table so the row drops out of view.
 */
package computing.age.agecalculator.activities;

import android.content.DialogInterface;

/**
 * Deletes one birthday row by its id, then reloads the list.
 */
public class BirthdayDeleteAction implements DialogInterface.OnClickListener {
    public final BirthdayList_Activity.BirthdayActions actions;
    public final int id;

    public BirthdayDeleteAction(BirthdayList_Activity.BirthdayActions actions, int id) {
        this.actions = actions;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actions.activity.dbHelper.getWritableDatabase().delete("birthday", "id = ?", new String[]{String.valueOf(id)});
        actions.activity.loadBirthdays();
    }
}
