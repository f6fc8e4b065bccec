// Stand-in for the host app's ProfileActivity: the profile page of the "user_id" argument, titled with the user's name.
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

/**
 * Titles the page with the name of the "user_id" argument's user, or leaves it blank for an
 * unknown id, over an empty white page; unlike the real profile page, it shows no photo or
 * details.
 */
public class ProfileActivity extends BaseFragment {
    public ProfileActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(arguments.getLong("user_id", 0));
        actionBar.setTitle(user != null ? ContactsController.formatName(user.first_name, user.last_name) : "");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        return fragmentView;
    }
}
