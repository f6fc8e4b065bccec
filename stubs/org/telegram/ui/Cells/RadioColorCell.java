// Stand-in for the host app's RadioColorCell: a dialog row with a radio button and a text.
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class RadioColorCell extends FrameLayout {
    private final RadioButton radioButton;
    private final TextView textView;

    public RadioColorCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(50));
        // This stub uses the platform RadioButton, while Telegram's RadioColorCell uses its own
        // RadioButton view from org.telegram.ui.Components.
        radioButton = new RadioButton(context);
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addView(radioButton, LayoutHelper.createFrame(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL, 14, 0, 0, 0));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        addView(textView, LayoutHelper.createFrame(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL, 61, 0, 23, 0));
    }

    public void setCheckColor(int color, int checkedColor) {
        radioButton.setButtonTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{checkedColor, color}));
    }

    public void setTextAndValue(CharSequence text, boolean checked) {
        textView.setText(text);
        radioButton.setChecked(checked);
    }
}
