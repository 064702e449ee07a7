/*
 * Computes the span between a birth date and an end date entered on one screen, then shows it in
 * several units along with the time to the next birthday, the next ten birthdays and a zodiac
 * sign. Dates arrive in two ways. One is typing into two masked dd/MM/yyyy fields, whose text
 * watchers clamp the digits and rebuild birthDate or currentDate. The other is a date picker that
 * writes the same text, and separate time pickers then set hour and minute on those DateTime
 * fields. Completing the first date also fixes nextBirthday against today's day, month and year,
 * which onCreate stores once. The calculate button reads all this shared state and records each
 * new birth date in a SQLite history that a dialog lists through loadContacts.
 */
package computing.age.agecalculator.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import computing.age.agecalculator.AgeApplication;
import computing.age.agecalculator.R;

import famous.FamousPeopleSource;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import data.Contact;
import data.ContactDatabase;

import app.ui.ClearHistoryListener;
import app.ui.ItemClickListener;

import app.ui2.BirthdayAdapter;
import app.ui2.FamousNamesAdapter;
import app.ui2.RecentAdapter;

import rating.RateHelper;

public class MainActivity extends AppCompatActivity
{
    /**
     * Tapping it runs the whole calculation wired in onCreate.
     */
    public CircularRevealCardView btnCalc;
    /**
     * Icons that open the date picker, date1 for the birth date and date2 for the end date.
     */
    public ImageView date1, date2;
    public TextView txtYears, txtWeeks, txtDays, txtHours, txtMinutes;
    public TextView txtMonths;
    public TextView txtSeconds;
    /**
     * txtTime1 and txtTime2 show the picked times; note that txtTime1 changes currentDate and
     * txtTime2 changes birthDate.
     */
    public TextView txtBirth, txtCalc, txtTime1, txtTime2;
    public ImageView imgTime1, imgTime2, imgRecent;
    /**
     * Result cards, hidden until the first valid calculation.
     */
    public LinearLayout card1, card2, card3, card4;
    /**
     * dateText1 takes the birth date; dateText2 takes the end date and is filled with today in
     * onCreate.
     */
    public EditText dateText1, dateText2;
    public RecyclerView recBirthday;
    public RecyclerView recHistory,recFamous;
    public AdView adView;
    public LinearLayout linCard5,linNoRecent;
    public Dialog recentDialog;

    public TextView txtDay1;
    public TextView txtDay2;
    public TextView txtZodiac;
    public TextView txtBD1;

    /**
     * Ten upcoming birthdays, rebuilt on each calculation.
     */
    public ArrayList<DateTime> lstBirthdays;

    /**
     * Only dateLength2 is initialised to 8, because dateText2 is filled before its watcher is
     * attached and so never reports that first length; dateLength1 starts at 0.
     */
    public int dateLength1, dateLength2 = 8;

