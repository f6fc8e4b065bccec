// Stand-in for the host app's s2_2: the settings row with an icon, a text and an optional value (an EmptyCell of row height).
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class s2_2 extends EmptyCell {
    private final ImageView imageView;
    private final TextView textView;
    private final TextView valueTextView;
    private boolean needDivider;

    public s2_2(Context context) {
        super(context, AndroidUtilities.dp(50));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setColorFilter(0xff737373);
        addView(imageView, LayoutHelper.createFrame(24, 24, Gravity.LEFT | Gravity.CENTER_VERTICAL, 20, 0, 0, 0));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, LayoutHelper.createFrame(-1, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL, 68, 0, 80, 0));
        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff3a8cce);
        valueTextView.setTextSize(16);
        valueTextView.setSingleLine(true);
        addView(valueTextView, LayoutHelper.createFrame(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 21, 0));
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        setTextAndValueAndIcon(text, null, resId, divider);
    }

    public void setTextAndValueAndIcon(String text, String value, int resId, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        imageView.setImageResource(resId);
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
