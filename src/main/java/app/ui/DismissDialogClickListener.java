/*
 * Closes the birthday options dialog held by BirthdayList_Activity when the attached view is
 * tapped, and does nothing else.
 */
package app.ui;

import android.view.View;

import computing.age.agecalculator.activities.BirthdayList_Activity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final BirthdayList_Activity activity;

    public DismissDialogClickListener(BirthdayList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
