/*
 * Builds the chosen activity through its full lifecycle, then walks the view tree depth first,
 * printing a line for each visible text or described view.
 */
package computing.age.agecalculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts one launcher activity in Robolectric and prints the texts of its visible
 * views. Run as the README shows, with -Dscreen=Splash_Activity (default), AgeOtherPlanet or
 * BirthdayList_Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "Splash_Activity");
        // The splash screen sits in the base package and the others in activities, e.g.
        // AgeOtherPlanet becomes computing.age.agecalculator.activities.AgeOtherPlanet.
        String name = screen.equals("Splash_Activity") ? "computing.age.agecalculator." + screen
                : "computing.age.agecalculator.activities." + screen;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        System.out.println("== " + screen + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so blank inputs still show what they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
