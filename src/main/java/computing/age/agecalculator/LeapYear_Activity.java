/*
 * Leap-year screen: as the user types a year, once the field holds exactly four characters it
 * hides the keyboard, parses the year, shows the three result cards, states whether the year is
 * leap, shows the count of days from 1 January of that year to 1 January of the next, and hands
 * the year to a month list adapter. All of that work happens inside the text watcher's
 * onTextChanged; the lifecycle overrides only forward resume and pause to the ad manager.
 */
package computing.age.agecalculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.apptutti.ad.ADManager;

import app.ui2.MonthAdapter;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class LeapYear_Activity extends AppCompatActivity {

    public EditText yearInput;
    public CardView firstCard,secondCard,thirdCard;
    public TextView leapResult,yearSummary;
    public RecyclerView monthList;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.leap_year);
        // The banner request takes only this activity and is made before any view is looked up.
        ADManager.getInstance().BannerAds(this);
        yearInput=findViewById(R.id.edtYear);
        firstCard=findViewById(R.id.card1);
        secondCard=findViewById(R.id.card2);
        thirdCard=findViewById(R.id.card3);
        leapResult=findViewById(R.id.txtLeap);
        yearSummary=findViewById(R.id.txtyear);
        monthList=findViewById(R.id.recMonth);
        // false keeps the normal, non-reversed order.
        monthList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));

        // Only onTextChanged does anything. It runs after every edit, so typing 2024 fires it four
        // times and only the last call, at length 4, computes. Deleting back to three characters
        // leaves the cards and texts as they were.
        yearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                System.out.println("LE=="+start+"  "+before+"  "+count);
                if (charSequence.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(yearInput.getWindowToken(), 0);

                    // At this point the field already holds the new text, so it carries the same
                    // four characters as charSequence.
                    int year=Integer.parseInt(yearInput.getText().toString());
                    // Move the current date into the entered year and check that year for a leap year
                    DateTime inputDate = new DateTime();
                    DateTime leap = inputDate.withYear(year);
                    // isLeap looks only at the year field, so the month and day taken from today
                    // don't affect it: 2024 gives true, 1900 false, 2000 true.
                    boolean isLeapYear = leap.year().isLeap();
                    firstCard.setVisibility(View.VISIBLE);
                    secondCard.setVisibility(View.VISIBLE);
                    thirdCard.setVisibility(View.VISIBLE);
                    if (isLeapYear) {
                        leapResult.setText("年 "+year+" 是闰年");

                    } else {
                        leapResult.setText("年 "+year+" 不是闰年");
                    }

                    // Days from January 1st of the year to the same date one year later
                    LocalDate localDate=new LocalDate(year,1,1);
                    // Keeps localDate itself when rounding lands on the same millisecond;
                    // otherwise builds a new LocalDate in the same chronology.
                    LocalDate nextYear = localDate.plusYears(1);
                    // Worked: 2024 gives 366 and 2023 gives 365, in line with the leap result
                    // shown above.
                    yearSummary.setText("总天数 - " + Days.daysBetween(localDate, nextYear).getDays());
                    // Each four-character entry builds a new adapter that replaces any earlier one
                    // on the list.
                    MonthAdapter monthAdapter=new MonthAdapter(LeapYear_Activity.this,year);
                    monthList.setAdapter(monthAdapter);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are passed to the ad manager in step with this activity's lifecycle.
        ADManager.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ADManager.getInstance().onPause(this);
    }

}
