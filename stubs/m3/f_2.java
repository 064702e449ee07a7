// Stand-in for the ad SDK's ad size: holds only the width it was asked for.
package m3;

import android.content.Context;

public class f_2 {

    private final int width;

    private f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
