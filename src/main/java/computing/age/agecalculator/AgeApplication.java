package computing.age.agecalculator;

import android.app.Application;
import android.preference.PreferenceManager;

import settings.PreferenceStore;

/**
 * Holds the app's one preference store, which the screens' back handlers count presses in.
 */
public class AgeApplication extends Application {

    public static PreferenceStore preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(this));
    }
}
