// Stand-in for the host app's ActionBar: a bar with a back button, a title and a menu; taps go to the item-click listener (-1 for back).
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A reduced bar with only a back button, a one-line title and an optional menu; the host's action
 * bar has much more, such as search and action modes.
 */
public class ActionBar extends FrameLayout {
    private final ImageView backButton;
    private final TextView titleTextView;
    private DividerCell menu;
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setColorFilter(Theme.getColor(Theme.key_actionBarDefaultIcon));
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, LayoutHelper.createFrame(54, 56, Gravity.LEFT | Gravity.TOP));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        titleTextView.setTextSize(20);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, LayoutHelper.createFrame(-1, 56, Gravity.LEFT | Gravity.TOP, 18, 0, 18, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 56dp whatever the parent allows; no room is added for a status bar.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56), MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
        showBackButton();
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
        showBackButton();
    }

    private void showBackButton() {
        backButton.setVisibility(VISIBLE);
        ((LayoutParams) titleTextView.getLayoutParams()).leftMargin = AndroidUtilities.dp(72);
        titleTextView.requestLayout();
    }

    /** The host lets the title overlay the menu; here the title always fits beside it. */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    /** The menu at the bar's right end, created on the first call. */
    public DividerCell createMenu() {
        if (menu == null) {
            menu = new DividerCell(getContext(), this);
            addView(menu, LayoutHelper.createFrame(-2, 56, Gravity.RIGHT | Gravity.TOP));
        }
        return menu;
    }

    public static abstract class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    /** The same listener under its other name. */
    public static abstract class OnItemClickListener extends ActionBarMenuOnItemClick {
    }
}
