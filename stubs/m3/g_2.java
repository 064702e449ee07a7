// Stand-in for the ad SDK's banner view: nothing is loaded or shown; it stays an empty view.
package m3;

import android.content.Context;

public class g_2 extends i_2 {

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    // Load: does nothing.
    public void b(e_2 request) {
    }
}
