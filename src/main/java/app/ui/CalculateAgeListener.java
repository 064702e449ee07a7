/*
 * Handles the calculate tap on AgeOtherPlanet. After checking the birthdate input, it hides the
 * keyboard and shows the result panels. It writes the age between the activity's birthDate and
 * currentDate as years, months and days, and also as total days and years. It then rebuilds the
 * per-planet list from the total day count and hands that list to a new PlanetAdapter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.joda.time.Period;
import org.joda.time.PeriodType;

import models.PlanetRecord;

import app.ui2.PlanetAdapter;

import computing.age.agecalculator.activities.AgeOtherPlanet;

import java.util.ArrayList;

public class CalculateAgeListener implements View.OnClickListener {
    public final AgeOtherPlanet activity;

    public CalculateAgeListener(AgeOtherPlanet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A dateLength below 8 stops here with an error on the field, and nothing else on screen
        // changes.
        if (activity.dateLength < 8) {
            activity.birthDateInput.setError("Enter Birthdate");
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.birthDateInput.getWindowToken(), 0);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.planetLayout.setVisibility(View.VISIBLE);
        activity.ageLayout.setVisibility(View.VISIBLE);
        // yearMonthDay splits the span into years, months and days, with no weeks field.
        Period age = new Period(activity.birthDate, activity.currentDate, PeriodType.yearMonthDay());
        activity.ageText.setText(" " + age.getYears() + " Years " + age.getMonths() + " Months " + age.getDays() + " Days ");
        // A days-only PeriodType puts the whole span into getDays, so an age of roughly 27 years
        // comes out as about 10000.
        Period ageInDays = new Period(activity.birthDate, activity.currentDate, PeriodType.days());
        activity.totalDays = ageInDays.getDays();
        double days = activity.totalDays;
        activity.totalDaysText.setText(" " + activity.totalDays);
        // Total years ignore leap days: 10000 / 365.0 is about 27.40 before decimalFormat formats
        // it.
        activity.totalYearsText.setText(" " + activity.decimalFormat.format(activity.totalDays / 365.0));
        // A fresh list on each tap keeps repeated taps from stacking duplicate planets.
        activity.planetList = new ArrayList<>();
        // Each record holds the age in that planet's days and years, found by dividing Earth days
        // by the length in Earth days, e.g. 10000 / 58.6 ≈ 170.6 Mercurian days and 10000 / 87.97
        // ≈ 113.7 Mercurian years.
        activity.planetList.add(new PlanetRecord("Mercury", Calculations.divide(days, 58.6), Calculations.divide(days, 87.97), "1 Mercurian Day = 58.6 Days of Earth", "1 Mercurian Year = 87.97 Days of Earth"));
        activity.planetList.add(new PlanetRecord("Venus", Calculations.divide(days, 243.0), Calculations.divide(days, 224.7), "1 Venusian Day = 243 Days of Earth", "1 Venusian Year = 224.7 Days of Earth"));
        activity.planetList.add(new PlanetRecord("Mars", Calculations.divide(days, 1.03), Calculations.divide(days, 686.1999999999999d), "1 Martian Day = 1.03 Days of Earth", "1 Martian years = 1.88 Years of Earth"));
        activity.planetList.add(new PlanetRecord("Jupiter", Calculations.divide(days, 0.41d), Calculations.divide(days, 4328.9d), "1 Jovian Day = 0.41 Days of Earth", "1 Jovian years = 11.86 Years of Earth"));
        activity.planetList.add(new PlanetRecord("Saturn", Calculations.divide(days, 0.45d), Calculations.divide(days, 10731.0d), "1 Saturnian Day = 0.45 Days of Earth", "1 Saturnian years = 29.46 Years of Earth"));
        activity.planetList.add(new PlanetRecord("Uranus", Calculations.divide(days, 0.72d), Calculations.divide(days, 30660.0d), "1 Uranian Day = 0.72 Days of Earth", "1 Uranian years = 84.01 Years of Earth"));
        activity.planetList.add(new PlanetRecord("Neptune", Calculations.divide(days, 0.67d), Calculations.divide(days, 59860.0d), "1 Neptunian Day = 0.67 Days of Earth", "1 Neptunian years = 164.79 Years of Earth"));
        activity.planetList.add(new PlanetRecord("Pluto", Calculations.divide(days, 6.39d), Calculations.divide(days, 90520.0d), "1 Plutonian Day = 6.39 Days of Earth", "1 Plutonian years = 248.59 Years of Earth"));
        // A new adapter over the new list replaces whatever the list view showed before.
        activity.planetListView.setAdapter(new PlanetAdapter(activity, activity.planetList));
    }
}