    /**
     * Replaced by a new adapter each time loadContacts finds rows.
     */
    public RecentAdapter adapter;
    /**
     * Created in onCreate; loadContacts and the calculate button close it after each use.
     */
    public ContactDatabase db;
    /**
     * The entries shown in the history dialog, copied from db.contactList.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();

    public LinearLayout cardFamous;
    public TextView txtFamous;

    public ArrayList<String> famousList;

    /**
     * Rebuilds the history list from every row of the contacts table and shows it in the history
     * dialog, or shows the empty view when there are none. It fills db.contactList first, then
     * copies each entry into contacts as a new Contact. It uses recHistory and linNoRecent from
     * the dialog built in onCreate, so it must not run before that. The calculate button also
     * calls it to refresh db.contactList for its duplicate check.
     */
    public void loadContacts()
    {
        contacts.clear();
        ArrayList<Contact> allContacts;
        try {
            // Cleared before reading so repeated calls do not append the same rows twice.
            db.contactList.clear();
            SQLiteDatabase database = db.getWritableDatabase();
            Cursor cursor = database.rawQuery("SELECT  * FROM contacts", null);
            if (cursor.moveToFirst()) {
                do {
                    // The first four columns are passed to Contact by position, and its id, day,
                    // month and year fields are read below; the calculate button stores day, month
                    // and year under the columns name, phone_number and email.
                    Contact contact = new Contact(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
                    db.contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            // most recent entries first
            if (db.contactList.size() > 0) {
                Collections.reverse(db.contactList);
            }
            allContacts = db.contactList;
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
            allContacts = db.contactList;
        }
        for (int index = 0; index < allContacts.size(); index++) {
            int id = allContacts.get(index).id;
            int day = allContacts.get(index).day;
            int month = allContacts.get(index).month;
            int year = allContacts.get(index).year;

            Contact contact = new Contact(id, day, month, year);
            contacts.add(contact);
        }
        // getWritableDatabase opens the database again for the next caller after this close.
        db.close();
        if (contacts.size() > 0) {
            linNoRecent.setVisibility(View.GONE);
            recHistory.setVisibility(View.VISIBLE);
            // A new adapter is made on every call, so the list reflects the rows just read.
            adapter = new RecentAdapter(this, contacts, new ItemClickListener(this));
            recHistory.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else{
            linNoRecent.setVisibility(View.VISIBLE);
            recHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the heading and list of the famous-people card. The callers pass the weekday name of
     * date 1 in the device locale, so the heading reads, for example, Famous People Born on
     * Monday. It never makes the card visible; the calculate button does that, while an empty day
     * hides it.
     */
    public void showFamousPeople(ArrayList<String> famous,String day)
    {
        if(TextUtils.isEmpty(day))
            cardFamous.setVisibility(View.GONE);
        else
        {
            txtFamous.setText("Famous People Born on "+day);
            FamousNamesAdapter adapter = new FamousNamesAdapter(MainActivity.this,famous);
            recFamous.setAdapter(adapter);
        }
    }

    /**
     * Counts back presses in the preferences under rate, starting from 8 when nothing is stored,
     * and on a count that is a multiple of 10 shows the rating prompt instead of closing. With
     * nothing stored the first press writes 9 and finishes, the second writes 10 and prompts, and
     * the next prompt comes at 20. Because super is not called, the activity closes only through
     * finish.
     */
    @Override
    public void onBackPressed() {

        AgeApplication.preferences.putInt("rate",AgeApplication.preferences.preferences.getInt("rate", 8) + 1);
        if(AgeApplication.preferences.preferences.getInt("rate", 8) % 10 == 0)
        {
            RateHelper.prompt(MainActivity.this);
        }
        else
            finish();
    }

    /**
     * Binds the views, fills date 2 with today, attaches the two date watchers, builds the history
     * dialog and the banner, records today's day, month and year, and wires the click handlers.
     * The handlers only read and write the shared DateTime fields, so results depend on the order
     * in which dates, times and the calculate button are used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        date1 = findViewById(R.id.date1);
        date2 = findViewById(R.id.date2);

        btnCalc = findViewById(R.id.btnCalc);

        txtTime1 = findViewById(R.id.txtTime1);
        txtTime2 = findViewById(R.id.txtTime2);
        imgTime1 = findViewById(R.id.imgTime1);
        imgTime2 = findViewById(R.id.imgTime2);
        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        card4 = findViewById(R.id.card4);
        linCard5 = findViewById(R.id.card5);
        txtDay1 = findViewById(R.id.txtDayName1);
        txtDay2 = findViewById(R.id.txtDayName2);
        txtZodiac = findViewById(R.id.txtZodiac);
        cardFamous = findViewById(R.id.cardFamous);
        txtFamous =findViewById(R.id.txtFamous);
        recFamous = findViewById(R.id.recFamous);
        recFamous.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        famousList = new ArrayList<>();

        imgRecent=findViewById(R.id.imgRecent);
        txtBD1 = findViewById(R.id.txtBD1);

        txtCalc = findViewById(R.id.txtCalc);

        recBirthday = findViewById(R.id.recBirth);
        recBirthday.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        txtYears = findViewById(R.id.txtYears);
        txtMonths = findViewById(R.id.txtMonths);
        txtWeeks = findViewById(R.id.txtWeeks);
        txtDays = findViewById(R.id.txtDays);
        txtHours = findViewById(R.id.txtHours);
        txtMinutes = findViewById(R.id.txtMinutes);
        txtSeconds = findViewById(R.id.txtSeconds);
        txtBirth = findViewById(R.id.txtBirth);

        dateText1 = findViewById(R.id.date_entry_field1);
        dateText2 = findViewById(R.id.date_entry_field2);

       Calendar calendar = Calendar.getInstance();

        Calendar calendar1 =null ;
        int year =calendar.get(Calendar.YEAR);
        int monthOfYear =calendar.get(Calendar.MONTH);
        int  dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
        calendar1 = new GregorianCalendar(year,
                monthOfYear, dayOfMonth);
        System.out.println("TIME=="+calendar1.getTime());
        // Today at midnight. Calendar months start at 0 and Joda months at 1, hence the + 1. This
        // value is replaced by the current instant further down, before any handler can read it.
        currentDate = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0, 0, 0);

        // Weekday name in the device locale; its first three characters become the short label
        // beside the field.
        String dayName = currentDate.dayOfWeek().getAsText(Locale.getDefault());
        // Zero-pads the 0-based Calendar month, so the check is < 9: index 2 becomes 03 and index
        // 9 becomes 10.
        String month=calendar.get(Calendar.MONTH) <9 ?"0":"";
        month+=(calendar.get(Calendar.MONTH)+1);
        // The day is 1-based, so here the check is <= 9: day 5 becomes 05.
        String dayOfMonth1=calendar.get(Calendar.DATE) <=9 ?"0":"";
        dayOfMonth1+=(calendar.get(Calendar.DATE)+"");
        System.out.println("CDATE== "+calendar.get(Calendar.MONTH)+"  "+calendar.get(Calendar.DATE)+"  "+calendar.get(Calendar.YEAR));
        // Ten characters in the dd/MM/yyyy shape that date2Watcher parses.
        String date =String.format("%s/%s/%s",dayOfMonth1,month,calendar.get(Calendar.YEAR) );
        dateText2.setText(date);
        txtDay2.setVisibility(View.VISIBLE);
        txtDay2.setText(" "+dayName.substring(0,3));
        // The watchers are attached only after dateText2 is filled, so that first fill does not
        // run date2Watcher.
        dateText1.addTextChangedListener(date1Watcher);
        dateText2.addTextChangedListener(date2Watcher);
        db = new ContactDatabase(this);
// The history dialog is built once and reused. recHistory and linNoRecent belong to its layout,
// not the activity's, so they are found through the dialog.
recentDialog = new Dialog(this,R.style.Theme_Dialog);
        recentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recentDialog.setContentView(R.layout.birthday_history);
        recentDialog.setCancelable(true);

        recHistory = recentDialog.findViewById(R.id.recHistory);
        recHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        linNoRecent = recentDialog.findViewById(R.id.linNoRecent);

        ImageView imgClear = recentDialog.findViewById(R.id.imgClearAll);
        imgClear.setOnClickListener(new ClearHistoryListener(this));
        // The banner is created in code and made the only child of banner_container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));

        ((LinearLayout) findViewById(R.id.banner_container)).removeAllViews();
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get Screen width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner size; 1080 pixels at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);



        // Overwrites the midnight value set earlier with the present instant. Until date 2 is
        // edited or picked, every span therefore ends at the current time of day. birthDate and
        // nextBirthday get placeholders that date1Watcher replaces once date 1 is complete.
        currentDate = new DateTime();
        birthDate = new DateTime();
        nextBirthday = new DateTime();

        DateTime today = new DateTime();   // today's date

        // Today's day, month and year are assigned only here. The next-birthday rule and the From
        // Current Date label use them, not date 2.
        this.currentDay =   today.getDayOfMonth();

        //      TODAY MONTH

        this.currentMonth = today.getMonthOfYear();

        //        TODAY YEAR

        this.currentYear = today.getYear();
        // The dialog is shown first and then refilled, so it lists rows inserted by earlier
        // calculations.
        imgRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recentDialog.show();
                loadContacts();


            }
        });

        // true selects date 1, which sets birthDate and cannot be later than today.
        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(true);
            }
        });
        // false selects date 2, which sets currentDate.
        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(false);
            }
        });
        // Despite its name this changes currentDate, the end of the span; imgTime1 does the same.
        // The keyboard is hidden first so it does not cover the picker.
        txtTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View currentFocusedView = MainActivity.this.findViewById(android.R.id.content);
                if (currentFocusedView != null) {
                    InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }

                Calendar now = Calendar.getInstance();
                // The picker opens at the present hour and minute in 24-hour mode, and seconds are
                // ignored. Only the hour is zero-padded, so 9:05 shows as 09 : 5.
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        if(hourOfDay < 10)
                            txtTime1.setText(" 0"+hourOfDay+" : "+minute);
                        else
                            txtTime1.setText(" "+hourOfDay+" : "+minute);

                        // Both date 2 paths rebuild currentDate at midnight, so a time chosen here
                        // is lost if date 2 is typed or picked afterwards; set the time after the
                        // date.
                        currentDate = currentDate.hourOfDay().setCopy(hourOfDay);
                        currentDate = currentDate.minuteOfHour().setCopy(minute);
                        System.out.println("STAR== " + currentDate.getYear()+" "+currentDate.getMonthOfYear()+" "+currentDate.getDayOfMonth()+" "+currentDate.getHourOfDay()+" "+currentDate.getMinuteOfHour()+" ");

                    }

                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Sets hour and minute on birthDate, the start of the span; imgTime2 does the same.
        txtTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        if(hourOfDay < 10)
                            txtTime2.setText(" 0"+hourOfDay+" : "+minute);
                        else
                            txtTime2.setText(" "+hourOfDay+" : "+minute);

                        // date1Watcher and the date 1 picker rebuild birthDate at midnight, so
                        // this time survives only if set after date 1. nextBirthday was derived
                        // before and stays at midnight.
                        birthDate = birthDate.hourOfDay().setCopy(hourOfDay);
                        birthDate = birthDate.minuteOfHour().setCopy(minute);
                        System.out.println("TIME== 2 " + hourOfDay + " " + minute + " " + second);

                    }

                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Same handler as txtTime1, on the icon, so either view changes currentDate.
        imgTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        if(hourOfDay < 10)
                            txtTime1.setText(" 0"+hourOfDay+" : "+minute);
                        else
                            txtTime1.setText(" "+hourOfDay+" : "+minute);

                        currentDate = currentDate.hourOfDay().setCopy(hourOfDay);
                        currentDate = currentDate.minuteOfHour().setCopy(minute);
                        System.out.println("STAR== " + currentDate.getYear()+" "+currentDate.getMonthOfYear()+" "+currentDate.getDayOfMonth()+" "+currentDate.getHourOfDay()+" "+currentDate.getMinuteOfHour()+" ");

                    }

                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Same handler as txtTime2, acting on birthDate.
        imgTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        if(hourOfDay < 10)
                            txtTime2.setText(" 0"+hourOfDay+" : "+minute);
                        else
                            txtTime2.setText(" "+hourOfDay+" : "+minute);

                        birthDate = birthDate.hourOfDay().setCopy(hourOfDay);
                        birthDate = birthDate.minuteOfHour().setCopy(minute);
                        System.out.println("TIME== 2 " + hourOfDay + " " + minute + " " + second);

                    }

                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Runs the calculation from birthDate, currentDate and nextBirthday as the watchers and
        // pickers left them. It checks only that both fields hold a complete date, not which of
        // the two is later.
        btnCalc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The lengths count cleaned characters and reach 8 once a full day, month and year
                // are typed, so only a field that is empty or cut short stops the calculation.
                if (dateLength1 < 8) {
                    dateText1.setError("Provide Date 1");
                    return;
                } else if (dateLength2 < 8) {
                    dateText2.setError("Provide Date 2");
                    return;
                }


                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dateText1.getWindowToken(), 0);

                // The result cards, including the famous-people card, are shown here and not
                // hidden again by this handler.
                card1.setVisibility(View.VISIBLE);
                card2.setVisibility(View.VISIBLE);
                card3.setVisibility(View.VISIBLE);
                card4.setVisibility(View.VISIBLE);
                linCard5.setVisibility(View.VISIBLE);
                cardFamous.setVisibility(View.VISIBLE);


                int birthDay = birthDate.getDayOfMonth();
                int birthMonth = birthDate.getMonthOfYear();
                int birthYear = birthDate.getYear();
                int dateExists;
                // looks the date up among the loaded recent entries
                found: {
                    // dateExists ends as 1 only if an entry matches day, month and year. The history is
                    // read again first, so db.contactList holds every stored row, even when the
                    // history dialog was never opened.
                    loadContacts();
                    if (db.contactList.size() > 0) {
                        for (int index = 0; index < db.contactList.size(); index++) {
                            if (db.contactList.get(index).day == birthDay && db.contactList.get(index).month == birthMonth) {
                                if (db.contactList.get(index).year == birthYear) {
                                    dateExists = 1;
                                    break found;
                                }
                            }
                        }
                    }
                    // Reached only when nothing matched, since a match leaves the block through
                    // break found and skips this line.
                    dateExists = 0;
                }
                if(dateExists == 0) {
                    // Only the birth date is stored, once per distinct day, month and year; its
                    // time and date 2 are not saved.
                    SQLiteDatabase database = db.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("name", birthDate.getDayOfMonth());
                    values.put("phone_number", birthDate.getMonthOfYear());
                    values.put("email", birthDate.getYear());
                    database.insert("contacts", null, values);
                    database.close();
                }

                System.out.println("EXIST== "+(dateExists==0 ?" NOT":" YES" ));
                System.out.println("RECENT== " + birthDate.getDayOfMonth()
                        +" "+birthDate.getMonthOfYear()
                        +" "+birthDate.getYear()
                );

                // start is the birth date and end is date 2; if the birth date is the later one,
                // every period below comes out negative.
                DateTime start = birthDate;
                DateTime end =  currentDate;

                // Splits the span into years, months, days, hours and minutes, each holding only
                // what is left after the larger units; seconds and milliseconds are not shown.
                Period dateDiff = new Period(start, end, PeriodType.yearMonthDayTime());
                txtCalc.setText(" " +
                        dateDiff.getYears() + " Years " +
                        dateDiff.getMonths() + " Months " +
                        dateDiff.getDays() + " Days " +
                        dateDiff.getHours() + " Hour " +
                        dateDiff.getMinutes() + " Minutes "
                );



                // single-field period types, created once and cached
                PeriodType yearsType = PeriodType.years();
                // Each single-field period holds the whole span in one unit, so a span of 2 years
                // 3 months shows 2 Years here but 27 Months below.
                Period yearsDiff = new Period(start, end, yearsType);

                PeriodType monthsType = PeriodType.months();
                Period monthsDiff = new Period(start, end, monthsType);

                PeriodType weeksType = PeriodType.weeks();
                Period weeksDiff = new Period(start, end, weeksType);

                Period daysDiff = new Period(start, end, PeriodType.days());

                PeriodType hoursType = PeriodType.hours();
                Period hoursDiff = new Period(start, end, hoursType);

                PeriodType minutesType = PeriodType.minutes();
                Period minutesDiff = new Period(start, end, minutesType);

                // Joda throws ArithmeticException when a single-field value does not fit in an
                // int. For seconds that happens after about 68 years, since 2^31 seconds is
                // roughly 68 years, and the label then reads NA. Only the seconds count is guarded
                // this way.
                try {

                    PeriodType secondsType = PeriodType.seconds();
                    Period secondsDiff = new Period(start, end, secondsType);

                    txtSeconds.setText(" " + secondsDiff.getSeconds() + " Seconds");
                }
                catch (ArithmeticException e)
                {
                    txtSeconds.setText("NA");
                }

                txtYears.setText(" " + yearsDiff.getYears() + " Years");
                txtMonths.setText(" " + monthsDiff.getMonths() + "  Months");
                // Whole weeks plus leftover days: 100 days gives 14 weeks and 100 - 14 * 7 = 2
                // days.
                txtWeeks.setText(" " + weeksDiff.getWeeks() + " Weeks " + (daysDiff.getDays() - weeksDiff.getWeeks() * 7) + " Days");
                txtDays.setText(" " + daysDiff.getDays() + " Days");
                txtHours.setText(" " + hoursDiff.getHours() + " Hours");
                txtMinutes.setText(" " + minutesDiff.getMinutes() + " Minutes");
                // Shows today's stored numbers without padding, for example 5-3- for day 5 of
                // month 3, whatever date 2 holds.
                txtBD1.setText("From Current Date : " + currentDay + "-" + currentMonth + "-" + currentYear);

                //      NEXT BIRTHDAY WITH YEAR CALCULATE
                DateTime current = new DateTime(currentYear, currentMonth, currentDay, 0, 0, 0);   //current date.

                // The countdown runs from today at midnight to nextBirthday, which is also at
                // midnight. A birthday falling today gives 0 Year 0 Month 0 Day.
                DateTime birth = nextBirthday;  //next birthday.
                Period birthdaydate = new Period(current, birth, PeriodType.yearMonthDayTime());
                txtBirth.setText(birthdaydate.getYears() + " Year " + birthdaydate.getMonths() + " Month " + birthdaydate.getDays() + " Day");

                lstBirthdays = new ArrayList<>();


                // Ten birthdays one year apart, starting at nextBirthday; Joda's withYear moves a
                // 29 February birthday to 28 February in years that are not leap years.
                for (int i = 0; i < 10; i++) {
                    DateTime birthday = nextBirthday.withYear(nextBirthday.getYear() + i);
                    lstBirthdays.add(birthday);
                }

                recBirthday.setAdapter(new BirthdayAdapter(MainActivity.this , lstBirthdays));
                // Picks the sign from the birth month and a cutoff day. Days before the cutoff
                // keep the earlier sign, and the cutoff day and later take the next one. For
                // example month 3 day 20 gives Pisces and day 21 gives Aries, while month 12 day
                // 22 wraps round to Capricorn.
                switch (birthDate.getMonthOfYear()) {
                    case 1:
                        if (birthDate.getDayOfMonth() < 20) {
                            txtZodiac.setText("Capricorn - मकर राशि");

                        } else {
                            txtZodiac.setText("Aquarius - कुंभ राशि");

                        }
                        break;
                    case 2:
                        if ( birthDate.getDayOfMonth() < 19) {
                            txtZodiac.setText("Aquarius - कुंभ राशि");

                        } else {
                            txtZodiac.setText("Pisces - मीन राशि");

                        }
                        break;
                    case 3:
                        if ( birthDate.getDayOfMonth() < 21) {
                            txtZodiac.setText("Pisces - मीन राशि");

                        } else {
                            txtZodiac.setText("Aries - मेष राशि");

                        }
                        break;
                    case 4:
                        if ( birthDate.getDayOfMonth() < 20) {
                            txtZodiac.setText("Aries - मेष राशि");

                        } else {
                            txtZodiac.setText("Taurus - वृषभ राशि");

                        }
                        break;
                    case 5:
                        if ( birthDate.getDayOfMonth() < 21) {
                            txtZodiac.setText("Taurus - वृषभ राशि");

                        } else {
                            txtZodiac.setText("Gemini - मिथुन राशि");

                        }
                        break;
                    case 6:
                        if ( birthDate.getDayOfMonth()< 21) {
                            txtZodiac.setText("Gemini - मिथुन राशि");

                        } else {
                            txtZodiac.setText("Cancer - कर्क राशि");

                        }
                        break;
                    case 7:
                        if ( birthDate.getDayOfMonth() < 23) {
                            txtZodiac.setText("Cancer - कर्क राशि");

                        } else {
                            txtZodiac.setText("Leo - सिंह राशि");

                        }
                        break;
                    case 8:
                        if ( birthDate.getDayOfMonth() < 23) {
                            txtZodiac.setText("Leo - सिंह राशि");

                        } else {
                            txtZodiac.setText("Virgo - कन्या");

                        }
                        break;
                    case 9:
                        if ( birthDate.getDayOfMonth() < 23) {
                            txtZodiac.setText("Virgo - कन्या");

                        } else {
                            txtZodiac.setText("Libra - तुला");

                        }
                        break;
                    case 10:
                        if ( birthDate.getDayOfMonth() < 23) {
                            txtZodiac.setText("Libra - तुला");

                        } else {
                            txtZodiac.setText("Scorpio - वृश्चिक");

                        }
                        break;
                    case 11:
                        if ( birthDate.getDayOfMonth() < 22) {
                            txtZodiac.setText("Scorpio - वृश्चिक");

                        } else {
                            txtZodiac.setText("Sagittarius - धनुराशि");

                        }
                        break;
                    case 12:
                        if ( birthDate.getDayOfMonth() < 22) {
                            txtZodiac.setText("Sagittarius - धनुराशि");

                        } else {
                            txtZodiac.setText("Capricorn - मकर राशि");

                        }
                        break;
                }
            }
        });
    }

    /**
     * The banner is destroyed before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * birthDate is the start of every span and comes from date 1; currentDate is the end and comes
     * from date 2. The date watchers and pickers replace them whole, and the time pickers change
     * only their hour and minute.
     */
    public DateTime birthDate, currentDate;

    /**
     * The coming birthday in the current or next year. It is set whenever date 1 becomes a full
     * date and is read only by the calculate button.
     */
    public DateTime nextBirthday;

    /**
     * Today's calendar values, captured once in onCreate.
     */
    public int currentDay, currentYear;

    public int currentMonth;

    /**
     * Turns whatever is typed into date 2 into dd/MM/yyyy and shows placeholders for digits not
     * yet typed. Once eight are in, it clamps them and sets currentDate and the weekday label.
     * current and calendar persist between calls.
     */
    public TextWatcher date2Watcher = (new TextWatcher() {
        String current = "";
        Calendar calendar = Calendar.getInstance();

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The setText call below fires this watcher again. Comparing with current, the text it
            // just wrote, stops that second pass from reformatting and looping.
            if (!s.toString().equals(current)) {
                // Keeps digits and dots, dropping the slashes and placeholder letters written on
                // the previous pass.
                String clean = s.toString().replaceAll("[^\\d.]", "");
                String previousClean = current.replaceAll("[^\\d.]", "");
                int length = clean.length();
                int selection = length;
                // The cursor goes after the last digit, plus one place for each slash already
                // passed. Example: the 5 digits "12031" show as "12/03/1", and selection becomes 5 + 2 =
                // 7.
                for (int i = 2; i <= length && i < 6; i += 2) {
                    selection++;
                }
                // Equal digit strings mean only a slash or placeholder changed, as when
                // backspacing over a slash, so the cursor moves back one place.
                if (clean.equals(previousClean)) {
                    selection--;
                }
                // Read by the calculate button; 8 or more means a full date.
                dateLength2 = clean.length();
                System.out.println("SEL== " + dateLength2);
                if (clean.length() < 8) {
                    // Pads to eight characters with the rest of the mask: the three digits 120
                    // become 120MYYYY, shown as 12/0M/YYYY.
                    clean += "DDMMYYYY".substring(clean.length());
                } else {
                    // Digits past the eighth are ignored here and dropped from the text by the
                    // reformat below.
                    int day = Integer.parseInt(clean.substring(0, 2));
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    // Once 8 digits are in, the month is clamped to 1..12, the year to 1940..2100,
                    // and the day to the length of that month. Month and year are set on calendar first
                    // because the day limits are read from it.
                    if (mon > 12) {
                        mon = 12;
                    }
                    if (mon < 1) {
                        mon = 1;
                    }
                    // The day is set to 1 before the month changes, so a calendar still on day 31
                    // does not roll into the next month when a shorter month is set.
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, mon - 1);
                    if (year < 1940) {
                        year = 1940;
                    } else if (year > 2100) {
                        year = 2100;
                    }
                    calendar.set(Calendar.YEAR, year);
                    if (day < calendar.getActualMinimum(Calendar.DATE)) {
                        day = calendar.getActualMinimum(Calendar.DATE);
                    }
                    // Example: day 31 with month 04 becomes 30, since April has 30 days; for
                    // February the maximum follows leap years.
                    if (day > calendar.getActualMaximum(Calendar.DATE)) {
                        day = calendar.getActualMaximum(Calendar.DATE);
                    }
                    // After clamping the year has four digits, so the result is eight characters.
                    clean = String.format("%02d%02d%02d", day, mon, year);
                    // Rebuilding at midnight drops any time set earlier with the time picker.
                    currentDate = new DateTime(year, mon, day, 0, 0, 0, 0);
                    String dayName = currentDate.dayOfWeek().getAsText(Locale.getDefault());
                    txtDay2.setVisibility(View.VISIBLE);
                    txtDay2.setText(" " + dayName.substring(0, 3));
                }
                // Both branches leave clean at exactly eight characters, so these slices are
                // always in range.
                clean = String.format("%s/%s/%s", clean.substring(0, 2), clean.substring(2, 4), clean.substring(4, 8));
                // selection can reach -1 when the step back above runs on an empty field.
                selection = selection < 0 ? 0 : selection;
                current = clean;
                dateText2.setText(clean);
                System.out.println("CUR==" + current + "  " + selection);
                // The formatted text is ten characters, so a larger cursor index is cut back to
                // the end.
                dateText2.setSelection(selection < current.length() ? selection : current.length());

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    /**
     * Mirrors date2Watcher for date 1, but writes birthDate and dateLength1 and loads the
     * famous-people list for the birth weekday. It also fixes nextBirthday from today's stored
     * month and day. Its current and calendar are separate from those of date2Watcher.
     */
    public TextWatcher date1Watcher = (new TextWatcher() {
        String current = "";
        Calendar calendar = Calendar.getInstance();

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable arg0) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips the pass caused by its own setText below.
            if (!s.toString().equals(current)) {
                String clean = s.toString().replaceAll("[^\\d.]", "");
                String previousClean = current.replaceAll("[^\\d.]", "");
                int length = clean.length();
                int selection = length;
                for (int i = 2; i <= length && i < 6; i += 2) {
                    selection++;
                }
                if (clean.equals(previousClean)) {
                    selection--;
                }
                // Stays below 8 until a full date is typed, which blocks the calculate button.
                dateLength1 = clean.length();
                if (clean.length() < 8) {
                    clean += "DDMMYYYY".substring(clean.length());
                } else {
                    int day = Integer.parseInt(clean.substring(0, 2));
                    int mon = Integer.parseInt(clean.substring(2, 4));
                    int year = Integer.parseInt(clean.substring(4, 8));

                    if (mon > 12) {
                        mon = 12;
                    }
                    if (mon < 1) {
                        mon = 1;
                    }
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, mon - 1);
                    if (year < 1940) {
                        year = 1940;
                    } else if (year > 2100) {
                        year = 2100;
                    }
                    calendar.set(Calendar.YEAR, year);
                    if (day < calendar.getActualMinimum(Calendar.DATE)) {
                        day = calendar.getActualMinimum(Calendar.DATE);
                    }
                    if (day > calendar.getActualMaximum(Calendar.DATE)) {
                        day = calendar.getActualMaximum(Calendar.DATE);
                    }
                    clean = String.format("%02d%02d%02d", day, mon, year);
                    // Any time chosen earlier for the birth date is dropped by this midnight
                    // rebuild.
                    birthDate = new DateTime(year, mon, day, 0, 0, 0, 0);
                    String dayName = birthDate.dayOfWeek().getAsText(Locale.getDefault());
                    // The lookup key is the weekday name in the device locale.
                    famousList  = FamousPeopleSource.forDay(dayName);
                    showFamousPeople(famousList,dayName);
                    System.out.println("DAY=="+dayName);
                    txtDay1.setVisibility(View.VISIBLE);
                    txtDay1.setText(" " + dayName.substring(0, 3));

                    // A birth month later than today's, or the same month with a day not before
                    // today, keeps the birthday in the current year; otherwise it moves to next
                    // year. With today in month 6 day 10, a birthday on 6/3 goes to next year,
                    // while 6/10 or month 9 stays in this year.
                    int currentMonth1 = currentMonth;  //current date month.
                    int inputMonth1 = mon;     //input date month.
                    int inputDay1 = day;      //input date day.
                    //    IF CURRENT MONTH OR BIGGER THAN INPUT , RETUN 1 YEAR ADD(USING)
                    if (currentMonth1 == inputMonth1) {
                        if (inputDay1 < currentDay) {
                            nextBirthday = birthDate.withYear(currentYear + 1);

                        } else {
                            nextBirthday = birthDate.withYear(currentYear);

                        }
                    } else if (currentMonth1 > inputMonth1) {
                        nextBirthday = birthDate.withYear(currentYear + 1);

                    } else if (mon > currentMonth1) {
                        nextBirthday = birthDate.withYear(currentYear);
                    }
                }
                clean = String.format("%s/%s/%s", clean.substring(0, 2), clean.substring(2, 4), clean.substring(4, 8));
                selection = selection < 0 ? 0 : selection;
                current = clean;

                // This runs the watcher again, but current already equals the text, so that pass
                // does nothing.
                dateText1.setText(clean);
                System.out.println("CUR==" + current + "  " + selection);
                dateText1.setSelection(selection < current.length() ? selection : current.length());

            }

        }
    });

    /**
     * Opens a dark date picker set to today and hands the chosen date to date 1 or date 2. It
     * writes dd/MM/yyyy text into that field, which runs the field's watcher, then sets the same
     * state again directly.
     */
    public void showDatePicker(final boolean isDate2) {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                String date = "";
                 if(isDate2)
                 {
                     // monthOfYear is 0-based here, so < 9 pads months 1 to 9 and the + 1 gives
                     // the calendar month; days below 10 are padded the same way.
                     String month=monthOfYear < 9 ?"0":"";
                      month+=(monthOfYear+1);
                     date =String.format("%s/%s/%s",dayOfMonth < 10 ? "0" +dayOfMonth: dayOfMonth,month,year);
                     // This setText runs date2Watcher, which parses the same digits and sets
                     // currentDate and txtDay2; the lines below set them again from the picker
                     // values.
                     dateText2.setText(date);
                     currentDate = new DateTime(year,monthOfYear+1,dayOfMonth,0, 0,0, 0);
                     String dayName = currentDate.dayOfWeek().getAsText(Locale.getDefault());

                     txtDay2.setVisibility(View.VISIBLE);
                     txtDay2.setText(" "+dayName.substring(0,3));
                     System.out.println("STAR== " + year + " " + monthOfYear + " " + dayOfMonth + " " + currentDate.getHourOfDay() + " " + currentDate.getMinuteOfHour() + " ");
                 }
                else
                 {
                     String month=monthOfYear < 9 ?"0":"";
                     month+=(monthOfYear+1);

                      date =String.format("%s/%s/%s",dayOfMonth < 10 ? "0" +dayOfMonth: dayOfMonth,month,year);
                     dateText1.setText(date);
                     // The setText above has already run date1Watcher, which rebuilt birthDate from the same
                     // digits. This sets it again directly from the picker values.
                     birthDate = new DateTime(year,monthOfYear+1,dayOfMonth,0, 0,0, 0);
                     String dayName = birthDate.dayOfWeek().getAsText(Locale.getDefault());
                     famousList  = FamousPeopleSource.forDay(dayName);
                     txtDay1.setVisibility(View.VISIBLE);
                     txtDay1.setText(" "+dayName.substring(0,3));
                     showFamousPeople(famousList,dayName);
                     // Same next-birthday rule as in date1Watcher, with the month converted to
                     // 1-based.
                     int currentMonth1 = currentMonth;  //current date month.
                     int inputMonth1 = monthOfYear + 1;     //input date month.
                     int inputDay1 = dayOfMonth;      //input date day.
                     //    IF CURRENT MONTH OR BIGGER THAN INPUT , RETUN 1 YEAR ADD(USING)
                     if (currentMonth1 == inputMonth1) {
                         if (inputDay1 < currentDay) {
                             nextBirthday = birthDate.withYear(currentYear + 1);

                         } else {
                             nextBirthday = birthDate.withYear(currentYear);

                         }
                     } else if (currentMonth1> inputMonth1) {
                         nextBirthday = birthDate.withYear(currentYear + 1);

                     } else if (inputMonth1 > currentMonth1) {
                         nextBirthday = birthDate.withYear(currentYear);
                     }
                 }

                            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The lower bound in 1940 applies to both fields, matching the year the watchers clamp to.
        dpd.setMinDate(new GregorianCalendar(1940, Calendar.MAY, 01));
        // Only the birth date is capped at today; date 2 may be in the future.
        if (!isDate2)
            dpd.setMaxDate(now);
        dpd.setThemeDark(true);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }
}
