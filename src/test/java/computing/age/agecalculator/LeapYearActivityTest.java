/*
 * Robolectric test of the leap year screen: typing a year updates the status and day-count texts,
 * and the month list shows each month's length. It types a leap year, a common year, then three
 * digits, and lays out the RecyclerView by hand so its rows exist to be read.
 */
package computing.age.agecalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeapYearActivityTest {

    @Test
    public void fourDigitYearShowsLeapStatusDaysAndMonths() {
        LeapYear_Activity activity = Robolectric.buildActivity(LeapYear_Activity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        TextView year = activity.findViewById(R.id.edtYear);

        year.setText("2024");
        assertEquals("年 2024 是闰年", text(screen, R.id.txtLeap));
        assertEquals("总天数 - 366", text(screen, R.id.txtyear));
        RecyclerView months = layOut(activity);
        // Twelve rows exist only because the 1080 by 5000 layout is tall enough to bind all of
        // them.
        assertEquals(12, months.getChildCount());
        // Index 1 is February; the screen writes these texts with a leading space.
        assertEquals(" February", text(months.getChildAt(1), R.id.txtMonthName));
        assertEquals(" 29", text(months.getChildAt(1), R.id.txtTotalDays));
        assertEquals(" December", text(months.getChildAt(11), R.id.txtMonthName));
        assertEquals(" 31", text(months.getChildAt(11), R.id.txtTotalDays));

        year.setText("2023");
        assertEquals("年 2023 不是闰年", text(screen, R.id.txtLeap));
        assertEquals("总天数 - 365", text(screen, R.id.txtyear));
        // The list is laid out again so February's row is rebound with 28 days.
        assertEquals(" 28", text(layOut(activity).getChildAt(1), R.id.txtTotalDays));

        // Text that is not four digits long leaves the last result on screen.
        year.setText("202");
        assertEquals("年 2023 不是闰年", text(screen, R.id.txtLeap));
    }

    private static RecyclerView layOut(LeapYear_Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recMonth);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
