// Stand-in for the host app's EK: the contact picker; lists the account's contacts and hands the tapped user to its delegate.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class EK extends BaseFragment {
    private Delegate delegate;

    public interface Delegate {
        void didSelectContact(TLRPC.User user, String param, EK activity);
    }

    public EK(Bundle args) {
        super(args);
    }

    public void e0(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle("Select contact");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // "allowSelf" false leaves the current user out.
        long selfId = UserConfig.getInstance(currentAccount).getClientUserId();
        ArrayList<TLRPC.User> users = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (TLRPC.TL_contact contact : ContactsController.getInstance(currentAccount).contacts) {
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(contact.user_id);
            if (user != null && (arguments.getBoolean("allowSelf", true) || user.id != selfId)) {
                users.add(user);
                names.add(ContactsController.formatName(user.first_name, user.last_name));
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (delegate != null) {
                delegate.didSelectContact(users.get(position), null, this);
            }
            if (arguments.getBoolean("destroyAfterSelect", false)) {
                finishFragment();
            }
        });
        fragmentView = listView;
        return fragmentView;
    }
}
