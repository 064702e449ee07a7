package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: the age calculator's history in contacts (day, month and year kept in
 * name, phone_number and email) and the birthday list in birthday.
 */
public class ContactDatabase extends SQLiteOpenHelper {

    /**
     * The history rows that MainActivity.loadContacts last read, newest first.
     */
    public ArrayList<Contact> contactList = new ArrayList<>();

    public ContactDatabase(Context context) {
        super(context, "contactsManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contacts(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phone_number TEXT, email TEXT)");
        db.execSQL("CREATE TABLE birthday(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, birth_date TEXT, mobile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
