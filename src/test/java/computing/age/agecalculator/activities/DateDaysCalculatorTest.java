/*
 * Robolectric tests of Date_Days_Calculator. A date is picked or set and a count of days typed,
 * then calculate shows the date that many days after or before it with its weekday, or asks for
 * the missing input.
 */
package computing.age.agecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ui.DateTextUpdater;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import computing.age.agecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateDaysCalculatorTest {

    private static Date_Days_Calculator open() {
        return Robolectric.buildActivity(Date_Days_Calculator.class).setup().get();
    }

    @Test
    public void pickedDatePlusThenMinusDays() {
        Date_Days_Calculator a = open();
        a.findViewById(R.id.imgCal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a fragment tagged Datepickerdialog, and it is committed only after the
        // main looper is idled.
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based, so 0 is January. The field shows 31 January 2024 with the month
        // one-based and unpadded.
        picker.onDayOfMonthSelected(2024, 0, 31);
        picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 31 - 1 - 2024", a.dateText.getText().toString());

        a.daysInput.setText("30");
        a.calculateButton.performClick();
        assertEquals(View.VISIBLE, a.resultCard.getVisibility());
        assertEquals("之后的日期 30 天", a.resultText.getText().toString());
        // 2024 is a leap year, so 31 January plus 30 days passes 29 February and lands on 1 March,
        // a Friday.
        assertEquals(" 1 - 3 - 2024", a.nextDayText.getText().toString());
        assertEquals("Friday", a.dayNameText.getText().toString());

        ((ViewGroup) a.findViewById(R.id.switch_btn)).getChildAt(1).performClick();
        // The second child of switch_btn switches to subtracting: 31 January minus 30 days is 1
        // January 2024, a Monday.
        a.calculateButton.performClick();
        assertEquals("之前的日期 30 天", a.resultText.getText().toString());
        assertEquals(" 1 - 1 - 2024", a.nextDayText.getText().toString());
        assertEquals("Monday", a.dayNameText.getText().toString());
    }

    @Test
    public void missingDateOrCountAsksForIt() {
        Date_Days_Calculator a = open();
        a.calculateButton.performClick();
        assertEquals("选择日期", ShadowToast.getTextOfLatestToast());

        // Sets the date through DateTextUpdater with a null picker. That leaves only the day count
        // missing, and the result card stays hidden.
        new DateTextUpdater(a).onDateSet(null, 2024, 0, 31);
        a.calculateButton.performClick();
        assertEquals("输入天数", a.daysInput.getError().toString());
        assertEquals(View.GONE, a.resultCard.getVisibility());
    }
}
