/*
 * Turns two typed or picked dates into the span between them, shown in several units, and adds
 * weekday labels, famous names and upcoming birthdays for the first date. Each entry field has its
 * own TextWatcher. It reformats the digits as DD/MM/YYYY, clamps them once eight are present and
 * stores the result in firstDate or secondDate at midnight. Date pickers only write text into
 * those fields, so their dates also pass through the watchers, and time pickers then change the
 * hour and minute. The calculate button reads firstDate, secondDate, nextBirthday and the current
 * day fields, and shows results only when both fields have reached eight digits.
 */
package computing.age.agecalculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.apptutti.ad.ADManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import famous.FamousPeopleSource;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import app.ui2.BirthdayAdapter;
import app.ui2.FamousNamesAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    // 初始化变量
    public RecyclerView recBirth; // 这里将接收 ArrayList
    public RecyclerView recFamous;
    /**
     * Names returned by FamousPeopleSource for the first date's weekday; it is reset to an empty
     * list in onCreate and replaced whenever a first date is completed.
     */
    public ArrayList<String> famousList;
    public TextView txtCalc;
    public TextView txtBD1;
    public EditText dateEntryField1;
    public EditText dateEntryField2;
    /**
     * The span runs from firstDate to secondDate, so a first date later than the second gives
     * negative counts. Both are rebuilt at midnight on each complete date entry, so a time must be
     * chosen after the date to survive.
     */
    public DateTime secondDate, firstDate;
    /**
     * Today's day, month and year from onCreate; the next-birthday logic and the countdown both
     * compare against these rather than reading the clock again.
     */
    public int currentMonth, currentYear, currentDay;
    /**
     * Number of digits the first watcher last saw; the calculate button rejects the first date
     * until this reaches 8.
     */
    public int dateDigits1;
    public int dateDigits2;
    //  触发计算的按钮
    public Button btnCalc;
    //  打开日期选择器
    public ImageView imgDate1;
    public ImageView imgDate2;
    /**
     * The four result cards are switched to visible by the calculate button once both dates are
     * complete.
     */
    public CardView card1;
    public CardView card2;
    public CardView card3;
    public CardView card4;
    // 展示所选择日期的日期名称
    public TextView txtDayName1;
    public TextView txtDayName2;
    //  展示所选日期的著名人物
    public TextView txtFamous;
    //  日期输入格式化
    public TextWatcher firstDateWatcher = new TextWatcher() {
        // Last text this watcher wrote into the field, used both to ignore its own setText call
        // and to tell whether the digits changed.
        public String current = "";
        // Placeholder letters that fill the positions not yet typed, taken from the index equal to
        // the digit count.
        public String mask = "DDMMYYYY";
        // Reused only to find how many days the chosen month has in the chosen year.
        public Calendar calendar = Calendar.getInstance();

        // Runs on every edit, including the setText calls from the date picker and from this
        // method itself. Strips the text to digits, rebuilds it as DD/MM/YYYY with placeholders,
        // and once eight digits exist clamps them into a real date and updates firstDate, the
        // weekday label, the famous list and nextBirthday.
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // The setText at the end of this method fires this listener again with the same text;
            // this check stops that recursion.
            if (!text.toString().equals(current)) {
                // Slashes and placeholder letters are removed, leaving the digits and any dot.
                String digits = text.toString().replaceAll("[^\\d.]", "");
                String padded;
                String previousDigits = current.replaceAll("[^\\d.]", "");
                int length = digits.length();
                // 光标位置：数字个数加上已插入的斜杠数
                int digitIndex = 2;
                int cursor = length;
                // Adds one position for each slash the cursor has passed, at most two. With 5
                // digits the loop runs for indexes 2 and 4, so the cursor goes to 7, just after
                // the fifth digit in "12/03/4YYY"; with 2 digits it lands at 3, just past the
                // first slash.
                while (digitIndex <= length && digitIndex < 6) {
                    cursor++;
                    digitIndex += 2;
                }
                // When the digit string is unchanged, as when a slash or placeholder was deleted,
                // the cursor steps back one place instead of jumping forward.
                int selection = digits.equals(previousDigits) ? cursor - 1 : cursor;
                // Set before any parsing, so a short or partly deleted entry immediately blocks
                // the calculate button again.
                dateDigits1 = digits.length();
                String pattern = "%02d%02d%02d";
                // Fewer than eight digits: e.g. "123" plus mask.substring(3) gives "123MYYYY",
                // shown as "12/3M/YYYY".
                if (digits.length() < 8) {
                    padded = new StringBuilder(digits).append(mask.substring(digits.length())).toString();
                } else {
                    // Only the first eight digits are parsed; any extra digits are dropped when
                    // the text is rebuilt from the formatted values below.
                    int day = Integer.parseInt(digits.substring(0, 2));
                    int month = Integer.parseInt(digits.substring(2, 4));
                    int year = Integer.parseInt(digits.substring(4, 8));
                    // Month is forced into 1 to 12, so "15" becomes 12 and "00" becomes 1.
                    if (month > 12) {
                        month = 12;
                    } else if (month < 1) {
                        month = 1;
                    }
                    // The day is set to 1 before the month so that a leftover day such as 31
                    // cannot roll the calendar into the following month and give the wrong month
                    // length.
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, month - 1);
                    // Year is clamped to 1940..2100 before it is set, so the leap-year check uses
                    // the clamped year: a year of 1900 becomes 1940, and day 29 of month 02 stays
                    // valid.
                    if (year < 1940) {
                        year = 1940;
                    } else if (year > 2100) {
                        year = 2100;
                    }
                    calendar.set(Calendar.YEAR, year);
                    // Day is limited to the real length of that month, e.g. day 31 with month 02
                    // in a non-leap year becomes 28, and day 00 becomes 1.
                    if (day > calendar.getActualMaximum(Calendar.DATE)) {
                        day = calendar.getActualMaximum(Calendar.DATE);
                    } else if (day < 1) {
                        day = 1;
                    }
                    padded = String.format(pattern, day, month, year);
                    // The stored instant is midnight in the default time zone; any earlier time
                    // chosen for this date is discarded here.
                    firstDate = new DateTime(year, month, day, 0, 0, 0, 0);
                    String dayName = firstDate.dayOfWeek().getAsText(Locale.getDefault());
                    // The famous list is looked up by the weekday name in the device's default
                    // locale, and the list and heading are replaced at once.
                    famousList = FamousPeopleSource.forDay(dayName);
                    MainActivity.showFamousPeople(MainActivity.this, famousList, dayName);
                    System.out.println("DAY==" + dayName);
                    txtDayName1.setVisibility(View.VISIBLE);
                    // The label shows the first three characters of the localized weekday name
                    // after a leading space.
                    txtDayName1.setText(new StringBuilder(" ").append(dayName.substring(0, 3)).toString());
                    // 计算下一个生日
                    int thisMonth = currentMonth;
                    // The birthday falls this year if its month is later than today's, or the same
                    // month with a day on or after today; otherwise next year. With today on the
                    // 15th of month 6, a birthday on day 10 of month 6 goes to next year and day
                    // 15 of month 6 stays this year.
                    if (thisMonth == month) {
                        if (day < currentDay) {
                            nextBirthday = firstDate.withYear(currentYear + 1);
                        } else {
                            nextBirthday = firstDate.withYear(currentYear);
                        }
                    } else if (month > thisMonth) {
                        nextBirthday = firstDate.withYear(currentYear);
                    } else {
                        nextBirthday = firstDate.withYear(currentYear + 1);
                    }
                }
                String dd = padded.substring(0, 2);
                String mm = padded.substring(2, 4);
                String yyyy = padded.substring(4, 8);
                // A step back from position 0 would give -1, which is not a valid selection.
                if (selection < 0) {
                    selection = 0;
                }
                // Rebuilt from the padded eight characters; storing it in current before setText
                // is what lets the guard above recognise the echo.
                current = String.format("%s/%s/%s", dd, mm, yyyy);
                dateEntryField1.setText(current);
                System.out.println(new StringBuilder("CUR==").append(current).append("  ").append(selection).toString());
                // The cursor is capped at the text length, ten characters for DD/MM/YYYY.
                dateEntryField1.setSelection(selection < current.length() ? selection : current.length());
            }
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
        }
    };
    public TextWatcher secondDateWatcher = new TextWatcher() {
        public String current = "";
        public String mask = "DDMMYYYY";
        public Calendar calendar = Calendar.getInstance();

        // Same reformatting, cursor and clamping steps as the first watcher, but it only sets
        // secondDate, dateDigits2 and the second weekday label; it loads no famous names and
        // computes no birthday.
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (!text.toString().equals(current)) {
                String digits = text.toString().replaceAll("[^\\d.]", "");
                String padded;
                String previousDigits = current.replaceAll("[^\\d.]", "");
                int length = digits.length();
                // 光标位置：数字个数加上已插入的斜杠数
                int digitIndex = 2;
                int cursor = length;
                while (digitIndex <= length && digitIndex < 6) {
                    cursor++;
                    digitIndex += 2;
                }
                int selection = digits.equals(previousDigits) ? cursor - 1 : cursor;
                // Because onCreate writes today's date into this field, this count is already 8 at
                // start, so the button only waits for the first date.
                dateDigits2 = digits.length();
                String pattern = "%02d%02d%02d";
                if (digits.length() < 8) {
                    padded = new StringBuilder(digits).append(mask.substring(digits.length())).toString();
                } else {
                    int day = Integer.parseInt(digits.substring(0, 2));
                    int month = Integer.parseInt(digits.substring(2, 4));
                    int year = Integer.parseInt(digits.substring(4, 8));
                    if (month > 12) {
                        month = 12;
                    } else if (month < 1) {
                        month = 1;
                    }
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, month - 1);
                    if (year < 1940) {
                        year = 1940;
                    } else if (year > 2100) {
                        year = 2100;
                    }
                    calendar.set(Calendar.YEAR, year);
                    if (day > calendar.getActualMaximum(Calendar.DATE)) {
                        day = calendar.getActualMaximum(Calendar.DATE);
                    } else if (day < 1) {
                        day = 1;
                    }
                    padded = String.format(pattern, day, month, year);
                    // Midnight of the clamped date; any time picked earlier for the end date is
                    // lost when the date is re-entered.
                    secondDate = new DateTime(year, month, day, 0, 0, 0, 0);
                    txtDayName2.setVisibility(View.VISIBLE);
                    txtDayName2.setText(new StringBuilder(" ").append(secondDate.dayOfWeek().getAsText(Locale.getDefault()).substring(0, 3)).toString());
                }
                String dd = padded.substring(0, 2);
                String mm = padded.substring(2, 4);
                String yyyy = padded.substring(4, 8);
                if (selection < 0) {
                    selection = 0;
                }
                current = String.format("%s/%s/%s", dd, mm, yyyy);
                dateEntryField2.setText(current);
                System.out.println(new StringBuilder("CUR==").append(current).append("  ").append(selection).toString());
                dateEntryField2.setSelection(selection < current.length() ? selection : current.length());
            }
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * First date's month and day moved to the current or following year, set by the first watcher
     * or the first-date picker; until then it holds the moment onCreate ran.
     */
    public DateTime nextBirthday;
    /**
     * Ten consecutive yearly birthdays starting at nextBirthday, rebuilt on each calculation.
     */
    public ArrayList<DateTime> birthdays;
    public TextView txtYears;
    public TextView txtMonths;
    public TextView txtWeeks;
    public TextView txtDays;
    public TextView txtHours;
    public TextView txtMinutes;
    public TextView txtSeconds;
    public TextView txtBirth;
    public TextView txtTime1;
    public TextView txtTime2;

    public ImageView imgTime1;

    public ImageView imgTime2;

    /**
     * Replaces the heading and the whole famous-names adapter; called after a first date is
     * completed by typing or by the picker.
     */
    public static void showFamousPeople(MainActivity activity, ArrayList<String> famousList, String day) {
        activity.txtFamous.setText("Famous People Born on " + day);
        activity.recFamous.setAdapter(new FamousNamesAdapter(activity, famousList));
    }

    /**
     * Finds every view, attaches both watchers, fills the second field with today's date and wires
     * the pickers and the calculate button. Watchers are attached before the second field's text
     * is set, so that setText already runs the second watcher.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the banner through the ADManager singleton; the pause and resume callbacks below
        // forward to the same object.
        ADManager.getInstance().BannerAds(this);
        imgDate1 = findViewById(R.id.date1);
        imgDate2 = findViewById(R.id.date2);
        btnCalc = findViewById(R.id.btnCalc);
        txtTime1 = findViewById(R.id.txtTime1);
        txtTime2 = findViewById(R.id.txtTime2);
        imgTime1 = findViewById(R.id.imgTime1);
        imgTime2 = findViewById(R.id.imgTime2);
        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);
        card4 = findViewById(R.id.card4);
        txtDayName1 = findViewById(R.id.txtDayName1);
        txtDayName2 = findViewById(R.id.txtDayName2);
        txtFamous = findViewById(R.id.txtFamous);
        recFamous = findViewById(R.id.recFamous);
        // The famous list is laid out vertically, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recFamous.setLayoutManager(linearLayoutManager);
        famousList = new ArrayList<>();
        dateEntryField1 = findViewById(R.id.date_entry_field1);
        dateEntryField2 = findViewById(R.id.date_entry_field2);
        dateEntryField1.addTextChangedListener(firstDateWatcher);
        dateEntryField2.addTextChangedListener(secondDateWatcher);
        txtBD1 = findViewById(R.id.txtBD1);
        secondDate = new DateTime();
        firstDate = new DateTime();
        nextBirthday = new DateTime();
        txtCalc = findViewById(R.id.txtCalc);
        recBirth = findViewById(R.id.recBirth);
        // Birthday rows also use a vertical, non-reversed list, built from the application
        // context.
        recBirth.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthIndex = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);
        Calendar calendar2 = new GregorianCalendar(year, monthIndex, dayOfMonth);
        System.out.println(new StringBuilder("TIME==").append(calendar2.getTime()).toString());
        // Today at midnight. Calendar months start at 0 and Joda months at 1, hence the +1.
        secondDate = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0, 0, 0);
        String dayOfWeek = secondDate.dayOfWeek().getAsText(Locale.getDefault());
        // A zero-based month below 9 is month 1 to 9, which needs a leading zero; the day gets the
        // same padding below.
        String month = calendar.get(Calendar.MONTH) < 9 ? "0" + (calendar.get(Calendar.MONTH) + 1) : "" + (calendar.get(Calendar.MONTH) + 1);
        String sDate = String.format("%s/%s/%s", calendar.get(Calendar.DATE) < 10 ? "0" + calendar.get(Calendar.DATE) : "" + calendar.get(Calendar.DATE), month, calendar.get(Calendar.YEAR));
        // This text goes through secondDateWatcher, which reparses it, sets secondDate again and
        // counts eight digits.
        dateEntryField2.setText(sDate);
        txtDayName2.setVisibility(View.VISIBLE);
        txtDayName2.setText(new StringBuilder(" ").append(dayOfWeek.substring(0, 3)).toString());
        DateTime today = new DateTime();
        // Captured once per onCreate, so an activity left open past midnight keeps comparing
        // against the earlier day.
        currentMonth = today.getMonthOfYear();
        currentYear = today.getYear();
        currentDay = today.getDayOfMonth();
        txtYears = findViewById(R.id.txtYears);
        txtMonths = findViewById(R.id.txtMonths);
        txtWeeks = findViewById(R.id.txtWeeks);
        txtDays = findViewById(R.id.txtDays);
        txtHours = findViewById(R.id.txtHours);
        txtMinutes = findViewById(R.id.txtMinutes);
        txtSeconds = findViewById(R.id.txtSeconds);
        txtBirth = findViewById(R.id.txtBirth);
        // The first icon opens the picker for the first date, which is capped at today; the second
        // opens it for the end date without an upper bound.
        imgDate1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showDatePicker(true);
            }
        });
        imgDate2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showDatePicker(false);
            }
        });
        // This label and the imgTime1 icon both set the hour and minute of secondDate. The end
        // label and imgTime2 set firstDate instead.
        txtTime1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the soft keyboard before the dialog opens, so it does not stay over the
                // time picker.
                View content = MainActivity.this.findViewById(android.R.id.content);
                if (content != null) {
                    ((InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(content.getWindowToken(), 0);
                }
                Calendar instance = Calendar.getInstance();
                // The dialog opens at the current hour and minute in 24-hour mode and is shown
                // through the support fragment manager.
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
                        if (hourOfDay < 10) {
                            txtTime1.setText(new StringBuilder(" 0").append(hourOfDay).append(" : ").append(minute).toString());
                        } else {
                            txtTime1.setText(new StringBuilder(" ").append(hourOfDay).append(" : ").append(minute).toString());
                        }
                        // Joda DateTime is immutable, so each setCopy returns a new instance that
                        // must be assigned back; hour is set first, then minute, keeping the date
                        // part.
                        secondDate = secondDate.hourOfDay().setCopy(hourOfDay);
                        secondDate = secondDate.minuteOfHour().setCopy(minute);
                        System.out.println(new StringBuilder("STAR== ").append(secondDate.getYear()).append(" ").append(secondDate.getMonthOfYear()).append(" ").append(secondDate.getDayOfMonth()).append(" ").append(secondDate.getHourOfDay()).append(" ").append(secondDate.getMinuteOfHour()).append(" ").toString());
                    }
                }, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        txtTime2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar instance = Calendar.getInstance();
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
                        if (hourOfDay < 10) {
                            txtTime2.setText(new StringBuilder(" 0").append(hourOfDay).append(" : ").append(minute).toString());
                        } else {
                            txtTime2.setText(new StringBuilder(" ").append(hourOfDay).append(" : ").append(minute).toString());
                        }
                        // The end-time label changes firstDate's hour and minute, so it shifts the
                        // start of the span.
                        firstDate = firstDate.hourOfDay().setCopy(hourOfDay);
                        firstDate = firstDate.minuteOfHour().setCopy(minute);
                        System.out.println("TIME== 2 " + hourOfDay + " " + minute + " " + second);
                    }
                }, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Same behaviour as the txtTime1 listener without hiding the keyboard: sets the hour and
        // minute of secondDate.
        imgTime1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Calendar instance = Calendar.getInstance();
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
                        if (hourOfDay < 10) {
                            txtTime1.setText(new StringBuilder(" 0").append(hourOfDay).append(" : ").append(minute).toString());
                        } else {
                            txtTime1.setText(new StringBuilder(" ").append(hourOfDay).append(" : ").append(minute).toString());
                        }
                        secondDate = secondDate.hourOfDay().setCopy(hourOfDay);
                        secondDate = secondDate.minuteOfHour().setCopy(minute);
                        System.out.println(new StringBuilder("STAR== ").append(secondDate.getYear()).append(" ").append(secondDate.getMonthOfYear()).append(" ").append(secondDate.getDayOfMonth()).append(" ").append(secondDate.getHourOfDay()).append(" ").append(secondDate.getMinuteOfHour()).append(" ").toString());
                    }
                }, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Same behaviour as the txtTime2 listener: sets the hour and minute of firstDate.
        imgTime2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar instance = Calendar.getInstance();
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
                        if (hourOfDay < 10) {
                            txtTime2.setText(new StringBuilder(" 0").append(hourOfDay).append(" : ").append(minute).toString());
                        } else {
                            txtTime2.setText(new StringBuilder(" ").append(hourOfDay).append(" : ").append(minute).toString());
                        }
                        firstDate = firstDate.hourOfDay().setCopy(hourOfDay);
                        firstDate = firstDate.minuteOfHour().setCopy(minute);
                        System.out.println("TIME== 2 " + hourOfDay + " " + minute + " " + second);
                    }
                }, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show(MainActivity.this.getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        // Checks the first field first, so only one field error shows at a time; on success it
        // fills every result view from the current date fields.
        btnCalc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The digit counts come from the watchers, so a date typed to eight digits or set
                // by a picker both pass.
                if (dateDigits1 < 8) {
                    dateEntryField1.setError("提供日期 1");
                } else if (dateDigits2 < 8) {
                    dateEntryField2.setError("提供日期 2");
                } else {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dateEntryField1.getWindowToken(), 0);
                    card1.setVisibility(View.VISIBLE);
                    card2.setVisibility(View.VISIBLE);
                    card3.setVisibility(View.VISIBLE);
                    card4.setVisibility(View.VISIBLE);
                    // Breaks the span into years, months, days, hours and minutes, each counted
                    // after the larger units are removed.
                    Period difference = new Period(firstDate, secondDate, PeriodType.yearMonthDayTime());
                    txtCalc.setText(new StringBuilder(" ").append(difference.getYears()).append(" 年份 ").append(difference.getMonths()).append(" 月 ").append(difference.getDays()).append(" 天 ").append(difference.getHours()).append(" 小时 ").append(difference.getMinutes()).append(" 分钟 ").toString());
                    // Each of these periods holds the whole span in a single unit, so e.g. the day
                    // count is the total number of days, not the remainder after months.
                    Period convertToYears = new Period(firstDate, secondDate, PeriodType.years());
                    Period convertToMonths = new Period(firstDate, secondDate, PeriodType.months());
                    Period convertToWeeks = new Period(firstDate, secondDate, PeriodType.weeks());
                    Period convertToDays = new Period(firstDate, secondDate, PeriodType.days());
                    Period convertToHours = new Period(firstDate, secondDate, PeriodType.hours());
                    Period convertToMinutes = new Period(firstDate, secondDate, PeriodType.minutes());
                    // The second count is an int, so a span longer than about 68 years makes Joda
                    // throw ArithmeticException, and the label then shows NA.
                    try {
                        Period convertToSeconds = new Period(firstDate, secondDate, PeriodType.seconds());
                        txtSeconds.setText(" " + convertToSeconds.getSeconds() + " 秒");
                    } catch (ArithmeticException e) {
                        txtSeconds.setText("NA");
                    }
                    txtYears.setText(new StringBuilder(" ").append(convertToYears.getYears()).append(" 年份").toString());
                    txtMonths.setText(new StringBuilder(" ").append(convertToMonths.getMonths()).append("  月").toString());
                    // Whole weeks plus leftover days: 17 total days give 2 weeks and 17 - 14 = 3
                    // days.
                    txtWeeks.setText(new StringBuilder(" ").append(convertToWeeks.getWeeks()).append(" 周 ").append(convertToDays.getDays() - (convertToWeeks.getWeeks() * 7)).append(" 天").toString());
                    txtDays.setText(new StringBuilder(" ").append(convertToDays.getDays()).append(" 天").toString());
                    txtHours.setText(new StringBuilder(" ").append(convertToHours.getHours()).append(" 小时").toString());
                    txtMinutes.setText(new StringBuilder(" ").append(convertToMinutes.getMinutes()).append(" 分钟").toString());
                    txtBD1.setText(new StringBuilder("从当前日期 : ").append(currentDay).append("-").append(currentMonth).append("-").append(currentYear).toString());
                    // The countdown starts at midnight today, so a birthday falling today gives 0
                    // years, 0 months and 0 days.
                    DateTime todayStart = new DateTime(currentYear, currentMonth, currentDay, 0, 0, 0);
                    Period untilBirthday = new Period(todayStart, nextBirthday, PeriodType.yearMonthDayTime());
                    txtBirth.setText(untilBirthday.getYears() + " 年 " + untilBirthday.getMonths() + " 月 " + untilBirthday.getDays() + " 天");
                    // 接下来10年的生日
                    birthdays = new ArrayList<>();
                    // Entry i is nextBirthday moved i years ahead, so the list starts with the
                    // upcoming birthday itself.
                    for (int i = 0; i < 10; i++) {
                        birthdays.add(nextBirthday.withYear(nextBirthday.getYear() + i));
                    }
                    recBirth.setAdapter(new BirthdayAdapter(MainActivity.this, birthdays));
                }
            }
        });
    }

    /**
     * Shows a dark date dialog opened at today. The chosen date is written into the field as
     * DD/MM/YYYY, so the matching watcher also runs; this method then sets the DateTime and labels
     * again directly.
     */
    public void showDatePicker(final boolean isSecondDate) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog newInstance = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                if (isSecondDate) {
                    // monthOfYear from the dialog starts at 0, so values 0 to 8 are months 1 to 9
                    // and get a leading zero.
                    String month = monthOfYear < 9 ? new StringBuilder("0").append(monthOfYear + 1).toString() : new StringBuilder("").append(monthOfYear + 1).toString();
                    String sDate = String.format("%s/%s/%s", dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth, month, year);
                    // This setText runs secondDateWatcher, which sets dateDigits2 to 8 and
                    // secondDate before the assignment on the next line.
                    dateEntryField2.setText(sDate);
                    secondDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
                    String dayOfWeek = secondDate.dayOfWeek().getAsText(Locale.getDefault());
                    txtDayName2.setVisibility(View.VISIBLE);
                    txtDayName2.setText(new StringBuilder(" ").append(dayOfWeek.substring(0, 3)).toString());
                    System.out.println("STAR== " + year + " " + monthOfYear + " " + dayOfMonth + " " + secondDate.getHourOfDay() + " " + secondDate.getMinuteOfHour() + " ");
                } else {
                    String month = monthOfYear < 9 ? new StringBuilder("0").append(monthOfYear + 1).toString() : new StringBuilder("").append(monthOfYear + 1).toString();
                    String sDate = String.format("%s/%s/%s", dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth, month, year);
                    dateEntryField1.setText(sDate);
                    firstDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
                    String dayOfWeek = firstDate.dayOfWeek().getAsText(Locale.getDefault());
                    famousList = FamousPeopleSource.forDay(dayOfWeek);
                    txtDayName1.setVisibility(View.VISIBLE);
                    txtDayName1.setText(new StringBuilder(" ").append(dayOfWeek.substring(0, 3)).toString());
                    MainActivity.showFamousPeople(MainActivity.this, famousList, dayOfWeek);
                    // 计算下一个生日
                    int thisMonth = currentMonth;
                    // Same this-year-or-next rule as in the first watcher, with the zero-based
                    // month shifted by one before comparing.
                    if (thisMonth == monthOfYear + 1) {
                        if (dayOfMonth < currentDay) {
                            nextBirthday = firstDate.withYear(currentYear + 1);
                        } else {
                            nextBirthday = firstDate.withYear(currentYear);
                        }
                    } else if (monthOfYear + 1 > thisMonth) {
                        nextBirthday = firstDate.withYear(currentYear);
                    } else {
                        nextBirthday = firstDate.withYear(currentYear + 1);
                    }
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        // The earliest pick is 1 May 1940.
        newInstance.setMinDate(new GregorianCalendar(1940, Calendar.MAY, 1));
        // Only the first date is capped at today; the end date can be picked in the future.
        if (!isSecondDate) {
            newInstance.setMaxDate(now);
        }
        newInstance.setThemeDark(true);
        newInstance.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Back closes this activity with finish().
     */
    public void onBackPressed() {
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Pause and resume are passed to the ad manager, each after the superclass call.
        ADManager.getInstance().onPause(this);
    }

    public void onResume() {
        super.onResume();
        ADManager.getInstance().onResume(this);
    }
}
