// Stand-in for the host app's P3_2: a check box row (text, optional value); f() sets text, value and check, j() the check.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.LayoutHelper;

public class P3_2 extends FrameLayout {
    private final TextView textView;
    private final TextView valueTextView;
    private final CheckBoxSquare checkBox;
    private boolean needDivider;

    /** padding: left padding of the check box in dp. */
    public P3_2(Context context, int type, int padding, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(50));
        checkBox = new CheckBoxSquare(context, false);
        addView(checkBox, LayoutHelper.createFrame(18, 18, Gravity.LEFT | Gravity.CENTER_VERTICAL, padding, 0, 0, 0));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, LayoutHelper.createFrame(-1, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL, padding + 36, 0, 60, 0));
        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff3a8cce);
        valueTextView.setTextSize(16);
        addView(valueTextView, LayoutHelper.createFrame(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, padding, 0));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void f(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        checkBox.setChecked(checked, false);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    public void j(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            TextSettingsCell.drawDivider(this, canvas);
        }
    }
}
