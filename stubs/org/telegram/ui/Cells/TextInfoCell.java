// Stand-in for the host app's TextInfoCell: a row with a text and a value under it.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class TextInfoCell extends LinearLayout {
    private final TextView textView;
    private final TextView valueTextView;
    private boolean needDivider;

    public TextInfoCell(Context context) {
        this(context, 21);
    }

    /** padding: left and right padding in dp. */
    public TextInfoCell(Context context, int padding) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(padding), AndroidUtilities.dp(8), AndroidUtilities.dp(padding), AndroidUtilities.dp(8));
        setMinimumHeight(AndroidUtilities.dp(50));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        addView(textView);
        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff8a8a8a);
        valueTextView.setTextSize(13);
        valueTextView.setVisibility(GONE);
        addView(valueTextView);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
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
