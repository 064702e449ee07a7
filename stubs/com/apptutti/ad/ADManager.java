// Stand-in for the ad SDK's ADManager: nothing is loaded or shown; every call does nothing.
package com.apptutti.ad;

import android.app.Activity;

public class ADManager {

    private static final ADManager INSTANCE = new ADManager();

    private ADManager() {
    }

    public static ADManager getInstance() {
        return INSTANCE;
    }

    // May be called from a background Timer thread; it touches nothing.
    public void init(Activity activity, SuperADPayListener listener) {
    }

    public void interstitialAds(Activity activity) {
    }

    public void BannerAds(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
