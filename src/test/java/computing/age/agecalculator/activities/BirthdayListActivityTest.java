/*
 * Robolectric tests that drive BirthdayList_Activity through its views and fields, then check the
 * SQLite table "birthday", the RecyclerView rows and the intents the activity starts. Each test
 * gets a fresh activity from start(). The save helper fills the entry dialog's three inputs and
 * presses its button, and add opens that dialog first, so save alone is used when the dialog is
 * already showing in add or update mode. The row helper must be called before reading any list
 * item, because it runs pending main-looper work and lays the list out so view holders exist.
 */
package computing.age.agecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import computing.age.agecalculator.R;

import java.util.Calendar;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BirthdayListActivityTest {

    private BirthdayList_Activity activity;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume, so its views, dialog
        // fields and database helper are ready before any test touches them.
        activity = Robolectric.buildActivity(BirthdayList_Activity.class).setup().get();
    }

    /**
     * Does not open the dialog. The button acts in whatever mode the dialog was last shown in: it
     * adds a record after txtAddBirthday and updates one after an edit icon.
     */
    private void save(String name, String date, String phone) {
        activity.nameInput.setText(name);
        activity.dateInput.setText(date);
        activity.mobileInput.setText(phone);
        activity.saveButton.performClick();
    }

    private void add(String name, String date, String phone) {
        activity.findViewById(R.id.txtAddBirthday).performClick();
        save(name, date, phone);
    }

    /**
     * Counts records straight from the database, so the assertion holds whether or not the list UI
     * has been refreshed.
     */
    private long rows() {
        return DatabaseUtils.queryNumEntries(activity.dbHelper.getReadableDatabase(), "birthday");
    }

    /**
     * The idle step runs queued adapter updates, and the fixed 1000 by 2000 layout gives holders
     * to the few rows these tests add. findViewHolderForAdapterPosition returns null for a
     * position that was not laid out.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recBirthdayList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addValidatesStoresAndListsWithTimeToNextBirthday() {
        activity.findViewById(R.id.txtAddBirthday).performClick();
        assertTrue(activity.entryDialog.isShowing());
        // Opening from txtAddBirthday puts the shared dialog in add mode; the edit test checks
        // that the same two views read Update.
        assertEquals("Add Name-Birthday", activity.dialogTitle.getText().toString());
        assertEquals("Add", activity.saveButton.getText().toString());

        // Each invalid save must set an error on the faulty field and store nothing. The cases are
        // a date without its year, an empty name with the date typed as bare digits, and a number
        // that is not digits.
        save("Asha", "05/03", "9876543210");
        assertEquals("Input Date", activity.dateInput.getError().toString());
        save("", "05031990", "9876543210");
        assertEquals("Enter Name", activity.nameInput.getError().toString());
        save("Asha", "05/03/1990", "abc");
        assertEquals("Enter Valid No", activity.mobileInput.getError().toString());
        assertEquals(0, rows());

        // Only a fully valid entry is written, and a successful save closes the dialog.
        save("Asha", "05/03/1990", "9876543210");
        assertEquals(1, rows());
        assertFalse(activity.entryDialog.isShowing());
        LocalDate today = LocalDate.now();
        // Ravi's date is built from today's day and month, so his birthday is today whatever day
        // the test runs. For 7 September the typed text is 07/09/1990.
        add("Ravi", String.format("%02d/%02d/1990", today.getDayOfMonth(), today.getMonthOfYear()), "9123456780");

        // Rows appear in the order they were added and are numbered from 1 with a trailing dot.
        View first = row(0);
        assertEquals("1.", text(first, R.id.txtCount));
        assertEquals("Asha", text(first, R.id.txtName));
        assertEquals("05/03/1990", text(first, R.id.txtBirth1));
        assertEquals("9876543210", text(first, R.id.txtConNo));
        // The expected countdown is recomputed by waitText from the same clock, so the check does
        // not depend on the run date.
        assertEquals(waitText(new LocalDate(1990, 3, 5)), text(first, R.id.txtNextBirthday));
        assertEquals("2.", text(row(1), R.id.txtCount));
        // A birthday falling today shows a greeting in place of a countdown.
        assertEquals("Happy Birthday !", text(row(1), R.id.txtNextBirthday));
        // 29 February counts down to 28 February when its next year is a common one
        add("Leap", "29/02/1996", "9000000002");
        assertEquals(waitText(new LocalDate(1996, 2, 29)), text(row(2), R.id.txtNextBirthday));
    }

    /** The time from today to the birth date in this year, or next year once it has passed. */
    private static String waitText(LocalDate birth) {
        LocalDate today = LocalDate.now(), next = birth.withYear(today.getYear());
        // Only a date earlier than today moves to next year; today itself stays, which gives a
        // zero period. For today 10 March 2025 and a birth on 5 March, next becomes 5 March 2026.
        if (next.isBefore(today)) {
            next = birth.withYear(today.getYear() + 1);
        }
        // yearMonthDay keeps weeks out of the period, so the days run up to a full month. The
        // example above gives 11 months and 23 days.
        Period wait = new Period(today, next, PeriodType.yearMonthDay());
        // Zero parts are dropped and each kept part ends with a space, which gives "11 Month 23
        // Day " for the example.
        String expected = (wait.getYears() != 0 ? wait.getYears() + " Year " : "")
                + (wait.getMonths() != 0 ? wait.getMonths() + " Month " : "")
                + (wait.getDays() != 0 ? wait.getDays() + " Day " : "");
        // On the birthday every part is zero and the string would be empty, so the greeting is
        // expected instead.
        return next.equals(today) ? "Happy Birthday !" : expected;
    }

    @Test
    public void editFillsDialogAndUpdatesOnlyThatRow() {
        add("Asha", "05/03/1990", "9876543210");
        add("Ravi", "12/11/1985", "9123456780");
        // The edit icon on the second row must fill the shared dialog with that record and switch
        // the dialog to update mode.
        row(1).findViewById(R.id.imgEdit).performClick();
        assertTrue(activity.entryDialog.isShowing());
        assertEquals("Update Name-Birthday", activity.dialogTitle.getText().toString());
        assertEquals("Update", activity.saveButton.getText().toString());
        assertEquals("Ravi", activity.nameInput.getText().toString());
        assertEquals("12/11/1985", activity.dateInput.getText().toString());
        assertEquals("9123456780", activity.mobileInput.getText().toString());

        // Saving in update mode must rewrite the edited record in place. Read in id order, the
        // first record is unchanged and the second carries the new values.
        save("Ravi K", "13/11/1985", "9000000001");
        Cursor cursor = activity.dbHelper.getReadableDatabase().rawQuery("SELECT name, birth_date, mobile FROM birthday ORDER BY id", null);
        cursor.moveToFirst();
        assertEquals("Asha|05/03/1990|9876543210", cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
        cursor.moveToNext();
        assertEquals("Ravi K|13/11/1985|9000000001", cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
        cursor.close();
        // The list is refreshed after an update, so the second row shows the new name.
        assertEquals("Ravi K", text(row(1), R.id.txtName));
    }

    @Test
    public void deleteAsksThenRemovesThatRecord() {
        add("Asha", "05/03/1990", "9876543210");
        add("Ravi", "12/11/1985", "9123456780");
        // The remove icon opens an AlertDialog titled "Delete ?", and nothing is deleted until its
        // positive button is pressed.
        row(0).findViewById(R.id.imgRemove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete ?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert button's listener is posted to the main looper, so the looper must be idled
        // before the database is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        RecyclerView list = activity.findViewById(R.id.recBirthdayList);
        // Both the table and the adapter drop the record, and the remaining record moves up to
        // position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ravi", text(row(0), R.id.txtName));
    }

    @Test
    public void callConfirmsThenOpensDialer() {
        add("Asha", "05/03/1990", "9876543210");
        // The dial icon opens a confirmation dialog whose message view is txtConfirmMessage, and
        // getLatestDialog returns that dialog.
        row(0).findViewById(R.id.imgDial).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("It Will Open Device's Default Phone App to Call Person .", ((TextView) dialog.findViewById(R.id.txtConfirmMessage)).getText().toString());

        // Confirming closes the dialog and starts ACTION_DIAL with a tel: URI of the stored
        // number. That action opens the dialer with the number filled in rather than placing the
        // call.
        dialog.findViewById(R.id.txtConfirmOk).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:9876543210"), intent.getData());
    }

    @Test
    public void eventConfirmsThenInsertsYearlyAllDayEvent() {
        add("Asha", "05/03/1990", "9876543210");
        // The event icon shows the same confirmation dialog; its OK view starts the calendar
        // insert.
        row(0).findViewById(R.id.imgEvent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtConfirmOk).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        // The extras use the calendar insert keys for title, recurrence rule and all-day. The
        // title is the record's name after a fixed prefix.
        assertEquals("\uD83C\uDF82 Asha", intent.getStringExtra("title"));
        assertEquals("FREQ=YEARLY", intent.getStringExtra("rrule"));
        assertTrue(intent.getBooleanExtra("allDay", false));
        // The begin time is read back in the default time zone and must fall on 5 March of the
        // current year, even when that day has already passed.
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), begin.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, begin.get(Calendar.MONTH));
        assertEquals(5, begin.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void pickContactAsksPermissionThenFillsNameAndNumber() {
        activity.findViewById(R.id.txtAddBirthday).performClick();
        View pick = activity.entryDialog.findViewById(R.id.imgPickContact);
        // Without READ_CONTACTS, the first click only requests that permission, with request code
        // 7.
        pick.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The next queued started activity must not be a pick. The queue is then cleared, so the
        // reads below see only what starts after the grant.
        assertFalse(Intent.ACTION_PICK.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        shadowOf(activity).clearNextStartedActivities();

        // Granting in the shadow application makes later permission checks pass; the callback is
        // then delivered by hand with code 7 and a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result launches the picker at once with request code 10. A later click, now
        // with the permission held, launches it directly with the same code and ACTION_PICK.
        assertEquals(10, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        pick.performClick();
        ShadowActivity.IntentForResult picked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, picked.requestCode);
        assertEquals(Intent.ACTION_PICK, picked.intent.getAction());

        // Registers PickedContact under the authority test.contacts, so the URI returned below
        // resolves to it when the activity queries the picked contact.
        Robolectric.setupContentProvider(PickedContact.class, "test.contacts");
        // Delivers RESULT_OK for the picker; the activity reads the display name and number
        // columns from the returned URI into the name and mobile inputs.
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.contacts/1")));
        assertEquals("Meera", activity.nameInput.getText().toString());
        assertEquals("9988776655", activity.mobileInput.getText().toString());
    }

    /** The picked phone row: one name and number. */
    public static class PickedContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so setupContentProvider can use it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns the same single row for any URI, projection, selection or order, with
            // columns named after the phone data kind's display name and number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Meera", "9988776655"});
            return cursor;
        }

        /**
         * The type and write methods are not reached by these tests; they report nothing found or
         * changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
