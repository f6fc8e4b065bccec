// Stand-in for the host app's MultilineCell: a row with a title and a detail text that may wrap.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class MultilineCell extends LinearLayout {
    private final TextView textView;
    private final TextView valueTextView;
    private boolean needDivider;

    public MultilineCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(10), AndroidUtilities.dp(21), AndroidUtilities.dp(10));
        setMinimumHeight(AndroidUtilities.dp(64));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        addView(textView);
        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff8a8a8a);
        valueTextView.setTextSize(13);
        addView(valueTextView);
        setMultilineDetail(false);
    }

    /** Lets the detail text wrap over several lines instead of one ellipsized line. */
    public void setMultilineDetail(boolean multiline) {
        valueTextView.setSingleLine(!multiline);
        valueTextView.setEllipsize(multiline ? null : TextUtils.TruncateAt.END);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            TextSettingsCell.drawDivider(this, canvas);
        }
    }
}
