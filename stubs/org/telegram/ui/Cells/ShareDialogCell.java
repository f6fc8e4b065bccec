// Stand-in for the host app's ShareDialogCell: a share-grid tile with the dialog's name and a check mark.
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.LayoutHelper;

public class ShareDialogCell extends FrameLayout {
    private final TextView nameTextView;
    private final CheckBoxSquare checkBox;

    /** type 1 is the group-call (dark) style. */
    public ShareDialogCell(Context context, int type, Theme.ResourcesProvider resourcesProvider) {
        // This stub builds only the name and check box, and ignores type colours beyond white or
        // dark text and resourcesProvider; Telegram's ShareDialogCell also shows the dialog's
        // avatar and takes its colours from the theme.
        super(context);
        nameTextView = new TextView(context);
        nameTextView.setTextColor(type == 1 ? 0xffffffff : 0xff222222);
        nameTextView.setTextSize(12);
        nameTextView.setMaxLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(nameTextView, LayoutHelper.createFrame(-1, -2, Gravity.LEFT | Gravity.TOP, 6, 66, 6, 0));
        checkBox = new CheckBoxSquare(context, false);
        addView(checkBox, LayoutHelper.createFrame(18, 18, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 19, 42, 0, 0));
    }

    /** Shows the dialog; a null name is looked up (users by positive uid, chats by negative). */
    public void setDialog(int uid, boolean checked, CharSequence name) {
        if (name == null) {
            MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
            if (uid > 0) {
                TLRPC.User user = controller.getUser(uid);
                name = user == null ? "" : ContactsController.formatName(user.first_name, user.last_name);
            } else {
                TLRPC.Chat chat = controller.getChat(-uid);
                name = chat == null ? "" : chat.title;
            }
        }
        nameTextView.setText(name);
        checkBox.setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }
}
