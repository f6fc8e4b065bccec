package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * A user row: the name and, under it, a status line.
 */
public class UserCell extends LinearLayout {
    private final TextView nameView;
    private final TextView statusView;

    /** padding is the start inset in dp; this cell has no check box or admin mark. */
    public UserCell(Context context, int padding, int checkType, boolean admin) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // At least 58dp tall; larger text makes it taller.
        setMinimumHeight(AndroidUtilities.dp(58));
        // padding + 16 dp, converted once: padding 8 gives a 24dp start inset.
        int start = AndroidUtilities.dp(padding + 16);
        // The inset is on the left in LTR and on the right in RTL.
        setPadding(LocaleController.isRTL ? 0 : start, 0, LocaleController.isRTL ? start : 0, 0);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setTextColor(Theme.q2(Theme.f5));
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusView.setSingleLine(true);
        statusView.setTextColor(0xff8a8a8a);
        statusView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The status line's colour; users here carry no online state, so the online colour is not used. */
    public void setColors(int statusColor, int statusOnlineColor) {
        statusView.setTextColor(statusColor);
    }

    /** name replaces the user's own when not null; status is the line under it; resId an icon after the name (0 for none). */
    public void setData(TLRPC.User user, CharSequence name, CharSequence status, int resId) {
        if (name == null) {
            // With no name and no user, the name is empty.
            name = user != null ? ContactsController.formatName(user.first_name, user.last_name) : "";
        }
        nameView.setText(name);
        // The icon goes after the name; resId 0 removes it.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        statusView.setText(status);
        // An empty or null status hides the line, so the name is centred alone.
        statusView.setVisibility(TextUtils.isEmpty(status) ? GONE : VISIBLE);
    }
}
