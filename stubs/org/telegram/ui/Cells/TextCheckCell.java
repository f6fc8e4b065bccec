// Stand-in for the host app's TextCheckCell: a row with a text and a switch that keeps its state.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Switch;

public class TextCheckCell extends FrameLayout {
    private final TextView textView;
    private final Switch checkBox;
    private boolean needDivider;

    public TextCheckCell(Context context) {
        super(context);
        // Colours in this stub are fixed values, unlike Telegram's TextCheckCell, which takes its
        // text and switch colours from the current theme.
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(-1, -1, Gravity.TOP, 21, 0, 70, 0));
        checkBox = new Switch(context);
        // The row takes the clicks, not the switch.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(37, 20, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 22, 0, 22, 0));
        setMinimumHeight(AndroidUtilities.dp(50));
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked, false);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked, true);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            TextSettingsCell.drawDivider(this, canvas);
        }
    }
}
