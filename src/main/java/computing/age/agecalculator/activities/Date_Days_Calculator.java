/*
 * Date-plus-days calculator: the user picks a start date in a date picker, chooses before or after
 * with a two-way switch, types a number of days and presses calculate. The result date is then
 * shown as day - month - year together with its weekday name. The switch listener only stores the
 * direction in isAfter. Every check and the date arithmetic run in the calculate click handler,
 * which needs selectedDate set and a non-empty days field before computing. The picker hands its
 * result to a DateTextUpdater built with this activity.
 */
package computing.age.agecalculator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import computing.age.agecalculator.R;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DateTextUpdater;

import com.apptutti.ad.ADManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import lib.kingja.switchbutton.SwitchMultiButton;

public class Date_Days_Calculator extends AppCompatActivity {

    public TextView calculateButton, nextDayText, dayNameText, resultText,dateText;

    public EditText daysInput;
    public CardView resultCard;
    public String  inputText;
    public ImageView calendarIcon;
    /**
     * Left null by onCreate; the calculate handler shows a toast and does nothing else while it is
     * null.
     */
    public DateTime selectedDate;
    public int days;
    public boolean isAfter = true;
    public DateTime resultDate;
    public SwitchMultiButton switchButton;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.date_days_calculator);
        ADManager.getInstance().BannerAds(this);
        dateText=findViewById(R.id.txtDate);
        calendarIcon=findViewById(R.id.imgCal);
        daysInput=findViewById(R.id.edtNumber);
        calculateButton=findViewById(R.id.txtCalculate);
        nextDayText=findViewById(R.id.txtNextDay);
        dayNameText=findViewById(R.id.txtDayName);
        resultCard=findViewById(R.id.cardResult);
        resultText=findViewById(R.id.txtasa) ;
        // Starts as the current moment and is replaced on each calculation that gets past all
        // checks.
        resultDate=new DateTime();
        switchButton=findViewById(R.id.switch_btn);


        switchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Position 0 means add days; any other position means subtract.
                isAfter = position == 0;
            }
        });
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View view) {
                // Checks run in order: date first, then an empty field, then the parse. Each
                // failure stops before any date is computed.
                if (selectedDate==null){
                    Toast.makeText(Date_Days_Calculator.this, "选择日期", Toast.LENGTH_SHORT).show();
                }else {
                    inputText =daysInput.getText().toString();
                    if (TextUtils.isEmpty(inputText)){
                        daysInput.setError("输入天数");
                    }else {

                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(daysInput.getWindowToken(), 0);
                        resultCard.setVisibility(View.VISIBLE);
                        // The result card is shown before parsing. A count past the int range gets
                        // the same field error, and the card keeps its earlier text.
                        try {
                            // parseInt accepts a leading minus, so -5 with after selected moves
                            // five days back.
                            days = Integer.parseInt(inputText);
                        } catch (NumberFormatException e) {
                            daysInput.setError("输入天数");
                            return;
                        }

                        // isAfter starts true, so plusDays(days) is used unless isAfter is changed; the
                        // label text follows the same choice.
                        if (isAfter){
                            // Example: a selected date of 10 March 2024 with 30 days gives 9 April
                            // 2024 when adding. Subtracting gives 9 February 2024, since 2024 has
                            // a 29 February.
                            resultDate= selectedDate.plusDays(days);
                            resultText.setText("之后的日期 " + days + " 天");
                        }else{
                            resultDate= selectedDate.minusDays(days);
                            resultText.setText("之前的日期 " + days + " 天");
                        }
                        // Shows day, month and year of the result in that order, joined by " - ".
                        nextDayText.setText(" "+resultDate.getDayOfMonth()+" - "+
                                resultDate.getMonthOfYear()+" - "+resultDate.getYear());
                        // Weekday name in the device's default locale; for 9 April 2024 in English
                        // this is Tuesday.
                        String nameOfDay = resultDate.dayOfWeek().getAsText(Locale.getDefault());
                        dayNameText.setText(nameOfDay);

                    }
                }
            }
        });

    }

    /**
     * Opens the picker on today's date, passing Calendar's zero-based month through unchanged.
     * Dates can be chosen from 1 May 1940 up to the current moment, so a future start date can't
     * be picked. The chosen date goes to the DateTextUpdater listener.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DateTextUpdater(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setMinDate(new GregorianCalendar(1940, Calendar.MAY, 1));
        // The same calendar instance supplies both the initial selection and the upper bound, so
        // both are today.
        dialog.setMaxDate(calendar);
        dialog.setThemeDark(true);
        dialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad manager is told of resume and pause in step with this activity's lifecycle.
        ADManager.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ADManager.getInstance().onPause(this);
    }

    }
