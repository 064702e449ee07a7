package dialogs;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.R;

public final class ThemedDialog {

    /**
     * A theme resource id is kept as it is; 0 gives the context theme's alertDialogTheme.
     */
    public static int resolveTheme(Context context, int resid) {
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
