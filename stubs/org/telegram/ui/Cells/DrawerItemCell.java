// Stand-in for the host app's DrawerItemCell: a drawer menu row with icon, text, a badge and an error dot.
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.LayoutHelper;

public class DrawerItemCell extends FrameLayout {
    private final TextView textView;
    private final TextView badgeView;
    private final View errorView;
    private TLRPC.TL_attachMenuBot bot;

    public DrawerItemCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(48));
        textView = new TextView(context);
        textView.setTextColor(0xff222222);
        textView.setTextSize(15);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(AndroidUtilities.dp(29));
        addView(textView, LayoutHelper.createFrame(-1, -1, Gravity.LEFT | Gravity.TOP, 19, 0, 60, 0));
        badgeView = new TextView(context);
        badgeView.setTextColor(0xffffffff);
        badgeView.setTextSize(12);
        badgeView.setBackgroundColor(0xff4ecc5e);
        badgeView.setPadding(AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6), 0);
        badgeView.setVisibility(GONE);
        addView(badgeView, LayoutHelper.createFrame(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 16, 0));
        errorView = new View(context);
        errorView.setBackgroundColor(0xffe05356);
        errorView.setVisibility(GONE);
        addView(errorView, LayoutHelper.createFrame(8, 8, Gravity.LEFT | Gravity.CENTER_VERTICAL, 40, 0, 0, 0));
    }

    public void setTextAndIcon(int id, CharSequence text, int resId) {
        bot = null;
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** A bot row; the stand-in bot carries no name or icon, so only the bot is kept. */
    public void setBot(TLRPC.TL_attachMenuBot bot) {
        this.bot = bot;
    }

    /** Shows the badge text (hidden when empty); a listener makes the badge itself tappable. */
    public void setBadge(String text, View.OnClickListener listener) {
        badgeView.setText(text);
        badgeView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        badgeView.setOnClickListener(listener);
        badgeView.setClickable(listener != null);
    }

    public void setError(boolean error) {
        errorView.setVisibility(error ? VISIBLE : GONE);
    }
}
