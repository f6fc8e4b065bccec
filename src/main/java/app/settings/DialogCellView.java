/*
 * Builds a 75dp list row inside a FrameLayout: an inner layout holds a round avatar, a title, a
 * subtitle, an outlined badge and a faint divider, each placed for left-to-right or right-to-left
 * text through LocaleController.isRTL. The inner layout starts GONE, setDialog only sets the whole
 * row to GONE, and the row is its own click listener with an empty onClick.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class DialogCellView extends FrameLayout implements View.OnClickListener {


    CircleImageView avatarView;
    TextView titleView, subtitleView, badgeView;
    View dividerView;

    FrameLayout contentLayout;

    private GradientDrawable badgeBackground;
    public DialogCellView(Context context) {
        super(context);
        setupViews();
    }


    private void setupViews() {
        setBackgroundColor(Theme.q2(Theme.m9));
        contentLayout = new FrameLayout(getContext());
        contentLayout.setVisibility(GONE);
        titleView = new TextView(getContext());
        titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        titleView.setTextColor(Theme.q2(Theme.S8));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // The 70dp margin on the avatar side matches the avatar column (7 + 56 + 7 = 70dp), and
        // the 50dp on the other side keeps the title clear of the badge; the RTL branches swap the
        // two.
        contentLayout.addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, LocaleController.isRTL ? 50 : 70, 8, LocaleController.isRTL ? 70 : 50, 0));

        subtitleView = new TextView(getContext());
        subtitleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        subtitleView.setTextColor(Theme.q2(Theme.b9));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // The subtitle sits 30dp down, below the title's 8dp top margin, and keeps 80dp free on
        // the badge side instead of the title's 50dp.
        contentLayout.addView(subtitleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, LocaleController.isRTL ? 80 : 70, 30, LocaleController.isRTL ? 70 : 80, 0));

        avatarView = new CircleImageView(getContext());
        // The avatar sits at the top of the 70dp column the text keeps clear: left in LTR, right
        // in RTL.
        contentLayout.addView(avatarView, LayoutHelper.createFrame(56, 56, Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 7, 11, 7, 0));

        badgeView = new TextView(getContext());
        badgeView.setTextColor(Theme.q2(Theme.n8));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Create a GradientDrawable for the badge background
        badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(AndroidUtilities.dp(4));
        // The 1dp outline uses the same theme colour as the badge text.
        badgeBackground.setStroke(AndroidUtilities.dp(1), Theme.q2(Theme.n8));

        // Set the badge background
        badgeView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        badgeView.setBackground(badgeBackground);
        badgeView.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        badgeView.setGravity(Gravity.CENTER);
        // The badge goes on the side away from the avatar and is centred vertically in the 75dp
        // row.
        contentLayout.addView(badgeView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 10, 0, 10, 0));

        dividerView = new View(getContext());
        dividerView.setBackgroundColor(Theme.q2(Theme.Z6));
        dividerView.setAlpha(0.5f);
        // A 0.5dp line along the bottom, inset 70dp on the avatar side so it runs only under the
        // text; the 0.5 alpha halves its opacity on top of the theme colour.
        contentLayout.addView(dividerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, LocaleController.isRTL ? 0 : 70, 0, LocaleController.isRTL ? 70 : 0, 0));

        // At 75dp the row fits the avatar's 11dp top margin plus its 56dp height, with 8dp to
        // spare.
        addView(contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 75));
        setOnClickListener(this);
    }

    private void setData(BaseDialog dialog) {
        throw null;
    }
    @Override
    public void onClick(View v) {
    }

    public void setDialog(TLRPC.Dialog dialog) {
        setVisibility(GONE);
    }
}
