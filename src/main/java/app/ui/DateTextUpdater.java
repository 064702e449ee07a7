/*
 * Shows a picked date on Date_Days_Calculator and keeps it as a midnight DateTime in selectedDate.
 */
package app.ui;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

import computing.age.agecalculator.activities.Date_Days_Calculator;

public class DateTextUpdater
  implements DatePickerDialog.OnDateSetListener {
  public final Date_Days_Calculator calculator;

  public DateTextUpdater(Date_Days_Calculator calculator) {
    this.calculator = calculator;
  }

  @Override
  public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
    // Day and month are not zero-padded, e.g. " 7 - 3 - 1990" for 7 March 1990.
    calculator.dateText.setText(" " + dayOfMonth +
      " - " + (monthOfYear + 1) + " - " + year);
    this.calculator.selectedDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
  }
}
