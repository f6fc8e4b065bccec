// Stand-in for the host app's TextSettingsCell: a settings row showing one line of text.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class TextSettingsCell extends FrameLayout {
    /**
     * A fixed grey paint in this stub; Telegram draws cell dividers with Theme.dividerPaint, which
     * follows the current theme.
     */
    static final Paint dividerPaint = new Paint();

    static {
        dividerPaint.setColor(0xffdcdcdc);
    }

    protected final TextView textView;

    public TextSettingsCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(-1, -1, Gravity.TOP, 21, 0, 21, 0));
        setMinimumHeight(AndroidUtilities.dp(50));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Draws the row's bottom divider when needed (cells that have one call setWillNotDraw(!divider)). */
    static void drawDivider(View cell, Canvas canvas) {
        canvas.drawLine(AndroidUtilities.dp(20), cell.getHeight() - 1, cell.getWidth(), cell.getHeight() - 1, dividerPaint);
    }
}
