// Stand-in for the host app's DrawerUserCell: the drawer header with the user's name and an accounts arrow; a tap calls onHeaderClick.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar2;
import org.telegram.ui.Components.LayoutHelper;

public class DrawerUserCell extends FrameLayout {
    private final TextView nameTextView;
    private final TextView arrowView;

    public DrawerUserCell(Context context, ActionBar2 actionBar) {
        super(context);
        setBackgroundColor(0xff5b8fbd);
        setMinimumHeight(AndroidUtilities.dp(148));
        nameTextView = new TextView(context);
        nameTextView.setTextColor(0xffffffff);
        nameTextView.setTextSize(15);
        nameTextView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(nameTextView, LayoutHelper.createFrame(-1, -2, Gravity.LEFT | Gravity.BOTTOM, 16, 0, 52, 16));
        arrowView = new TextView(context);
        arrowView.setTextColor(0xffffffff);
        addView(arrowView, LayoutHelper.createFrame(-2, -2, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 18, 16));
        setOnClickListener(v -> onHeaderClick());
    }

    /** Called when the header is tapped. */
    protected void onHeaderClick() {
    }

    public void setUser(TLRPC.User user, boolean accountsShown) {
        nameTextView.setText(user == null ? "" : ContactsController.formatName(user.first_name, user.last_name));
        setAccountsShown(accountsShown, false);
    }

    /** The arrow points up while the account rows are shown. */
    public void setAccountsShown(boolean value, boolean animated) {
        arrowView.setText(value ? "\u25B2" : "\u25BC");
    }
}
