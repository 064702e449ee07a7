// Stand-in for the kingja SwitchMultiButton library: a small tab switch whose tabs are the
// child views given in the layout; tapping one selects it and tells the listener.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Turns each child view from the layout into a tab once inflation finishes; tapping one records it
 * as selected, recolors every tab, then passes its position and text (empty unless it is a
 * TextView) to any listener set.
 */
public class SwitchMultiButton extends LinearLayout {

    private static final int SELECTED_BACKGROUND = Color.rgb(21, 101, 192);
    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int NORMAL_BACKGROUND = Color.rgb(224, 224, 224);
    private static final int NORMAL_TEXT = Color.rgb(33, 33, 33);

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private OnSwitchListener listener;
    private int selected = 0;

    public SwitchMultiButton(Context context) {
        super(context);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            View tab = getChildAt(i);
            tab.setClickable(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(position);
                }
            });
        }
        showSelection();
    }

    private void select(int position) {
        selected = position;
        showSelection();
        if (listener != null) {
            listener.onSwitch(position, tabText(getChildAt(position)));
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean isSelected = i == selected;
            tab.setBackgroundColor(isSelected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(isSelected ? SELECTED_TEXT : NORMAL_TEXT);
            }
        }
    }

    private static String tabText(View tab) {
        if (tab instanceof TextView) {
            return ((TextView) tab).getText().toString();
        }
        return "";
    }
}
