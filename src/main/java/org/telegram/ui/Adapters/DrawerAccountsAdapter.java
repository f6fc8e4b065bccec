/*
 * Supplies the rows of a side drawer list: a user header at position 0, a fixed spacer at position
 * 1, an optional block of account rows, and then the configured menu entries. rebuildItems fills
 * accountIds from UserConfig and menuItems from DrawerMenuItems. Each position-based method turns
 * an adapter position into a menuItems index by subtracting the two fixed rows, and also the
 * account block when it is shown. The expanded state of the account block is saved in the global
 * main settings and can be toggled with range animations or with a full rebuild. Dragging account
 * rows swaps their login times, so the new order survives the next sort.
 */
package org.telegram.ui.Adapters;

import app.settings.DrawerMenuItems;
import app.settings.ProxyCell;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import config.AppSettings;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.DrawerItemCell;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Cells.DrawerUserCell;
import org.telegram.ui.Cells.AccountCell;
import org.telegram.ui.Cells.TextInfoCell;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

/**
 * Row view types: 0 is the user header, 1 is the spacer, 4 is an account row, 5 is a divider and 2
 * is a header cell after the accounts. Type 3 is a menu entry, 11 is the version line, and 2 is
 * also used for null menu entries and for positions out of range.
 */
public class DrawerAccountsAdapter extends RecyclerListView.SelectionAdapter {

    private Context context;
    private ActionBar2 actionBar;
    private DrawerUserCell headerCell;
    private SideMenultItemAnimator itemAnimator;
    private boolean hasGps;
    private boolean accountsShown;
    // holds DrawerItem, VersionItem or null (divider)
    private ArrayList<Object> menuItems = new ArrayList<>(11);
    /**
     * Indices of the activated accounts, sorted by login time; account i is shown at adapter
     * position 2 + i.
     */
    private ArrayList<Integer> accountIds = new ArrayList<>();
	private View.OnClickListener itemClickListener;

    /**
     * A single menu entry; its id is what getItemIdAt returns, and a non-null bot replaces the
     * text and icon when the entry is bound.
     */
    private static class DrawerItem {
        public int icon;
        public CharSequence text;
        public int id;
        TLRPC.TL_attachMenuBot bot;
        View.OnClickListener listener;
        public boolean error;
        public boolean checked = false;
        public boolean enabled = true;
        public String badgeCount = "0";
        
        public void setBadge(DrawerItemCell cell, String text, View.OnClickListener clickListener) {
            cell.setBadge(text, clickListener);
        }
        
        public DrawerItem(int id, String title, int iconResId) {
            icon = iconResId;
            this.id = id;
            text = title;
        }

        /**
         * The error flag is applied in both branches, so a recycled cell never keeps the error
         * state of another entry.
         */
        public void bind(DrawerItemCell drawerItemCell) {
            if (bot != null) {
                drawerItemCell.setBot(bot);
            } else {
                drawerItemCell.setTextAndIcon(id, text, icon);
            }
            drawerItemCell.setError(error);
        }

    }

    public class VersionItem {
    }
    /**
     * Rows in the account block: one per account, a divider and a header while more accounts can
     * still be added, or only the header at the limit. With 3 accounts below the limit this gives
     * 3 + 2 = 5.
     */
    private int getAccountsCount() {
        int count = accountIds.size();
        if (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT) {
            count += 2;
        } else {
            count += 1;
        }
        return count;
    }

    /**
     * Sorts by ascending loginTime, so the account that logged in earliest comes first; equal
     * times compare as 0 and keep their relative order under Collections.sort.
     */
    private static int compareLoginTime(Integer account1, Integer account2) {
        long login1 = UserConfig.getInstance(account1.intValue()).loginTime;
        long login2 = UserConfig.getInstance(account2.intValue()).loginTime;
        if (login1 > login2) {
            return 1;
        } else if (login1 < login2) {
            return -1;
        } else {
            return 0;
        }
    }
    
    
    /**
     * Rebuilds both lists from scratch. It must run before any notify call whose row counts depend
     * on the current accounts or menu configuration.
     */
    private void rebuildItems() {
        ArrayList<Integer> accountNumbers = new ArrayList<>();
        // Only activated account slots are collected, so gaps between slot numbers are skipped.
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            if (UserConfig.getInstance(a).isClientActivated()) {
                accountNumbers.add(a);
            }
        }
        Collections.sort(accountNumbers, DrawerAccountsAdapter::compareLoginTime);
        
