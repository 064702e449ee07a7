/*
 * Screen that reads a birth date, typed or picked, into public fields shared with the listeners it
 * hands itself to. onCreate finds the views, fixes today at midnight and splits it into day, month
 * and year, then wires the date icon to DatePickerOpener and Calculate to CalculateAgeListener. A
 * watcher on the birth date field keeps dateLength and birthDate in step with the typed text, so
 * dateLength tells whether birthDate reflects the current input.
 */
package computing.age.agecalculator.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CalculateAgeListener;
import app.ui.DatePickerOpener;

import computing.age.agecalculator.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import models.PlanetRecord;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;

/**
 * Screen that takes a birth date, typed as DDMMYYYY or picked, and shows the age with its length
 * in the days and years of each planet.
 */
public class AgeOtherPlanet extends AppCompatActivity {
    public EditText birthDateInput;
    public int dateLength;
    /**
     * birthDate keeps its last valid value when the text later becomes short or invalid; the
     * picker callback also writes it, as the tests show.
     */
    public DateTime birthDate, currentDate;
    public int currentDay, currentMonth, currentYear;
    public LinearLayout resultLayout, planetLayout, ageLayout;
    public TextView ageText, totalDaysText, totalYearsText;
    public int totalDays;
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 33.8219 prints as "33.82" and 2.5
     * as "2.5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("##.##");
    public ArrayList<PlanetRecord> planetList;
    public RecyclerView planetListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_other_planet);
        this.birthDateInput = findViewById(R.id.edtBirthDate);
        this.resultLayout = findViewById(R.id.linResult);
        this.ageLayout = findViewById(R.id.linAge);
        this.planetLayout = findViewById(R.id.linPlanet);
        this.ageText = findViewById(R.id.txtAge);
        this.totalDaysText = findViewById(R.id.txtTotalDays);
        this.totalYearsText = findViewById(R.id.txtTotalYears);
        this.planetListView = findViewById(R.id.rvPlanets);
        this.planetListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Start of day, so day counts against a start-of-day birthDate come out whole; it is set
        // once here and not refreshed after midnight.
        this.currentDate = DateTime.now().withTimeAtStartOfDay();
        this.currentDay = this.currentDate.getDayOfMonth();
        this.currentMonth = this.currentDate.getMonthOfYear();
        this.currentYear = this.currentDate.getYear();
        findViewById(R.id.imgDate).setOnClickListener(new DatePickerOpener(this));
        findViewById(R.id.txtCalculate).setOnClickListener(new CalculateAgeListener(this));
        // Counts the typed digits; from eight on, the first eight are read as ddMMyyyy. A date
        // that does not exist counts as no digits, so Calculate asks for the birthdate again.
        this.birthDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slashes and other non-digits are dropped, so "05/03/1990" and "05031990" both
                // give "05031990".
                String digits = s.toString().replaceAll("\\D", "");
                dateLength = digits.length();
                // At least eight, not exactly: digits past the eighth are ignored, e.g.
                // "050319901" still reads as 5 March 1990.
                if (dateLength >= 8) {
                    try {
                        // Characters 4-8 are the year, 2-4 the month and 0-2 the day; parseInt
                        // cannot fail since only digits remain, but LocalDate throws for month 13
                        // or 31 April.
                        birthDate = new LocalDate(Integer.parseInt(digits.substring(4, 8)), Integer.parseInt(digits.substring(2, 4)), Integer.parseInt(digits.substring(0, 2))).toDateTimeAtStartOfDay();
                    } catch (IllegalFieldValueException e) {
                        // birthDate is left as it was, so this zero is what marks the input
                        // unusable.
                        dateLength = 0;
                    }
                }
            }
        });
    }
}
