// Stand-in for the ad SDK's base banner view: an empty FrameLayout that shows nothing.
package m3;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {

    public i_2(Context context) {
        super(context);
    }

    // Destroy: nothing to release.
    public void a() {
    }
}
