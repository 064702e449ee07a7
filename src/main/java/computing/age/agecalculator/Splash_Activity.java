/*
 * Menu screen with four cards, each opening one tool: the main calculator, the age difference
 * screen, the leap-year screen and the date-plus-days calculator. Three seconds after onCreate a
 * timer task initialises the ad manager with a listener whose callbacks do nothing. A static click
 * counter shared by all four cards decides when an interstitial ad is requested, which is on every
 * second card tap and before the target screen starts.
 */
package computing.age.agecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.apptutti.ad.ADManager;
import com.apptutti.ad.SuperADPayListener;

import computing.age.agecalculator.activities.Age_Difference_Activity;
import computing.age.agecalculator.activities.Date_Days_Calculator;
import computing.age.agecalculator.activities.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Splash_Activity extends AppCompatActivity {


    /**
     * Static, so all four cards share one count and it is kept across instances of this activity
     * while the class stays loaded. Starting at 1, the first tap makes it 2 (even, ad requested),
     * the second 3 (no ad), the third 4 (ad), and so on.
     */
    public static int clickCount=1;
    public CardView firstCard, secondCard, thirdCard, fourthCard;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        PreferenceManager.getDefaultSharedPreferences(this);


        firstCard=findViewById(R.id.card1);
        secondCard=findViewById(R.id.card2);
        thirdCard=findViewById(R.id.card3);
        fourthCard=findViewById(R.id.card4);



        // Timer runs its task on its own background thread, so init is called off the main thread
        // 3000 ms after onCreate. Each onCreate creates a new Timer and schedules another init.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {

                ADManager.getInstance().init(Splash_Activity.this, new SuperADPayListener() {
                    @Override
                    public void VideoAdsLoadSuccess() {

                    }

                    @Override
                    public void VideoAdsCallBack() {

                    }
                });

            }
        }, 3000);


        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is raised before the parity test, so the ad goes with even values
                // after the increment.
                clickCount++;
                Intent activity;
                // Both branches build the same intent; they differ only in the interstitial
                // request.
                if(clickCount%2==0)
                {
                    ADManager.getInstance().interstitialAds(Splash_Activity.this);
                    activity=new Intent(Splash_Activity.this, MainActivity.class);
                }
                else {
                    activity=new Intent(Splash_Activity.this, MainActivity.class);
                }
                // With CLEAR_TOP, if the target screen is already in the task, the activities
                // above it are closed before it is shown.
                activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activity);

            }
        });
        // Same shared counter and ad rule as the first card, opening the age difference screen.
        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                Intent activity;
                if(clickCount%2==0)
                {
                    ADManager.getInstance().interstitialAds(Splash_Activity.this);
                    activity=new Intent(Splash_Activity.this, Age_Difference_Activity.class);
                } else{
                activity=new Intent(Splash_Activity.this, Age_Difference_Activity.class);}
                activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activity);

            }
        });
        // Same shared counter and ad rule, opening the leap-year screen.
        thirdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                Intent activity;
                if(clickCount%2==0)
                {
                    ADManager.getInstance().interstitialAds(Splash_Activity.this);
                    activity=new Intent(Splash_Activity.this, LeapYear_Activity.class); }
                else
                {activity=new Intent(Splash_Activity.this, LeapYear_Activity.class);}      activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activity);

            }
        });
        // Same shared counter and ad rule, opening the date-plus-days calculator.
        fourthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                Intent activity;
                if(clickCount %2==0)
                {
                    ADManager.getInstance().interstitialAds(Splash_Activity.this);
                    activity=new Intent(Splash_Activity.this, Date_Days_Calculator.class);
                } else {
                    activity=new Intent(Splash_Activity.this, Date_Days_Calculator.class);
                }
                activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activity);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Kept paired with onPause so the ad manager follows this activity's visible lifetime.
        ADManager.getInstance().onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        ADManager.getInstance().onPause(this);

    }
}
