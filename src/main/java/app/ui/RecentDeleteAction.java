/*
 * A dialog button that deletes the one contacts row matching the id it was built with, then
 * reloads the activity's history.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Deletes one history row by its id, then reloads the history.
 */
public class RecentDeleteAction implements DialogInterface.OnClickListener {
    public final ItemClickListener listener;
    public final int id;

    public RecentDeleteAction(ItemClickListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is passed as a bound argument; an id with no matching row deletes nothing.
        listener.activity.db.getWritableDatabase().delete("contacts", "id = ?", new String[]{String.valueOf(id)});
        listener.activity.loadContacts();
    }
}
