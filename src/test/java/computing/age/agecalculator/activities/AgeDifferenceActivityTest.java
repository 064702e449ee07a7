/*
 * Robolectric tests of the age difference screen: typed dates get slashes and are clamped to real
 * dates, Calculate shows the gap and who is older or asks for a missing date, the picker fills a
 * field, and back presses count towards a rating prompt. The activity's fields are read directly,
 * and each date watcher's calendar is reached by reflection.
 */
package computing.age.agecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import computing.age.agecalculator.R;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgeDifferenceActivityTest {

    private static Age_Difference_Activity open() {
        return Robolectric.buildActivity(Age_Difference_Activity.class).setup().get();
    }

    @Test
    public void typedDatesShowGapAndWhoIsOlderInBothOrders() {
        Age_Difference_Activity a = open();
        a.nameField1.setText("Ann");
        a.nameField2.setText("Bob");
        a.date1Field.setText("05031990");
        a.date2Field.setText("20082001");
        assertEquals("05/03/1990", a.date1Field.getText().toString());
        a.calculateButton.performClick();
        // Joda gives 11 years 5 months 15 days from 5 March 1990 to 20 August 2001, written in the
        // screen's format.
        Period gap = new Period(new DateTime(1990, 3, 5, 0, 0), new DateTime(2001, 8, 20, 0, 0), PeriodType.yearMonthDayTime());
        String shown = " " + gap.getYears() + " Years " + gap.getMonths() + " Months " + gap.getDays() + " Days ";
        assertEquals(View.VISIBLE, a.resultCard.getVisibility());
        assertEquals(shown, a.resultText1.getText().toString());
        assertEquals("Ann is older than Bob", a.resultText2.getText().toString());

        // Swapped dates, names left empty: the placeholders fill the sentence.
        a.nameField1.setText("");
        a.nameField2.setText("");
        a.date1Field.setText("20082001");
        a.date2Field.setText("05031990");
        a.calculateButton.performClick();
        assertEquals(shown, a.resultText1.getText().toString());
        // Date 2 is now the earlier one, so name 2 is the older; the gap is unchanged.
        assertEquals("name 2  is older than name 1 ", a.resultText2.getText().toString());
    }

    @Test
    public void missingDatesAskForThemAndEqualDatesHaveNoDifference() {
        Age_Difference_Activity a = open();
        a.date1Field.setText("0503");
        // Four digits show YYYY in place of the year and count as a missing date.
        assertEquals("05/03/YYYY", a.date1Field.getText().toString());
        a.calculateButton.performClick();
        assertEquals("Provide Date 1", a.date1Field.getError().toString());
        assertEquals(View.GONE, a.resultCard.getVisibility());

        a.date1Field.setText("05031990");
        a.calculateButton.performClick();
        // With date 1 complete, the check moves on to date 2.
        assertEquals("Provide Date 2", a.date2Field.getError().toString());

        a.date2Field.setText("05031990");
        a.calculateButton.performClick();
        assertEquals("No Age Difference", a.resultText1.getText().toString());
        assertEquals("Both have Same Age", a.resultText2.getText().toString());
    }

    @Test
    public void typedDateIsClampedToARealDateEvenAtMonthEnd() throws Exception {
        Age_Difference_Activity a = open();
        // Each watcher's calendar starts on today's date; make "today" the 31st.
        for (Object watcher : new Object[]{a.date1Watcher, a.date2Watcher}) {
            // getDeclaredField looks only at the watcher's own class, and setAccessible lets the
            // field be read.
            Field field = watcher.getClass().getDeclaredField("calendar");
            field.setAccessible(true);
            ((Calendar) field.get(watcher)).set(Calendar.DAY_OF_MONTH, 31);
        }

        // Month 13 is clamped to 12 and the day kept.
        a.date1Field.setText("15131990");
        assertEquals("15/12/1990", a.date1Field.getText().toString());
        // Year 1900 is raised to 1940.
        a.date1Field.setText("01011900");
        assertEquals("01/01/1940", a.date1Field.getText().toString());
        // Day 31 drops to 28 for February 2023, and date1 holds the clamped date, not the typed
        // one.
        a.date1Field.setText("31022023");
        assertEquals("28/02/2023", a.date1Field.getText().toString());
        assertEquals(new DateTime(2023, 2, 28, 0, 0), a.date1);
        // April has 30 days, so 31 becomes 30.
        a.date2Field.setText("31042023");
        assertEquals("30/04/2023", a.date2Field.getText().toString());
    }

    @Test
    public void pickedDateFillsFieldAndLabel() {
        Age_Difference_Activity a = open();
        a.findViewById(R.id.imgDOB1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The picker's month is 0-based, so 2 means March; pressing OK delivers the date.
        picker.onDayOfMonthSelected(1990, 2, 5);
        picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05/03/1990", a.date1Field.getText().toString());
        // The label uses unpadded day and month, unlike the field.
        assertEquals(" 5 - 3 - 1990", a.dobText1.getText().toString());
        assertEquals(new DateTime(1990, 3, 5, 0, 0), a.date1);
        // Eight, the same count a fully typed date gives.
        assertEquals(8, a.date1Digits);
    }

    @Test
    public void tenthBackPressOffersRatingInsteadOfClosing() {
        Age_Difference_Activity first = open();
        first.onBackPressed();
        // The stored rate count reads 9 after the first press, and the screen closes normally.
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(first).getInt("rate", 0));
        assertTrue(first.isFinishing());
        // No dialog has been shown in this test yet.
        assertNull(ShadowDialog.getLatestDialog());

        Age_Difference_Activity second = open();
        second.onBackPressed();
        // A fresh activity shares the same preferences, so this press brings the count to 10 and
        // shows the rating dialog instead of closing.
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(second).getInt("rate", 0));
        assertFalse(second.isFinishing());
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Exit, the negative button, finishes the screen once the main looper runs.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
