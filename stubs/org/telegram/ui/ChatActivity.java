// Stand-in for the host app's ChatActivity: a chat page for the "user_id" or "chat_id" argument, titled with the peer's name.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class ChatActivity extends BaseFragment {
    /** The chat page created last. */
    public static ChatActivity activity_is;

    public ChatActivity(Bundle args) {
        super(args);
        activity_is = this;
    }

    /** The chat of the "chat_id" argument, null for a user chat or an unknown chat. */
    public TLRPC.Chat getCurrentChat() {
        long chatId = arguments.getLong("chat_id", 0);
        return chatId == 0 ? null : MessagesController.getInstance(currentAccount).getChat(chatId);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        TLRPC.Chat chat = getCurrentChat();
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(arguments.getLong("user_id", 0));
        actionBar.setTitle(chat != null ? chat.title : user != null ? ContactsController.formatName(user.first_name, user.last_name) : "");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // An empty frame; the host app's chat page builds its message list and input bar here.
        fragmentView = new FrameLayout(context);
        fragmentView.setBackground(Theme.v());
        return fragmentView;
    }
}
