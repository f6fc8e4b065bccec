// Stand-in for the host app's AccountCell: a drawer row naming the user of one account.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class AccountCell extends TextView {
    public AccountCell(Context context) {
        super(context);
        setTextColor(0xff222222);
        setTextSize(15);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(72), 0, AndroidUtilities.dp(16), 0);
        setMinimumHeight(AndroidUtilities.dp(48));
    }

    /**
     * Only the user's name is shown, or empty text when the user is not loaded. The host's cell
     * also shows the account's avatar.
     */
    public void setAccount(int account) {
        TLRPC.User user = MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
        setText(user == null ? "" : ContactsController.formatName(user.first_name, user.last_name));
    }
}
