/*
 * Validates the birthday entry form in BirthdayList_Activity and saves it to the birthday table.
 * It updates the row with editingId when isEditing is set, and inserts a new row otherwise. Checks
 * run in the order date, name, mobile, and only the first failing field gets an error. After a
 * save, the entry dialog closes and loadBirthdays refreshes the list.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import computing.age.agecalculator.activities.BirthdayList_Activity;

public class SaveBirthdayClickListener implements View.OnClickListener {
    public final BirthdayList_Activity activity;

    public SaveBirthdayClickListener(BirthdayList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dateLength < 8) {
            activity.dateInput.setError("Input Date");
        } else if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
            activity.nameInput.setError("Enter Name");
        } else {
            // Patterns.PHONE decides what counts as a number; an empty mobile field fails it, so a
            // mobile number is required.
            if (Patterns.PHONE.matcher(activity.mobileInput.getText().toString()).matches()) {
                if (activity.isEditing) {
                    int id = activity.editingId;
                    String name = activity.nameInput.getText().toString();
                    // birth_date comes from the activity's birthDate string, not from the date
                    // input's text.
                    String birthDate = activity.birthDate;
                    String mobile = activity.mobileInput.getText().toString();
                    System.out.println("UPDATE== " + activity.nameInput.getText().toString() + " " + activity.birthDate + " " + activity.mobileInput.getText().toString());
                    SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", name);
                    contentValues.put("birth_date", birthDate);
                    contentValues.put("mobile", mobile);
                    System.out.println("ID==" + id);
                    // The id is bound as a selection argument, so only the row with that id
                    // changes; when no row matches, nothing changes.
                    writableDatabase.update("birthday", contentValues, "id = ?", new String[]{String.valueOf(id)});
                } else {
                    String name = activity.nameInput.getText().toString();
                    String birthDate = activity.birthDate;
                    String mobile = activity.mobileInput.getText().toString();
                    SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", name);
                    contentValues.put("birth_date", birthDate);
                    contentValues.put("mobile", mobile);
                    writableDatabase.insert("birthday", null, contentValues);
                    writableDatabase.close();
                }
                // These run only after a valid save, so a failed check leaves the dialog open for
                // correction.
                activity.entryDialog.dismiss();
                activity.loadBirthdays();
            } else {
                activity.mobileInput.setError("Enter Valid No");
            }
        }
    }
}