        accountIds.clear();
        accountIds.addAll(accountNumbers);


        menuItems.clear();

        // If the selected account is not activated and the demo setting is off, the menu stays
        // empty, although accountIds has already been refreshed.
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated() && !AppSettings.getBoolean(AppSettings.AppSettingKey.show_button_demo)) {
            return;
        }

        int count = DrawerMenuItems.countEnabled();

        // Walks the enabled config entries in order; a key that matches no case, or an entry the
        // config returns as null, adds nothing.
        for (int a = 0; a < count; a++) {
            DrawerMenuItems.DrawerItem d = DrawerMenuItems.getItemForIndex(a);

            if (d == null) continue;
            
            String k = d.key;

            switch (k) {
                case "RewardVideo_":
                    // The reward entry appears only when both ad settings are true.
                    if (AppSettings.getBoolean(AppSettings.AppSettingKey.active_main_admob) && AppSettings.getBoolean(AppSettings.AppSettingKey.active_admob_after_time)) {
                        menuItems.add(new DrawerItem(97, d.title, R.drawable.dex_tv));
                    }
                    break;
                case "MyFile_":
                    menuItems.add(new DrawerItem(98, d.title, R.drawable.menu_recent));
                    break;
                case "OnlineContact_":
                    menuItems.add(new DrawerItem(18, d.title, R.drawable.contacts_sort_time));
                    break;
                case "_Setting_":
                    menuItems.add(new DrawerItem(14, d.title, R.drawable.menu_settings));
                    break;

                case "Theme_":
                    menuItems.add(new DrawerItem(28, d.title, R.drawable.msg_theme));
                    break;

                case "IncreasingSpeed_":
                    menuItems.add(new DrawerItem(22, d.title, R.drawable.msg_clear));
                    break;

                case "IdFinder_":
                    menuItems.add(new DrawerItem(23, d.title, R.drawable.msg_usersearch));
                    break;
                case "_NewChannel_":
                    menuItems.add(new DrawerItem(4, d.title, R.drawable.menu_broadcast));
                    break;
                case "DownloadManager_":
                    menuItems.add(new DrawerItem(24, d.title, R.drawable.dex_drawable_menu_download));
                    break;
                case "_myStory_":
                    menuItems.add(new DrawerItem(980, d.title, R.drawable.msg_menu_stories));
                    break;
                case "NameNicer_":
                    menuItems.add(new DrawerItem(34, d.title, R.drawable.msg_theme));
                    break;

                case "OffApp_":
                    menuItems.add(new DrawerItem(30, d.title, R.drawable.drawable_menu_off));
                    break;

                case "FavChannel_":
                    menuItems.add(new DrawerItem(11, d.title, R.drawable.ic_ab_fave));
                    break;

                case "SavedMessages_":
                    menuItems.add(new DrawerItem(9, d.title, R.drawable.menu_cloud));
                    break;

                case "_add_story_":
                    menuItems.add(new DrawerItem(981, d.title, R.drawable.input_video));
                    break;

                case "SpecificContacts_":
                    menuItems.add(new DrawerItem(17, d.title, R.drawable.drawable_menu_user_sp));
                    break;

                case "VersionItem_":
                    menuItems.add(new VersionItem());
                    break;
                case "NewGroup_":
                    menuItems.add(new DrawerItem(2, d.title, R.drawable.menu_groups));
                    break;
                case "ChatAnalysis_":
                    menuItems.add(new DrawerItem(12, d.title, R.drawable.dex_drawable_attach_polls));
                    break;

                case "Calls_":
                    menuItems.add(new DrawerItem(26, d.title, R.drawable.menu_calls));
                    break;

                case "Contacts_":
                    menuItems.add(new DrawerItem(19, d.title, R.drawable.menu_contacts));
                    break;

                case "Settings_":
                    menuItems.add(new DrawerItem(29, d.title, R.drawable.menu_settings));
                    break;

                case "ContactsChanges_":
                    menuItems.add(new DrawerItem(16, d.title, R.drawable.drawable_menu_change_user));
                    break;

                case "NewSecretChat_":
                    menuItems.add(new DrawerItem(3, d.title, R.drawable.menu_secret));
                    break;

                case "ChannelUs_":
                    // The channel entry is added unless the stored tag equals "xx".
                    if (!AppSettings.getString(AppSettings.AppSettingKey.tag_main_channel).equals("xx")) {
                        menuItems.add(new DrawerItem(32, d.title, R.drawable.menu_broadcast));
                    }
                    break;
    
                // The check looks at the previous config entry, not at menuItems. If that entry
                // was a key that added nothing, this divider can still end up right after an
                // earlier divider.
                case "divider":
                    // skip a divider at the start of the list and directly after another divider
                    DrawerMenuItems.DrawerItem previous = a > 0 ? DrawerMenuItems.getItemForIndex(a - 1) : null;
                    boolean previousIsDivider = previous != null && previous.key.equals("divider");

                    // A divider at config index 0 is kept. A later divider is dropped while
                    // nothing has been added yet, or when the previous config entry is also a
                    // divider.
                    if ((menuItems.size() == 0 && a != 0) || previousIsDivider) continue;
                    menuItems.add(null);
                    break;
            }

        }

    }
    

    /**
     * Returns the bot of the menu entry at this adapter position. Divider rows and positions
     * outside the menu give null.
     */
    public TLRPC.TL_attachMenuBot getAttachBot(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountsCount();
        }
        if (position < 0 || position >= menuItems.size()) {
            return null;
        }
        DrawerItem drawerItem = (DrawerItem) menuItems.get(position);
        if (drawerItem == null)
            return null;
        return drawerItem.bot;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Does nothing when the state is unchanged or while the item animator is running, so a toggle
     * cannot overlap an animation that is still going.
     */
    public void setAccountsShown(boolean value, boolean animated) {
        if (accountsShown == value || itemAnimator.isRunning()) {
            return;
        }
        accountsShown = value;
        if (headerCell != null) {
            headerCell.setAccountsShown(accountsShown, animated);
        }
        // commit writes the new state to storage at once; the constructor reads it back under the
        // same key.
        MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShown", accountsShown).commit();
        if (animated) {
            itemAnimator.setShouldClipChildren(false);
            if (accountsShown) {
                // The animated path does not rebuild the lists, so accountIds must already be
                // current for getAccountsCount to match the rows being inserted or removed at
                // position 2.
                notifyItemRangeInserted(2, getAccountsCount());
            } else {
                notifyItemRangeRemoved(2, getAccountsCount());
            }
        } else {
            // This also rebuilds menuItems and accountIds.
            rebuildAndNotifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the row holds a DrawerItem with its own listener, after calling that
     * listener; any other row returns false.
     */
    public boolean onItemClick(View view, int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountsCount();
        }

        if (position < 0 || position >= menuItems.size() || !(menuItems.get(position) instanceof DrawerItem)) {
            return false;
        }
        DrawerItem drawerItem = (DrawerItem) menuItems.get(position);
        if (drawerItem == null) {
            return false;
        }
        if (drawerItem != null && drawerItem.listener != null) {
            drawerItem.listener.onClick(view);
            return true;
        }
        return false;
    }
	
	/**
	 * Returns 2, the first account row, while the account block is shown; otherwise -1.
	 */
	public int getHeaderPosition(){
		if (!accountsShown) {
			return -1;
		}else{
			return 2;
		}
	}

    /**
     * Returns the DrawerItem id for a menu row and -1 for any other row. For example, with the
     * accounts hidden, position 2 maps to menuItems[0].
     */
    public int getItemIdAt(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountsCount();
        }
        return position < 0 || position >= menuItems.size() || !(menuItems.get(position) instanceof DrawerItem) ? -1 : ((DrawerItem) menuItems.get(position)).id;
    }

    /**
     * Returns the last account row while the block is shown: with 3 accounts this is 3 + 1 = 4,
     * matching rows 2, 3 and 4.
     */
    public int getFooterPosition() {
        if (!accountsShown) {
            return -1;
        }
        return accountIds.size() + 1;
    }

    public boolean isAccountsShown() {
        return accountsShown;
    }

    /**
     * The account block starts expanded only when more than one account is activated and the saved
     * flag (default true) allows it. The lists are built before the first layout asks for a count.
     */
    public DrawerAccountsAdapter(Context context, SideMenultItemAnimator itemAnimator, ActionBar2 actionBar) {
        this.context = context;
        this.actionBar = actionBar;
        this.itemAnimator = itemAnimator;
        accountsShown = UserConfig.getActivatedAccountsCount() > 1 && MessagesController.getGlobalMainSettings().getBoolean("accountsShown", true);
        Theme.createResources(context);
        rebuildItems();

        // Any failure while querying the GPS feature leaves hasGps false.
        try {
            PackageManager pm = ApplicationLoader.applicationContext.getPackageManager();
            hasGps = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        } catch (Throwable e) {
            hasGps = false;
        }
    }

    @Override
    public int getItemCount() {
        // Total = menu entries + 2 fixed rows + the account block when shown. With 3 accounts
        // below the limit and 10 menu entries that is 10 + 2 + 5 = 17.
        int count = menuItems.size();
        count += 2;
        if (accountsShown) {
            count += getAccountsCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            position -= 2;
            if (accountsShown) {
                // Positions are relative to the first account row here. Account rows come first,
                // then the divider and the header, or only the header at the account limit.
                if (position < accountIds.size()) {
                    return 4;
                }
                if (accountIds.size() < UserConfig.MAX_ACCOUNT_COUNT) {
                    if (position == accountIds.size()) {
                        return 5;
                    } else if (position == accountIds.size() + 1) {
                        return 2;
                    }
                } else if (position == accountIds.size()) {
                    return 2;
                }
                // After the account block, the position is moved on to index into menuItems.
                position -= getAccountsCount();
            }
        }
        if (position < 0 || position >= menuItems.size() || menuItems.get(position) == null) return 2;
        else if (menuItems.get(position) instanceof DrawerItem) return 3;
		else if (menuItems.get(position) instanceof VersionItem) return 11;
        return 50;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        int itemViewType = holder.getItemViewType();
        // Only menu entries, account rows and divider rows react to touches; the header, the
        // spacer and the version line do not.
        return itemViewType == 3 || itemViewType == 4 || itemViewType == 5 || itemViewType == 6;
    }

    /**
     * Every full refresh rebuilds both lists first, so the row counts match the current accounts
     * and menu config. (RecyclerView.Adapter's notifyDataSetChanged is final.)
     */
    public void rebuildAndNotifyDataSetChanged() {
        rebuildItems();
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 1, 2, 5 and 11 need no binding: their content is fixed when the view is created.
        switch (holder.getItemViewType()) {
            case 0:
                DrawerUserCell userCell = (DrawerUserCell) holder.itemView;
                // The header always shows the user of the selected account, together with the
                // current expanded state.
                userCell.setUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()), accountsShown);
                break;
            case 3:
                DrawerItemCell itemCell = (DrawerItemCell) holder.itemView;
                // Same mapping as getItemIdAt: subtract the two fixed rows, and the account block
                // when it is shown.
                int offset = position - 2;
                if (accountsShown) {
                    offset -= getAccountsCount();
                }
                ((DrawerItem) menuItems.get(offset)).bind(itemCell);
                // Entry 18 shows the stored online count as a badge, and tapping the badge posts a
                // notification. A count of 0 gives an empty badge.
                if (((DrawerItem) menuItems.get(offset)).id == 18) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
                    int contactCount = preferences.getInt("DrawerOnlineContactsBadge", 0);
                    String value;
                    View.OnClickListener onClickListener = view -> NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.superOpenOnlineContactsActivity);
                    if (contactCount > 0) {
                        value = LocaleController.formatString("SuperOnline", R.string.SuperOnline, contactCount);
                    } else {
                        value = "";
                    }
                    ((DrawerItem) menuItems.get(offset)).setBadge(itemCell, value, onClickListener);
                } else if (((DrawerItem) menuItems.get(offset)).id == 16) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
                    int contactCount = preferences.getInt("DrawerContactChangesCount", 0);
                    String value;
                    if (contactCount > 0) {
                        value = contactCount + "";
                    } else {
                        value = "";
                    }
                    ((DrawerItem) menuItems.get(offset)).setBadge(itemCell, value, null);
                } else {
                    ((DrawerItem) menuItems.get(offset)).setBadge(itemCell, "", null);
                }
                itemCell.setPadding(0, 0, 0, 0);
                break;
            case 4:
                AccountCell accountCell = (AccountCell) holder.itemView;
                // Account rows start at position 2, so position - 2 indexes accountIds directly.
                accountCell.setAccount(accountIds.get(position - 2));
                break;
            case 10:
                ProxyCell cell  = (ProxyCell) holder.itemView ;
                cell.setTextIconAndCheck(LocaleController.getString("Proxy", R.string.Proxy), R.drawable.msg2_proxy_on, AppSettings.getBoolean(AppSettings.AppSettingKey.use_main_vpn));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = new DrawerUserCell(context, actionBar) {
                        @Override
                        protected void onHeaderClick() {

                            if (itemClickListener != null)
                                itemClickListener.onClick(this);
                        }
                };
                // Keeps the header so setAccountsShown can update its expanded state without a
                // rebind.
                headerCell = (DrawerUserCell) view;
                break;
            case 10:
                view = new ProxyCell(context);
                break;
            case 11:
                TextInfoCell cell = new TextInfoCell(context, 10);
                cell.getTextView().setGravity(Gravity.CENTER);
                cell.getTextView().setTextColor(Theme.getColor(Theme.key_versionText));
                cell.getTextView().setTextSize(2, 12);
                cell.getTextView().setMovementMethod(null);
                try {
                    PackageInfo   pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                    int code = pInfo.versionCode;
                    // the last digit of the version code tells the build's ABI
                    int i = code % 10;
                    String abi = "";
                    switch (i) {
                        case 0:
                        case 9:
                            abi = "universal " + Build.CPU_ABI + " " + Build.CPU_ABI2;
                            break;
                        case 1:
                        case 3:
                            abi = "arm-v7a";
                            break;
                        case 2:
                        case 4:
                            abi = "x86";
                            break;
                        case 5:
                        case 7:
                            abi = "arm64-v8a";
                            break;
                        case 6:
                        case 8:
                            abi = "x86_64";
                            break;
                    }
                    cell.setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, code, abi)));
                } catch (Exception e) {
                    FileLog.e(e);
                }
                cell.getTextView().setPadding(0, AndroidUtilities.dp(14),0, AndroidUtilities.dp(14));
                view = cell;
                break;
            case 2:
                view = new HeaderCell(context);
                break;
            case 3:
                view = new DrawerItemCell(context);
                break;
            case 4:
                view = new AccountCell(context);
                break;
            case 5:
                view = new DividerCell(context);
                break;
            default:
                view = new EmptyCell(context, AndroidUtilities.dp(8));
                break;
        }
        // Every row fills the list width and takes the height of its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    /**
     * Takes adapter positions. Only moves between two account rows (positions 2 through
     * accountIds.size() + 1) are applied; any other pair is ignored.
     */
    public void swapElements(int fromIndex, int toIndex) {
        int idx1 = fromIndex - 2;
        int idx2 = toIndex - 2;
        if (idx1 < 0 || idx2 < 0 || idx1 >= accountIds.size() || idx2 >= accountIds.size()) {
            return;
        }
        UserConfig userConfig1 = UserConfig.getInstance(accountIds.get(idx1));
        UserConfig userConfig2 = UserConfig.getInstance(accountIds.get(idx2));
        // Swapping the login times makes the next sort in rebuildItems reproduce the dragged
        // order. Both configs are saved so the order persists.
        int time = userConfig1.loginTime;
        userConfig1.loginTime = userConfig2.loginTime;
        userConfig2.loginTime = time;
        userConfig1.saveConfig(false);
        userConfig2.saveConfig(false);
        // The list and the notification are updated together, so the row count and content stay in
        // step without a rebuild.
        Collections.swap(accountIds, idx1, idx2);
        notifyItemMoved(fromIndex, toIndex);
    }
}
