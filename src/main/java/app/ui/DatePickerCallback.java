/*
 * Receives the date chosen in AgeOtherPlanet's picker. It writes the date into the birthdate field
 * as day/month/year, with the day and month padded to two digits, and stores it as a midnight
 * DateTime in activity.birthDate.
 */
package app.ui;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

import computing.age.agecalculator.activities.AgeOtherPlanet;

public class DatePickerCallback implements DatePickerDialog.OnDateSetListener
{
  public final AgeOtherPlanet activity;
  
  public DatePickerCallback(AgeOtherPlanet activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
  {
    String prefix;
    // The picker's monthOfYear is zero-based, hence the +1 here, in the text and in DateTime.
    if (monthOfYear + 1 < 10) {
      prefix = "0";
    } else {
      prefix = "";
    }
    String month = prefix + (monthOfYear + 1);
    if (dayOfMonth < 10) {
      prefix = "0";
    } else {
      prefix = "";
    }
    // E.g. year 1990, monthOfYear 2 and day 7 give 07/03/1990, ten characters.
    String date = String.format("%s/%s/%s", prefix + dayOfMonth, month, year);
    this.activity.birthDateInput.setText(date);
    this.activity.birthDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
    // Next birthday; the value is not kept
    if (this.activity.currentMonth == monthOfYear + 1) {
      // Inside the birth month, a day already past this month points to next year, while today or
      // later points to this year.
      if (dayOfMonth < this.activity.currentDay) {
        this.activity.birthDate.withYear(this.activity.currentYear + 1);
      } else {
        this.activity.birthDate.withYear(this.activity.currentYear);
      }
    } else if (monthOfYear + 1 > this.activity.currentMonth) {
      this.activity.birthDate.withYear(this.activity.currentYear);
    } else {
      this.activity.birthDate.withYear(this.activity.currentYear + 1);
    }
  }
}
