/*
 * Compares two dates and shows how far apart they are in years, months and days, and whose date is
 * earlier. Each date is typed into a masked DD/MM/YYYY field or chosen from a date picker. On
 * every keystroke the two text watchers rewrite their field and count its digits; once eight
 * digits are present, they store a clamped midnight DateTime in date1 or date2. The picker writes
 * the same field, which runs the watcher again. The calculate button reads those shared fields,
 * refuses to run until both dates have eight digits, and builds a Joda Period from the earlier
 * date to the later one; the activity also hosts an adaptive banner ad and counts back presses to
 * offer a rating prompt.
 */
package computing.age.agecalculator.activities;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import computing.age.agecalculator.AgeApplication;
import computing.age.agecalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import settings.PreferenceStore;

import rating.RateHelper;

public class Age_Difference_Activity extends AppCompatActivity {
    /**
     * Midnight dates shared between the watchers, the picker and the calculate button; each stays
     * null until a full date has been entered for that side.
     */
    public DateTime date1, date2;
    public LinearLayout resultCard;
    public String name1Text, name2Text;
    public CircularRevealCardView calculateButton;
    /**
     * Number of digits last typed into each date field. The calculate button treats fewer than
     * eight as no date. The count can exceed eight, since only the first eight digits are parsed.
     */
    public int date1Digits, date2Digits;
    public EditText date2Field, date1Field;
    public TextView dobText1, dobText2, resultText1, resultText2;
    public ImageView dobIcon1, dobIcon2;
    public EditText nameField1, nameField2;
    public AdView adView;
    // Formats the typed digits of the second date as DD/MM/YYYY and clamps them to a valid date
    public TextWatcher date2Watcher = new TextWatcher() {
        Calendar calendar = Calendar.getInstance();
        // Last text this watcher wrote. The setText call below fires onTextChanged again, and
        // matching against this value is what stops that call from recursing.
        String text = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!s.toString().equals(text)) {


                // Strips slashes and the placeholder letters so only the typed digits remain;
                // oldString does the same to the previous text so the two can be compared.
                String newString = s.toString().replaceAll("[^\\d.]", "");
                String oldString = text.replaceAll("[^\\d.]", "");
                int length = newString.length();


                // Cursor position is the digit count plus one for each slash already passed. For
                // example, 3 digits gives 4 (after "12/0"), 5 digits gives 7, and 6 or more digits
                // add only two slashes.
                int selection = length;
                for (int i = 2; i <= length && i < 6; i += 2) {
                    selection++;
                }

                // When the digits did not change, for example after backspacing over a slash, the
                // field is rewritten unchanged and the cursor lands one step back, just before
                // that slash.
                if (newString.equals(oldString)) selection = selection - 1;

                date2Digits = newString.length();
                // With fewer than eight digits, the rest is padded from the placeholder, so "1203"
                // becomes "1203YYYY" and shows as "12/03/YYYY"; date2 keeps its previous value.
                if (newString.length() < 8) {
                    String filler = "DDMMYYYY";
                    newString = newString + filler.substring(newString.length());
                } else {
                    int day = Integer.parseInt(newString.substring(0, 2));
                    int month = Integer.parseInt(newString.substring(2, 4));
                    int year = Integer.parseInt(newString.substring(4, 8));

                    // Month is clamped to 1 to 12 and the year to 1940 to 2100 before the day is
                    // checked against that month.
                    if (month < 1) month = 1;
                    if (month > 12) month = 12;

                    // Setting the day to 1 first keeps a leftover day such as 31 from rolling the
                    // calendar into the next month when a shorter month is set, so
                    // getActualMaximum reports the intended month.
                    calendar.set(DAY_OF_MONTH, 1);
                    calendar.set(MONTH, month - 1);

                    if (year < 1940) year = 1940;
                    else if (year > 2100) year = 2100;

                    calendar.set(YEAR, year);

                    // Example: "31022023" clamps the day to 28, since February 2023 has 28 days,
                    // and stores 28/02/2023.
                    if (day < calendar.getActualMinimum(DAY_OF_MONTH)) day = calendar.getActualMinimum(DAY_OF_MONTH);
                    if (day > calendar.getActualMaximum(DAY_OF_MONTH))
                        day = calendar.getActualMaximum(DAY_OF_MONTH);


                    // Rebuilds the eight digits from the clamped values, with the four-digit year
                    // filling the last field.
                    newString = String.format("%02d%02d%02d", day, month, year);

                    date2 = new DateTime(year, month, day, 0, 0, 0, 0);
                }

                String datestring = String.format("%s/%s/%s", newString.substring(0, 2), newString.substring(2, 4), newString.substring(4, 8));


                if (selection < 0) selection = 0;

                text = datestring;
                date2Field.setText(datestring);
                System.out.println("CUR==" + text + "  " + selection);
                // Cursor is capped at the text length, which is 10 for a full date.
                date2Field.setSelection((selection >= text.length()) ? (text.length()) : selection);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    // Formats the typed digits of the first date as DD/MM/YYYY and clamps them to a valid date
    public TextWatcher date1Watcher = new TextWatcher() {
        Calendar calendar = Calendar.getInstance();
        String text = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Same guard as in date2Watcher: the rewrite below re-enters this method, and equality
            // with the stored text ends it.
            if (!s.toString().equals(text)) {


                String newString = s.toString().replaceAll("[^\\d.]", "");
                String oldString = text.replaceAll("[^\\d.]", "");
                int length = newString.length();


                int selection = length;
                for (int i = 2; i <= length && i < 6; i += 2) {
                    selection++;
                }

                if (newString.equals(oldString)) selection = selection - 1;

                // The calculate button reads date1Digits. Dates from the picker also reach eight
                // here, because setting the field text runs this watcher.
                date1Digits = newString.length();
                if (newString.length() < 8) {
                    String filler = "DDMMYYYY";
                    newString = newString + filler.substring(newString.length());
                } else {
                    int day = Integer.parseInt(newString.substring(0, 2));
                    int month = Integer.parseInt(newString.substring(2, 4));
                    int year = Integer.parseInt(newString.substring(4, 8));

                    if (month < 1) month = 1;
                    if (month > 12) month = 12;

                    calendar.set(DAY_OF_MONTH, 1);
                    calendar.set(MONTH, month - 1);

                    if (year < 1940) year = 1940;
                    else if (year > 2100) year = 2100;

                    calendar.set(YEAR, year);

                    if (day < calendar.getActualMinimum(DAY_OF_MONTH)) day = calendar.getActualMinimum(DAY_OF_MONTH);
                    if (day > calendar.getActualMaximum(DAY_OF_MONTH))
                        day = calendar.getActualMaximum(DAY_OF_MONTH);


                    newString = String.format("%02d%02d%02d", day, month, year);

                    // Only a complete, clamped date replaces date1; partial input leaves the
                    // previous value in place.
                    date1 = new DateTime(year, month, day, 0, 0, 0, 0);
                }

                String datestring = String.format("%s/%s/%s", newString.substring(0, 2), newString.substring(2, 4), newString.substring(4, 8));


                if (selection < 0) selection = 0;

                text = datestring;
                date1Field.setText(datestring);
                System.out.println("CUR==" + text + "  " + selection);
                date1Field.setSelection((selection >= text.length()) ? (text.length()) : selection);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onBackPressed() {
        // With no stored count the counter starts from 8, so the first press stores 9 and closes,
        // and the second reaches 10 and shows the prompt.
        PreferenceStore store = AgeApplication.preferences;
        store.putInt("rate", store.preferences.getInt("rate", 8) + 1);
        int rate = AgeApplication.preferences.preferences.getInt("rate", 8);
        System.out.println("ADD==" + rate);

        // Every tenth back press offers the rating prompt instead of closing
        if (rate % 10 == 0) {
            RateHelper.prompt(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_difference);

        this.nameField1 = findViewById(R.id.edtName1);
        this.nameField2 = findViewById(R.id.edtName2);
        this.dobText1 = findViewById(R.id.txtDOB1);
        this.dobText2 = findViewById(R.id.txtDOB2);
        this.dobIcon1 = findViewById(R.id.imgDOB1);
        this.dobIcon2 = findViewById(R.id.imgDOB2);
        this.calculateButton = findViewById(R.id.txtCalculate);
        this.resultText1 = findViewById(R.id.txtResult1);
        this.resultText2 = findViewById(R.id.txtResult2);
        this.resultCard = findViewById(R.id.cardResult);
        this.date1Field = findViewById(R.id.date_entry_field1);
        this.date2Field = findViewById(R.id.date_entry_field2);

        this.date1Field.addTextChangedListener(this.date1Watcher);
        this.date2Field.addTextChangedListener(this.date2Watcher);

        // The banner is created in code and placed as the only child of banner_container; its unit
        // id and size are both set before loadAd.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        ((LinearLayout) findViewById(R.id.banner_container)).removeAllViews();
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Screen width in density-independent pixels (e.g. 1080 px at density 2.75 gives 392),
        // used to size an anchored adaptive banner for the current orientation.
        float widthPixels = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthPixels);

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        this.dobIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon opens the picker for its own side, passing the label that shows the
                // chosen day.
                showDatePicker(true, dobText1);
            }
        });

        this.dobIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false, dobText2);
            }
        });

        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty names fall back to placeholder labels that appear only in the result
                // sentence.
                name1Text = nameField1.getText().toString();
                name2Text = nameField2.getText().toString();
                if (TextUtils.isEmpty(name1Text)) {
                    name1Text = "name 1 ";
                }
                if (TextUtils.isEmpty(name2Text)) {
                    name2Text = "name 2 ";
                }

                // Check for date1
                if (date1Digits < 8) {
                    date1Field.setError("Provide Date 1");
                    return;
                }
                // The fields are checked in turn, and only the first missing one gets an error. A
                // count of eight or more means the watcher has already set the matching DateTime.
                if (date2Digits < 8) {
                    date2Field.setError("Provide Date 2");
                    return;
                }
                // Hides the keyboard before the results appear so it does not cover the result
                // card.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(date2Field.getWindowToken(), 0);

                resultCard.setVisibility(View.VISIBLE);

                LocalDate simpleDate1, simpleDate2;
                // Comparing LocalDate values compares calendar days only, leaving out the time of
                // day.
                simpleDate1 = new LocalDate(date1.getMillis(), date1.getChronology());
                simpleDate2 = new LocalDate(date2.getMillis(), date2.getChronology());
                // A date that compares lower is earlier, so its owner is older. In both branches
                // the earlier date is passed first to Period.
                int comparison = simpleDate1.compareTo(simpleDate2);
                if (comparison == 0) {
                    resultText1.setText("No Age Difference");
                    resultText2.setText("Both have Same Age");

                } else if (comparison < 0) {
                    // yearMonthDayTime has no weeks field, so leftover days can exceed six. For
                    // example, 15/01/1990 to 10/03/1992 gives 2 years 1 month 24 days, because
                    // February 1992 has 29 days. Time fields stay zero since both dates are at
                    // midnight.
                    Period age = new Period(date1, date2, PeriodType.yearMonthDayTime());
                    resultText1.setText(" " + age.getYears() + " Years " + age.getMonths() + " Months " + age.getDays() + " Days ");
                    resultText2.setText(name1Text + " is older than " + name2Text);
                } else if (comparison > 0) {
                    Period age = new Period(date2, date1, PeriodType.yearMonthDayTime());
                    resultText1.setText(" " + age.getYears() + " Years " + age.getMonths() + " Months " + age.getDays() + " Days ");
                    resultText2.setText(name2Text + " is older than " + name1Text);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super so the ad view is released along with the activity.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * isDate1 true fills date 1 and false fills date 2; textDob shows the chosen day.
     */
    public void showDatePicker(final boolean isDate1, final TextView textDob) {
        // Today is both the dialog's starting date and its latest selectable date, so future dates
        // cannot be picked.
        final Calendar c = Calendar.getInstance();
        // The dialog opens on today.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (isDate1) {
                    String aMon = "", aDay = "";
                    // monthOfYear arrives zero-based, so the padding test runs before the
                    // increment: 2 (March) becomes "03", and 9 (October) becomes "10".
                    if (monthOfYear < 9) {
                        aMon = aMon + "0";
                    } else {
                        aMon = "";
                    }
                    monthOfYear = monthOfYear + 1;
                    aMon = aMon + monthOfYear;
                    if (dayOfMonth < 10) {
                        aDay = aDay + "0";
                    } else {
                        aDay = "";
                    }
                    aDay = aDay + dayOfMonth;
                    String datestring = String.format("%s/%s/%s", aDay, aMon, year);
                    // Setting the field text runs date1Watcher, which parses the eight digits,
                    // sets date1Digits and stores date1 again.
                    date1Field.setText(datestring);
                    // The label shows the parts unpadded, e.g. " 5 - 3 - 1990".
                    textDob.setText(" " + dayOfMonth + " - " + monthOfYear + " - " + year);
                    date1 = new DateTime(year, monthOfYear, dayOfMonth, 0, 0, 0, 0);
                } else {
                    // Same formatting as the date1 branch, but it writes to the second field and
                    // to date2.
                    String aMon = "", aDay = "";
                    if (monthOfYear < 9) {
                        aMon = aMon + "0";
                    } else {
                        aMon = "";
                    }
                    monthOfYear = monthOfYear + 1;
                    aMon = aMon + monthOfYear;
                    if (dayOfMonth < 10) {
                        aDay = aDay + "0";
                    } else {
                        aDay = "";
                    }
                    aDay = aDay + dayOfMonth;

                    String datestring = String.format("%s/%s/%s", aDay, aMon, year);

                    date2Field.setText(datestring);
                    textDob.setText(" " + dayOfMonth + " - " + monthOfYear + " - " + year);
                    date2 = new DateTime(year, monthOfYear, dayOfMonth, 0, 0, 0, 0);
                }
            }
        }, c.get(YEAR), c.get(MONTH), c.get(DAY_OF_MONTH));
        // The earliest date is 1 May 1950.
        datePickerDialog.setMinDate(new GregorianCalendar(1950, Calendar.MAY, 1));
        datePickerDialog.setMaxDate(c);
        // The tag names this dialog fragment within the support fragment manager.
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

}
