/*
 * Robolectric tests of MainActivity covering typed or picked dates for date 1 and date 2, the age
 * breakdown, next birthdays, zodiac sign, famous people born on the same weekday, saved history
 * and the back-press rating prompt. @Before pins Joda's clock to today at 10:30 and @After
 * releases it. Expected values are built with Joda Periods from the same pinned now, so they match
 * on any run date. The rows helper lays a RecyclerView out at unbounded height before reading its
 * children, and press idles the main looper after an alert button.
 */
package computing.age.agecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import computing.age.agecalculator.R;

import famous.FamousPeopleSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Joda's clock is pinned to today 10:30: date 2 starts as "now", so Hour and Minutes are fixed. */
    private DateTime now;

    @Before
    public void pinClock() {
        // Runs before each test's start(), so date 2 is initialised from the pinned time.
        now = new DateTime().withTime(10, 30, 0, 0);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
    }

    @After
    public void releaseClock() {
        // Restores the system clock so the fixed time does not carry into other tests in the same
        // run.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void typedBirthDateShowsAgeBirthdaysZodiacAndFamousPeople() {
        MainActivity a = start();
        // The watcher formats eight typed digits as dd/MM/yyyy.
        a.dateText1.setText("05031990");
        assertEquals("05/03/1990", text(a.dateText1));
        a.btnCalc.performClick();

        // No birth time is picked, so the birth is at midnight and the age runs to 10:30 today.
        DateTime birth = new DateTime(1990, 3, 5, 0, 0, 0, 0);
        assertEquals(ymdhm(birth), text(a.txtCalc));
        // txtWeeks shows whole weeks plus the leftover days; 100 days would read 14 Weeks 2 Days.
        int weeks = diff(birth, PeriodType.weeks()), days = diff(birth, PeriodType.days());
        assertEquals(" " + diff(birth, PeriodType.years()) + " Years", text(a.txtYears));
        // The expected strings copy the activity's spacing, including the two spaces before
        // Months.
        assertEquals(" " + diff(birth, PeriodType.months()) + "  Months", text(a.txtMonths));
        assertEquals(" " + weeks + " Weeks " + (days - weeks * 7) + " Days", text(a.txtWeeks));
        assertEquals(" " + days + " Days", text(a.txtDays));
        assertEquals(" " + diff(birth, PeriodType.hours()) + " Hours", text(a.txtHours));
        assertEquals(" " + diff(birth, PeriodType.minutes()) + " Minutes", text(a.txtMinutes));
        assertEquals(" " + diff(birth, PeriodType.seconds()) + " Seconds", text(a.txtSeconds));

        // The next birthday is 5 March this year, or next year once that day has passed. On 5
        // March itself next stays today and the period is zero.
        DateTime today = now.withTimeAtStartOfDay(), next = today.withMonthOfYear(3).withDayOfMonth(5);
        next = next.isBefore(today) ? next.plusYears(1) : next;
        Period left = new Period(today, next, PeriodType.yearMonthDayTime());
        // All three parts are shown even when they are zero.
        assertEquals(left.getYears() + " Year " + left.getMonths() + " Month " + left.getDays() + " Day", text(a.txtBirth));
        List<String> birthdays = rows(a.recBirthday, R.id.txtBirthDate);
        // Ten upcoming birthdays are listed, the next one first and the last nine years later,
        // each with its English weekday.
        assertEquals(10, birthdays.size());
        assertEquals(" 5-3-" + next.getYear() + "  " + weekday(next), birthdays.get(0));
        assertEquals(" 5-3-" + (next.getYear() + 9) + "  " + weekday(next.plusYears(9)), birthdays.get(9));

        // 5 March falls on the Pisces side of the 19/20 February and 20/21 March cutoffs checked
        // below.
        assertEquals("Pisces - मीन राशि", text(a.txtZodiac));
        assertEquals(View.VISIBLE, a.cardFamous.getVisibility());
        // 5 March 1990 was a Monday, so the card lists FamousPeopleSource's Monday entries in
        // order, each prefixed with a space.
        assertEquals("Famous People Born on Monday", text(a.txtFamous));
        List<String> famous = new ArrayList<>();
        for (String name : FamousPeopleSource.forDay("Monday")) famous.add(" " + name);
        assertEquals(famous, rows(a.recFamous, R.id.txtFamousName));
    }

    @Test
    public void calculateAsksForTheFirstUnfinishedDate() {
        MainActivity a = start();
        a.dateText1.setText("0503");
        // Four digits leave the year as a YYYY placeholder, and calculate rejects it with an error
        // on date 1.
        assertEquals("05/03/YYYY", text(a.dateText1));
        a.btnCalc.performClick();
        assertEquals("Provide Date 1", a.dateText1.getError().toString());

        a.dateText1.setText("05031990");
        a.dateText2.setText("1203");
        a.btnCalc.performClick();
        // With date 1 now complete, the error moves to date 2. The result card stays hidden and
        // nothing is saved to the contacts table.
        assertEquals("Provide Date 2", a.dateText2.getError().toString());
        assertEquals(View.GONE, a.card1.getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(a.db.getReadableDatabase(), "contacts"));
    }

    @Test
    public void typedDigitsAreClampedToARealDateAndTypedDate2EndsTheRange() throws Exception {
        MainActivity a = start();
        // Each watcher's calendar starts on today's date; make "today" the 31st.
        for (Object watcher : new Object[]{a.date1Watcher, a.date2Watcher}) {
            // The watchers' calendar field is private, so reflection is used to set its day.
            Field field = watcher.getClass().getDeclaredField("calendar");
            field.setAccessible(true);
            ((Calendar) field.get(watcher)).set(Calendar.DAY_OF_MONTH, 31);
        }
        // Day, month and year are each clamped. Month 13 becomes 12 and year 1930 rises to 1940;
        // 30 February 2001 becomes 28 February because 2001 is not a leap year; a zero day and
        // month become 1 and year 2101 falls to 2100.
        String[][] cases = {{"31131930", "31/12/1940"}, {"30022001", "28/02/2001"}, {"00002101", "01/01/2100"}};
        for (String[] c : cases) {
            a.dateText1.setText(c[0]);
            assertEquals(c[1], text(a.dateText1));
        }
        a.dateText2.setText("31042001");
        // April has 30 days, so 31 becomes 30; 30 April 2001 was a Monday.
        assertEquals("30/04/2001", text(a.dateText2));
        assertEquals(" Mon", text(a.txtDay2));
        a.dateText1.setText("05031990");
        a.btnCalc.performClick();
        // A typed date 2 ends the range at midnight, so no hours or minutes remain. 5 March 1990
        // to 5 March 2001 is 11 years holding three leap days, or 4018 days; 56 more days reach 30
        // April, giving 4074 days, or 11 years 1 month 25 days.
        assertEquals(" 4074 Days", text(a.txtDays));
        assertEquals(" 11 Years 1 Months 25 Days 0 Hour 0 Minutes ", text(a.txtCalc));
    }

    @Test
    public void nextBirthdayIsThisYearUnlessItsDayHasPassed() {
        // Pins the clock to 15 June 2025 at noon for this test only; @After still releases it.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 6, 15, 12, 0).getMillis());
        MainActivity a = start();
        // The birthday itself gives zero. 14 June has passed, so 15 June 2025 plus 11 months and
        // 30 days reaches 14 June 2026. 29 February moves to 28 February 2026, a common year, 8
        // months 13 days away.
        String[][] cases = {{"15061990", "0 Year 0 Month 0 Day", " 15-6-2025  Sunday"},
                {"14061990", "0 Year 11 Month 30 Day", " 14-6-2026  Sunday"},
                {"16061990", "0 Year 0 Month 1 Day", " 16-6-2025  Monday"},
                {"01011990", "0 Year 6 Month 17 Day", " 1-1-2026  Thursday"},
                {"01121990", "0 Year 5 Month 16 Day", " 1-12-2025  Monday"},
                {"29021992", "0 Year 8 Month 13 Day", " 28-2-2026  Saturday"}};
        for (String[] c : cases) {
            a.dateText1.setText(c[0]);
            a.btnCalc.performClick();
            // The typed digits serve as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], text(a.txtBirth));
            assertEquals(c[0], c[2], rows(a.recBirthday, R.id.txtBirthDate).get(0));
        }
    }

    @Test
    public void zodiacSignChangesOnEachCutoffDay() {
        MainActivity a = start();
        // Each token is DDMM followed by the expected sign, in pairs: the last day of one sign,
        // then the first day of the next. For example, 19 January is Capricorn and 20 January is
        // Aquarius.
        String cases = "1901Capricorn 2001Aquarius 1802Aquarius 1902Pisces 2003Pisces 2103Aries 1904Aries "
                + "2004Taurus 2005Taurus 2105Gemini 2006Gemini 2106Cancer 2207Cancer 2307Leo 2208Leo 2308Virgo "
                + "2209Virgo 2309Libra 2210Libra 2310Scorpio 2111Scorpio 2211Sagittarius 2112Sagittarius 2212Capricorn";
        for (String c : cases.split(" ")) {
            a.dateText1.setText(c.substring(0, 4) + "1990");
            a.btnCalc.performClick();
            // Only the part before the dash is checked, because the text carries a second name
            // after it.
            assertTrue(c + " gave " + text(a.txtZodiac), text(a.txtZodiac).startsWith(c.substring(4) + " - "));
        }
    }

    @Test
    public void pickedDateAndBirthTimeEnterTheDifference() {
        MainActivity a = start();
        // With false, the picker's result fills date 1. The listener is called directly with
        // zero-based month 2, which is March, instead of clicking OK.
        a.showDatePicker(false);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dpd = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        dpd.getOnDateSetListener().onDateSet(dpd, 1990, 2, 5);
        assertEquals("05/03/1990", text(a.dateText1));
        assertEquals(" Mon", text(a.txtDay1));

        // txtTime2 opens a time picker tagged Timepickerdialog; 06:05 is shown with the hour
        // padded and the minute not.
        a.txtTime2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog tpd = (TimePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        tpd.getOnTimeSetListener().onTimeSet(tpd, 6, 5, 0);
        assertEquals(" 06 : 5", text(a.txtTime2));
        a.btnCalc.performClick();
        // The expected age uses 06:05 as the birth time, so the picked time joins the birth date
        // while the end stays at the pinned 10:30.
        DateTime birth = new DateTime(1990, 3, 5, 6, 5, 0, 0);
        assertEquals(ymdhm(birth), text(a.txtCalc));
        assertEquals(" " + diff(birth, PeriodType.hours()) + " Hours", text(a.txtHours));
    }

    @Test
    public void historyStoresOnceListsNewestFirstLoadsDeletesAndClears() {
        MainActivity a = start();
        a.imgRecent.performClick();
        // With no history, the dialog shows the empty view and hides the list.
        assertTrue(a.recentDialog.isShowing());
        assertEquals(View.VISIBLE, a.linNoRecent.getVisibility());
        assertEquals(View.GONE, a.recHistory.getVisibility());
        a.recentDialog.dismiss();

        a.dateText1.setText("05031990");
        a.btnCalc.performClick();
        a.dateText1.setText("12111985");
        a.btnCalc.performClick();
        a.imgRecent.performClick();
        // Calculating again with the same date 1 while the dialog is open still leaves two rows,
        // so a repeated date is not stored twice.
        a.btnCalc.performClick();
        assertEquals(2, DatabaseUtils.queryNumEntries(a.db.getReadableDatabase(), "contacts"));
        assertEquals(View.GONE, a.linNoRecent.getVisibility());
        // Entries are listed newest first, as day-month-year without padding.
        assertEquals(Arrays.asList(" 12-11-1985", " 5-3-1990"), rows(a.recHistory, R.id.txtRecentDate));

        // Tapping an entry loads its date into date 1 together with its weekday, and closes the
        // dialog.
        a.recHistory.getChildAt(1).performClick();
        assertFalse(a.recentDialog.isShowing());
        assertEquals("05/03/1990", text(a.dateText1));
        assertEquals(" Mon", text(a.txtDay1));

        a.imgRecent.performClick();
        // Lays out the reopened list so getChildAt has children to click.
        rows(a.recHistory, R.id.txtRecentDate);
        a.recHistory.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete?", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The delete icon asks first; only the positive button removes the newest entry.
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(" 5-3-1990"), rows(a.recHistory, R.id.txtRecentDate));

        // Clear all empties the table as soon as it is clicked, with no confirmation, and the
        // empty view comes back.
        a.recentDialog.findViewById(R.id.imgClearAll).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(a.db.getReadableDatabase(), "contacts"));
        assertEquals(View.VISIBLE, a.linNoRecent.getVisibility());
    }

    @Test
    public void backPressesAreCountedAndEveryTenthAsksForARating() {
        MainActivity a = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // With no count stored, one press stores 9 and lets the activity finish.
        a.onBackPressed();
        assertEquals(9, prefs.getInt("rate", 0));
        assertTrue(a.isFinishing());

        MainActivity b = start();
        // Both activities share the default preferences. With 19 or 29 stored, a press shows a
        // dialog instead of finishing.
        prefs.edit().putInt("rate", 19).commit();
        b.onBackPressed();
        assertFalse(b.isFinishing());
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(rate, DialogInterface.BUTTON_POSITIVE);
        // Rate starts a market view intent for the app's own package.
        Intent market = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=computing.age.agecalculator", market.getDataString());

        prefs.edit().putInt("rate", 29).commit();
        b.onBackPressed();
        assertFalse(b.isFinishing());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Exit is the negative button and finishes the activity.
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
    }

    @Test
    public void famousPeopleAreListedUnderTheWeekdayTheyWereBornOn() {
        // Each entry ends with a dd-MM-yyyy date in its last parentheses, and that date's weekday
        // must be the day the entry is listed under. An unknown day name gives an empty list.
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            List<String> people = FamousPeopleSource.forDay(day);
            assertFalse(day, people.isEmpty());
            for (String p : people) {
                String date = p.substring(p.lastIndexOf('(') + 1, p.lastIndexOf(')'));
                assertEquals(p, day, weekday(DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date)));
            }
        }
        assertTrue(FamousPeopleSource.forDay("Funday").isEmpty());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Alert buttons post their listener call to the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Uses English names so the expected text does not depend on the device locale.
     */
    private static String weekday(DateTime date) {
        return date.dayOfWeek().getAsText(Locale.ENGLISH);
    }

    /**
     * For a single-field period type, field 0 holds the whole difference from birth to the pinned
     * now in that unit.
     */
    private int diff(DateTime birth, PeriodType type) {
        return new Period(birth, now, type).getValue(0);
    }

    /**
     * Copies txtCalc's format, including the trailing space.
     */
    private String ymdhm(DateTime birth) {
        Period p = new Period(birth, now, PeriodType.yearMonthDayTime());
        return " " + p.getYears() + " Years " + p.getMonths() + " Months " + p.getDays() + " Days "
                + p.getHours() + " Hour " + p.getMinutes() + " Minutes ";
    }

    /** Lays the list out at full height and returns the text of each row's view textId. */
    private static List<String> rows(RecyclerView list, int textId) {
        // An unspecified height lets the RecyclerView lay out every item, so every row becomes a
        // child and is read in order.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
