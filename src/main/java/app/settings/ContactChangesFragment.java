/*
 * Shows a list of recorded contact changes read from a ContactChangeDb, with action bar items to
 * delete all records or filter them by type. createView builds the storage, menu, list and
 * empty-state view, then fills the list through reloadContacts, which the filter dialog and the
 * delete confirmation both call again afterwards. The contacts field is shared by the adapter and
 * the row click handler, so a click at a position opens the profile of the entry at the same index
 * of the current list. Opening the screen also resets a stored drawer counter to zero and asks the
 * drawer to refresh.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.camera.model.ContactChange;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog2;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.DividerCell;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import config.AppSettings;
import app.contacts.ContactChangeDb;

public class ContactChangesFragment extends BaseFragment {
    /**
     * Menu item id for delete-all. createView registers the menu item with this id and onItemClick
     * compares against it, so the two must stay equal.
     */
    private final int deleteAction = 1;
    /**
     * Raw list of ContactChange entries, read by both the adapter and onContactClick. It is
     * replaced on each load that returns a list and stays null until the first one does.
     */
    private List contacts;
    private ContactChangeDb storage;
    private ProfileChangeAdapter adapter;
    private FrameLayout container;
    private ListView listView;
    private EmptyStateView emptyView;
    /**
     * Index into the filter dialog's options: 0 loads every record, and 1 to 4 are passed straight
     * to getByType. It lives only in this fragment instance and preselects the matching radio
     * cell.
     */
    private int selectedFilter = 0;
    /**
     * Menu item id for the filter dialog, matched the same way as deleteAction.
     */
    private final int filterAction = 2;

    /**
     * position indexes the current contacts list, the same list the adapter was built from, so
     * rows and entries line up.
     */
    private void onContactClick(AdapterView parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // Each entry is cast to ContactChange, and its uid goes to the profile screen under the
        // "user_id" key.
        args.putLong("user_id", ((ContactChange) contacts.get(position)).getUid());
        presentFragment(new ProfileActivity(args));

    }


    private void showFilterDialog(Context context) {
        AlertDialog2.Builder filterDialogBuilder = new AlertDialog2.Builder(getParentActivity());
        LinearLayout linearLayout = new LinearLayout(getParentActivity());
        filterDialogBuilder.setTitle(LocaleController.getString("SuperFilter", R.string.SuperFilter));
        filterDialogBuilder.setView(linearLayout);
        // The positive button is labelled Cancel and has no listener, so it only closes the dialog
        // and leaves the filter unchanged.
        filterDialogBuilder.setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Option order fixes the filter index. For example, the third entry (the phones label)
        // yields index 2, which reloadContacts passes on as getByType(2).
        ArrayList<String> filters = new ArrayList<>();
        filters.add(LocaleController.getString("SuperFilterALL", R.string.SuperFilterALL));
        filters.add(LocaleController.getString("SuperFilterPics", R.string.SuperFilterPics));
        filters.add(LocaleController.getString("SuperFilterPhones", R.string.SuperFilterPhones));
        filters.add(LocaleController.getString("SuperFilterUserName", R.string.SuperFilterUserName));
        filters.add(LocaleController.getString("SuperFilterName", R.string.SuperFilterName));

        for (int i = 0; i < filters.size(); i++) {
            RadioColorCell cell = new RadioColorCell(getParentActivity());
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            cell.setCheckColor(Theme.getColor(Theme.key_dialogRadioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
            cell.setTextAndValue(filters.get(i), selectedFilter == i);
            // Copied into an effectively final local so the lambda can capture the loop index.
            int finalI = i;
            cell.setOnClickListener((view) -> onFilterChosen(finalI, filterDialogBuilder, context, view));
            linearLayout.addView(cell);
        }


        filterDialogBuilder.create();
        filterDialogBuilder.show();
    }

    /**
     * Reapplies the back arrow drawable. onResume calls it, so it is set again each time the
     * fragment returns to the foreground.
     */
    private void updateBackButton() {
        Drawable d = getParentActivity().getResources().getDrawable(R.drawable.ic_ab_back);
        actionBar.setBackButtonDrawable(d);
    }

    private void onFilterChosen(int i, AlertDialog2.Builder filterDialogBuilder, Context context, View view) {
        selectedFilter = i;
        // Dismisses through the builder's runnable, since the dialog built in showFilterDialog is
        // not kept in a field.
        filterDialogBuilder.getDismissRunnable().run();
        reloadContacts(context, selectedFilter);

    }

    private void showDeleteAllDialog(Context context) {
        AlertDialog2.Builder deleteAllDialogBuilder = new AlertDialog2.Builder(getParentActivity());
        deleteAllDialogBuilder.setTitle(LocaleController.getString("DeleteAll", R.string.DeleteAll));
        deleteAllDialogBuilder.setMessage(LocaleController.getString("SuperDeleteAllText", R.string.SuperDeleteAllText));
        // Only OK deletes. Cancel has no listener and just dismisses the dialog.
        deleteAllDialogBuilder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) -> deleteAllContacts(context, dialog, which));
        deleteAllDialogBuilder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(deleteAllDialogBuilder.create());

    }

    /**
     * by 0 loads every record through getAll, and any other value loads only that type through
     * getByType.
     */
    private void reloadContacts(Context context, int by) {
        try {
            storage.open();
            contacts = by == 0 ? storage.getAll() : storage.getByType(by);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // close runs after the try whether or not the open or the query succeeded.
        storage.close();
        // A null result leaves the previous adapter and the empty view as they were.
        if (contacts != null) {
            // A new adapter is built on every reload instead of updating the old one, so the rows
            // shown match the list just loaded.
            adapter = new ProfileChangeAdapter(context, contacts);
            listView.setAdapter(adapter);
            // The empty-state view covers the list only when no rows came back.
            if (adapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }


    }

    private void deleteAllContacts(Context context, DialogInterface dialog, int which) {

        // Unlike reloadContacts, this catches nothing, so an SQLException reaches the dialog click
        // handler.
        storage.open();
        storage.deleteAll();
        storage.close();
        // Reloads with filter 0 (getAll) so the list and the empty-state view reflect the
        // deletion.
        reloadContacts(context, 0);
    }

    @Override
    public View createView(Context context) {
        // The storage is created first because every later load and delete opens and closes this
        // same instance.
        storage = new ContactChangeDb(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SuperContactsChange", R.string.ContactsChanges));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button's id.
                if (id == -1) {
                    finishFragment();
                } else if (id == deleteAction) {
                    showDeleteAllDialog(context);
                } else if (id == filterAction) {
                    showFilterDialog(context);
                }
            }
        });
        // The item ids must match deleteAction and filterAction for onItemClick to route them.
        // Each item is 42dp wide.
        DividerCell menu = actionBar.createMenu();
        menu.addItemWithWidth(deleteAction, R.drawable.msg_delete, AndroidUtilities.dp(42));
        menu.addItemWithWidth(filterAction, R.drawable.msg2_devices, AndroidUtilities.dp(42));


        fragmentView = new FrameLayout(context);
        fragmentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container = (FrameLayout) fragmentView;
        // commit writes the reset synchronously, so the notification and drawer refresh below read
        // zero.
        ApplicationLoader.applicationContext.getSharedPreferences("fibro", Context.MODE_PRIVATE).edit().putInt("DrawerContactChangesCount", 0).commit();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.superRefreshDrawer);
        // It is reached through the static instance, so it relies on LaunchActivity having been
        // created.
        LaunchActivity.instance.refreshDrawerCounters();
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        container.addView(listView);
        // addView has already given the list default FrameLayout params, so this cast holds.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        listView.setLayoutParams(layoutParams);
        emptyView = new EmptyStateView(context);
        emptyView.setText(LocaleController.getString("SuperEmpty", R.string.SuperEmpty));
        emptyView.setTextColor(Theme.getColor(Theme.key_emptyListPlaceholder));
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        emptyView.setTextSize(18);
        // It is added after the list, so as the later FrameLayout child it draws over the list
        // when visible.
        container.addView(emptyView);
        // The initial load uses filter 0. It must come after listView and emptyView exist, because
        // reloadContacts sets both.
        reloadContacts(context, 0);

        listView.setOnItemClickListener((parent, view, position, id) -> onContactClick(parent, view, position, id));
        // The intro dialog appears on every createView while this setting is on, and nothing here
        // turns it off.
        if (AppSettings.showIntroDialogs) {
            ConfirmDialog dlg = new ConfirmDialog(getParentActivity(), R.drawable.drawable_menu_change_user, "Contacts changes", "In this section, you can see the latest changes of your contacts, including name and profile changes, etc");
            dlg.show();
        }
        return fragmentView;
    }

    @Override
    public ArrayList getThemeDescriptions() {
        // Binds views to theme color keys so a theme change recolors the background, the parts of
        // the action bar and the list glow.
        ArrayList themeDescriptions = new ArrayList();
        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_windowBackgroundWhite));


        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_actionBarDefault));
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, Theme.key_actionBarDefault));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, Theme.key_actionBarDefaultIcon));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, Theme.key_actionBarDefaultTitle));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, Theme.key_actionBarDefaultSelector));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SEARCH, null, null, null, null, Theme.key_actionBarDefaultSearch));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SEARCHPLACEHOLDER, null, null, null, null, Theme.key_actionBarDefaultSearchPlaceholder));

        return themeDescriptions;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Returns true after the base setup. The data is loaded in createView, not here.
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();
        updateBackButton();
    }

}
