/*
 * Empties the history table on click, then has the activity reload what it shows.
 */
package app.ui;

import android.view.View;

import computing.age.agecalculator.activities.MainActivity;

/**
 * Deletes the whole history, then reloads it.
 */
public class ClearHistoryListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearHistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null where clause and null arguments delete every row of contacts.
        activity.db.getWritableDatabase().delete("contacts", null, null);
        activity.loadContacts();
    }
}
