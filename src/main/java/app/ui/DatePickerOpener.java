/*
 * Opens a dark-themed birthdate picker for AgeOtherPlanet, and the chosen date goes to a new
 * DatePickerCallback.
 */
package app.ui;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import computing.age.agecalculator.activities.AgeOtherPlanet;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerOpener
  implements View.OnClickListener
{
  public final AgeOtherPlanet activity;
  
  public DatePickerOpener(AgeOtherPlanet activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Calendar calendar = Calendar.getInstance();
    // The dialog opens on today.
    DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerCallback(this.activity), 
            calendar.get(Calendar.YEAR), 
            calendar.get(Calendar.MONTH), 
            calendar.get(Calendar.DAY_OF_MONTH));


    // The earliest date is 1 May 1940.
    dialog.setMinDate(new GregorianCalendar(1940, Calendar.MAY, 1));
    // Reusing the Calendar from the start date caps the range at the current moment, so no future
    // birthdate can be picked.
    dialog.setMaxDate(calendar);

    dialog.setThemeDark(true);
    
    // The tag names the dialog fragment in the activity's support fragment manager.
    dialog.show(this.activity.getSupportFragmentManager(), "Datepickerdialog");
  }
}
