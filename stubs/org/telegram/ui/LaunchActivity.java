// Stand-in for the host app's LaunchActivity: the launcher; shows the drawer and the pages in an ActionBarLayout, opens deep links and holds the static members the code calls.
package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar2;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Adapters.DrawerAccountsAdapter;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

import app.contacts.DeepLinkHandler;
import app.settings.ContactChangesFragment;
import app.settings.NameNicerFragment;
import app.settings.SettingsFragment;
import app.settings.SpecialContactsFragment;

public class LaunchActivity extends Activity {
    /** The running launcher (null before its onCreate). */
    public static LaunchActivity instance;
    /** The same launcher under the name the font page calls it by. */
    public static LaunchActivity A1;

    /** The pages; the drawer is the bottom one. */
    public ActionBarLayout actionBarLayout;
    public DrawerAccountsAdapter drawerAdapter;
    public RecyclerListView drawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationLoader.applicationContext = getApplicationContext();
        instance = this;
        A1 = this;
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            // The host is signed in; this stand-in signs in a local user.
            TLRPC.User user = new TLRPC.User();
            user.id = 1;
            user.first_name = "You";
            UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(user);
            MessagesController.getInstance(UserConfig.selectedAccount).putUser(user, false);
        }
        actionBarLayout = new ActionBarLayout(this, true);
        setContentView(actionBarLayout);
        actionBarLayout.presentFragment(new BaseFragment() {
            @Override
            public View createView(Context context) {
                drawerList = new RecyclerListView(context);
                drawerAdapter = new DrawerAccountsAdapter(context, new SideMenultItemAnimator(drawerList), new ActionBar2(context));
                drawerList.setAdapter(drawerAdapter);
                drawerList.setOnItemClickListener((view, position) -> openDrawerItem(drawerAdapter.getItemIdAt(position)));
                actionBar.setTitle(getString(org.telegram.messenger.R.string.AppName));
                return fragmentView = drawerList;
            }
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // "tv" hands on the page the last link opened, which is none before the first link;
            // a page already on top is kept.
            DeepLinkHandler.handleUri(intent.getData(), page -> {
                if (page != null && page != actionBarLayout.getLastFragment()) {
                    actionBarLayout.presentFragment(page);
                }
            }, () -> { });
        }
    }

    /** Opens this project's screen for a drawer id; the host's own items do nothing here. */
    public void openDrawerItem(int id) {
        if (id == 14) {
            actionBarLayout.presentFragment(new SettingsFragment());
        } else if (id == 16) {
            actionBarLayout.presentFragment(new ContactChangesFragment());
        } else if (id == 17) {
            actionBarLayout.presentFragment(new SpecialContactsFragment());
        } else if (id == 34) {
            actionBarLayout.presentFragment(new NameNicerFragment());
        }
    }

    /** Re-reads the drawer's rows and counters. */
    public void refreshDrawerCounters() {
        if (drawerAdapter != null) {
            drawerAdapter.rebuildAndNotifyDataSetChanged();
        }
    }

    /** Rebuilds the shown pages, e.g. after a font change. */
    public void s3() {
        actionBarLayout.rebuildAllFragmentViews(false, false);
    }

    /** Shows the bulletin the function makes for the top page. */
    public void showBulletin(Function<BulletinFactory, Bulletin> createBulletin) {
        if (actionBarLayout.fragmentsStack.isEmpty()) {
            return;
        }
        BaseFragment fragment = actionBarLayout.getLastFragment();
        createBulletin.apply(BulletinFactory.of(fragment)).show();
    }

    @Override
    public void onBackPressed() {
        if (actionBarLayout.fragmentsStack.size() > 1) {
            actionBarLayout.closeLastFragment();
        } else {
            super.onBackPressed();
        }
    }
}
