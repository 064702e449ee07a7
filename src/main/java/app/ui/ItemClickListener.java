package app.ui;

import app.ui2.RecentAdapter;

import computing.age.agecalculator.activities.MainActivity;

/**
 * Hands the age calculator screen to the history rows' click listeners.
 */
public class ItemClickListener implements RecentAdapter.RecentActionListener {
    public final MainActivity activity;

    public ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
