/*
 * Robolectric tests of the planet age screen: a typed date produces the age, total days and years
 * and eight planet rows; the date icon opens the picker, whose callback fills the field, birthDate
 * and dateLength; a short date is refused with an error.
 */
package computing.age.agecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import app.ui.DatePickerCallback;

import computing.age.agecalculator.R;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeOtherPlanetTest {

    @Test
    public void typedBirthDateShowsAgeTotalsAndEightPlanets() {
        AgeOtherPlanet activity = Robolectric.buildActivity(AgeOtherPlanet.class).setup().get();
        activity.birthDateInput.setText("05031990");
        activity.findViewById(R.id.txtCalculate).performClick();

        DateTime birth = new DateTime(1990, 3, 5, 0, 0, 0, 0);
        // Expected values are computed from midnight today, as the screen does, so the test holds
        // on any day.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        Period age = new Period(birth, today, PeriodType.yearMonthDay());
        int days = new Period(birth, today, PeriodType.days()).getDays();
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        assertEquals(" " + age.getYears() + " Years " + age.getMonths() + " Months " + age.getDays() + " Days ", activity.ageText.getText().toString());
        assertEquals(" " + days, activity.totalDaysText.getText().toString());
        // Total years is days over 365.0, with at most two decimals.
        assertEquals(" " + new DecimalFormat("##.##").format(days / 365.0), activity.totalYearsText.getText().toString());

        // An unspecified height lets the list grow to fit, so the layout creates a child for every
        // row.
        activity.planetListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        activity.planetListView.layout(0, 0, 480, activity.planetListView.getMeasuredHeight());
        assertEquals(8, activity.planetListView.getChildCount());
        // Mercury comes first; the name text has a leading space.
        assertEquals(" Mercury", ((TextView) activity.planetListView.getChildAt(0).findViewById(R.id.txtPlanetName)).getText().toString());
    }

    @Test
    public void pickerOpensAndPickedDateFillsFieldAndBirthDate() {
        AgeOtherPlanet activity = Robolectric.buildActivity(AgeOtherPlanet.class).setup().get();
        activity.findViewById(R.id.imgDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog"));
        // onDateSet takes a 0-based month, so 2 is March; the picker dialog itself is passed as
        // null.
        new DatePickerCallback(activity).onDateSet(null, 1990, 2, 5);
        assertEquals("05/03/1990", activity.birthDateInput.getText().toString());
        assertEquals(new DateTime(1990, 3, 5, 0, 0, 0, 0), activity.birthDate);
        assertEquals(8, activity.dateLength);

        // Today 16/12/2026: the next 29 February birthday falls in the common year 2027
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 16, 12, 0).getMillis());
        try {
            // Built after the clock is fixed, so this screen's currentDate is 16 December 2026.
            AgeOtherPlanet leap = Robolectric.buildActivity(AgeOtherPlanet.class).setup().get();
            // Month 1 is February; the field must still show the 29th even though 2027 has none.
            new DatePickerCallback(leap).onDateSet(null, 1992, 1, 29);
            assertEquals("29/02/1992", leap.birthDateInput.getText().toString());
        } finally {
            // Restores the real clock even if an assertion fails, so later tests are unaffected.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void shortDateAsksForBirthdate() {
        AgeOtherPlanet activity = Robolectric.buildActivity(AgeOtherPlanet.class).setup().get();
        // Four digits leave dateLength at 4, below the eight the watcher needs to read a date.
        activity.birthDateInput.setText("0503");
        activity.findViewById(R.id.txtCalculate).performClick();
        assertEquals("Enter Birthdate", activity.birthDateInput.getError().toString());
        assertEquals(View.GONE, activity.resultLayout.getVisibility());
    }
}
