/*
 * Screen listing the rows of the birthday table, with dialogs to add, edit and act on them.
 * onCreate builds one entry dialog that is reused: the add button clears its fields and sets
 * isEditing to false, and the fields are shared with the listeners built around this activity. A
 * watcher on the date field counts the typed digits and, once exactly eight form a real date,
 * keeps the text as typed. Contact picking runs through request 7 for the permission and 10 for
 * the picker, whose result fills the name and mobile fields. loadBirthdays rereads the whole table
 * into a fresh adapter, on start and after a delete.
 */
package computing.age.agecalculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import computing.age.agecalculator.R;

import data.ContactDatabase;

import models.BirthdayRecord;

import app.ui.CallOrCalendarClickListener;
import app.ui.DismissDialogClickListener;
import app.ui.PickContactClickListener;
import app.ui.SaveBirthdayClickListener;

import app.ui2.BirthdayListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;

/**
 * The birthday list: names with birth dates and phone numbers, each with the time to the next
 * birthday, edit, delete, call and calendar-event actions. One entry dialog serves add and edit.
 */
public class BirthdayList_Activity extends AppCompatActivity
{
    public ContactDatabase dbHelper;
    /**
     * entryDialog is built once in onCreate; optionsDialog is replaced on each showConfirmDialog
     * call.
     */
    public Dialog entryDialog, optionsDialog;
    public TextView dialogTitle, saveButton;
    public EditText nameInput, dateInput, mobileInput;

    /**
     * Digits typed in dateInput; the save button wants 8 (ddMMyyyy).
     */
    public int dateLength;
    /**
     * The dateInput text as it was when its eighth digit was typed, e.g. "05/03/1990".
     */
    public String birthDate;

    /**
     * The add button sets this to false and leaves editingId with whatever it last held.
     */
    public boolean isEditing;
    public int editingId;

    public String selectedMobile, selectedBirthDate, selectedName;
    /**
     * The year when the screen was created, read from the device calendar.
     */
    public int currentYear;

    /**
     * Holds the screen for the list rows' click listeners.
     */
    public static class BirthdayActions implements BirthdayListAdapter.BirthdayActionListener
    {
        public final BirthdayList_Activity activity;

        public BirthdayActions(BirthdayList_Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Asks before calling (dial true) or adding a calendar event (dial false).
     */
    public static void showConfirmDialog(BirthdayList_Activity activity, String message, int icon, boolean dial)
    {
        // Kept on the activity because the activity is all the OK and Cancel listeners are given.
        activity.optionsDialog = new Dialog(activity, R.style.Theme_Dialog);
        // Window features must be requested before setContentView, so this order is required.
        activity.optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.optionsDialog.setContentView(R.layout.birthday_confirm_dialog);
        ((ImageView) activity.optionsDialog.findViewById(R.id.imgConfirmIcon)).setImageResource(icon);
        ((TextView) activity.optionsDialog.findViewById(R.id.txtConfirmMessage)).setText(message);
        // dial decides which of the two actions OK performs: true calls, false adds a calendar
        // event.
        activity.optionsDialog.findViewById(R.id.txtConfirmOk).setOnClickListener(new CallOrCalendarClickListener(activity, dial));
        activity.optionsDialog.findViewById(R.id.txtConfirmCancel).setOnClickListener(new DismissDialogClickListener(activity));
        activity.optionsDialog.show();
    }

    /**
     * Reads every row of the birthday table and shows them in the list.
     */
    public void loadBirthdays()
    {
        // A new list each time, so rows deleted from the table vanish from the screen.
        ArrayList<BirthdayRecord> list = new ArrayList<>();
        // Columns come back in select order, so indexes 0 to 3 are id, name, birth_date and
        // mobile; with no ORDER BY, row order is whatever SQLite returns.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT id, name, birth_date, mobile FROM birthday", null);
        while (cursor.moveToNext()) {
            list.add(new BirthdayRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        // Closed before the adapter is made, since each record already holds its own values.
        cursor.close();
        ((RecyclerView) findViewById(R.id.recBirthdayList)).setAdapter(new BirthdayListAdapter(this, list, new BirthdayActions(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_list);
        // Read once; a screen left open across New Year keeps the old year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        dbHelper = new ContactDatabase(this);

        entryDialog = new Dialog(this, R.style.Theme_Dialog);
        // Like the confirm dialog, the title bar is dropped before the layout is set.
        entryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        entryDialog.setContentView(R.layout.birthday_entry_dialog);
        dialogTitle = entryDialog.findViewById(R.id.txtDialogTitle);
        nameInput = entryDialog.findViewById(R.id.edtName);
        dateInput = entryDialog.findViewById(R.id.edtDate);
        mobileInput = entryDialog.findViewById(R.id.edtMobile);
        saveButton = entryDialog.findViewById(R.id.txtSave);
        // The contact picker fills the name and mobile fields of this same dialog.
        entryDialog.findViewById(R.id.imgPickContact).setOnClickListener(new PickContactClickListener(this));
        saveButton.setOnClickListener(new SaveBirthdayClickListener(this));
        dateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slashes and other non-digits are stripped before counting.
                String digits = s.toString().replaceAll("\\D", "");
                dateLength = digits.length();
                // Exactly eight: a ninth digit makes dateLength 9 and leaves birthDate as it was.
                if (dateLength == 8) {
                    try {
                        // A date that does not exist counts as unfinished, so Save asks for it.
                        new LocalDate(Integer.parseInt(digits.substring(4, 8)), Integer.parseInt(digits.substring(2, 4)), Integer.parseInt(digits.substring(0, 2)));
                        // Set only for a valid eight-digit date, so other edits keep the old text
                        // here.
                        birthDate = s.toString();
                    } catch (IllegalFieldValueException e) {
                        // birthDate is not cleared, so dateLength is the only sign the text is
                        // unusable.
                        dateLength = 0;
                    }
                }
            }
        });

        findViewById(R.id.txtAddBirthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode; clearing dateInput also reruns the watcher, which sets dateLength back
                // to 0.
                isEditing = false;
                dialogTitle.setText("Add Name-Birthday");
                saveButton.setText("Add");
                nameInput.setText("");
                dateInput.setText("");
                mobileInput.setText("");
                entryDialog.show();
            }
        });

        ((RecyclerView) findViewById(R.id.recBirthdayList)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        loadBirthdays();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 7 is PickContactClickListener's request; once granted, the picker opens as it would there.
        if (requestCode == 7 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same pick intent and request code 10 that onActivityResult expects, so the picked
            // phone row arrives there.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the contact pick: its name and number fill the entry dialog.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Phone.CONTENT_URI rows carry a display name and a number; only those two columns are
            // requested.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // The resolver can return null; then the fields stay as they are.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Columns are found by name, so their order in the projection does not matter.
                    nameInput.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                    mobileInput.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
                cursor.close();
            }
        }
    }
}
