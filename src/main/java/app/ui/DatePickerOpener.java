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
    // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so the dialog opens
    // on today.
    DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerCallback(this.activity), 
            calendar.get(1), 
            calendar.get(2), 
            calendar.get(5));


    // GregorianCalendar months are zero-based, so this value is 1 May 1940.
    dialog.setMinDate(new GregorianCalendar(1940, 4, 1));
    dialog.setMaxDate(calendar);

    dialog.setThemeDark(true);
    
    dialog.show(this.activity.getSupportFragmentManager(), "Datepickerdialog");
  }
}
