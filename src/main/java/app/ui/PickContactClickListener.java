/*
 * When READ_CONTACTS is granted, starts a phone-number pick from contacts for
 * BirthdayList_Activity; otherwise it asks for that permission.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import computing.age.agecalculator.activities.BirthdayList_Activity;

public class PickContactClickListener implements View.OnClickListener {
    public final BirthdayList_Activity activity;

    public PickContactClickListener(BirthdayList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the permission, this tap only requests it and the picker does not open.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            // Picking from Phone.CONTENT_URI returns a single phone-number row rather than a whole
            // contact.
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            // Request code 10 here and 7 below come back to the activity's result and permission
            // callbacks, which use them to tell these two requests apart.
            activity.startActivityForResult(intent, 10);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 7);
        }
    }
}
