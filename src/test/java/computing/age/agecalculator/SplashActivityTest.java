/*
 * Checks that each of the four splash cards starts its own screen, with FLAG_ACTIVITY_CLEAR_TOP
 * set on the intent.
 */
package computing.age.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void eachCardOpensItsScreen() {
        Splash_Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // cards[i] pairs with targets[i]; LeapYear_Activity is the one target outside the
        // activities package.
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        String[] targets = {"computing.age.agecalculator.activities.MainActivity",
                "computing.age.agecalculator.activities.Age_Difference_Activity",
                "computing.age.agecalculator.LeapYear_Activity",
                "computing.age.agecalculator.activities.Date_Days_Calculator"};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // click just made.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i], started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }
}
