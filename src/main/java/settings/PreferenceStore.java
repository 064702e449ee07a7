/*
 * Wraps the default SharedPreferences; writes use apply, so they are saved in the background and
 * the call returns at once.
 */
package settings;

import android.content.SharedPreferences;

/**
 * The app's stored preferences.
 */
public class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
