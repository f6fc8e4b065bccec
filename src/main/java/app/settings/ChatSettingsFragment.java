/*
 * Builds a chat settings screen on top of BaseSettingsFragment. initRows records the row
 * positions, the nested adapter maps each position to a view type and binds its label and state,
 * and onItemClick flips the matching stored boolean when a toggle row is tapped. The row fields
 * are the state these three paths share, so a position must be assigned in initRows before the
 * adapter or the click handler can match it. Toggle state is read and written through AppSettings
 * keys, except the original-filename row, whose checked state is read straight from a
 * SharedPreferences file.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.AppSettings;
import config.AppSettings.AppSettingKey;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Cells.HeaderCell;

public class ChatSettingsFragment extends BaseSettingsFragment {

    /**
     * Positions of the first section: its header, four chat-tool toggles and the shadow row that
     * closes it; each holds whatever addRow returned for its name.
     */
    private int headerChatToolsRow;
    private int showPinRow;
    private int showStarRow;
    private int showCloudRow;
    private int showMenuRow;
    private int emptyTabsRow;

    /**
     * Positions of the second section: its header followed by seven toggles, each tied to one
     * boolean setting.
     */
    private int headerChatOthersRow;
    private int stopMusicRow;
    private int showFloatingTimeRow;
    private int hideBottomSheetRow;
    private int keepOriginalNameRow;
    private int showGifAsVideoRow;
    private int confirmGifRow;
    private int copyUsernameRow;


    @Override
    protected String getTitle() {
        return LocaleController.getString("ChatSettings", R.string.ChatSettings);
    }

    @Override
    protected String getKey() {
        return "ch";
    }

    @Override
    protected void initRows() {
        // Calling the base implementation first lets its own row setup run before the rows below
        // are registered.
        super.initRows();
        // Every name passed to addRow here is distinct, and each returned value is stored so that
        // click and bind code can compare adapter positions against it.
        headerChatToolsRow = addRow("header_chat_tools");
        showPinRow = addRow("show_pin");
        showStarRow = addRow("show_star");
        showCloudRow = addRow("show_cloud");
        showMenuRow = addRow("show_menu");
        // The shadow row between the two sections; getItemViewType gives it type 1, so it is bound
        // only with the grey divider background and no text.
        emptyTabsRow = addRow("empty_tabs_01");

        headerChatOthersRow = addRow("header_chat_others");
        stopMusicRow = addRow("stop_music");
        showFloatingTimeRow = addRow("show_floating_time");
        hideBottomSheetRow = addRow("hide_bottom_sheet");
        keepOriginalNameRow = addRow("keep_original_name");
        showGifAsVideoRow = addRow("show_gif_as_video");
        confirmGifRow = addRow("confirm_gif");
        copyUsernameRow = addRow("copy_username");
    }


    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseSettingsFragment.BaseListAdapter createAdapter(Context context) {
        return new ChatSettingsAdapter(context);
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // Each branch casts the tapped view to TextCheckCell, which holds because these are
        // exactly the positions getItemViewType maps to type 3, the type onBindViewHolder binds as
        // a TextCheckCell. Taps on a header, the shadow row or any other position match no branch
        // and do nothing.
        if (position == showPinRow) {
            // The key toggled for a row has to be the one onBindViewHolder reads for that row, or
            // the switch shown and the value changed would differ.
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.row_show_pen);
        } else if (position == showStarRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.row_show_star);
        } else if (position == showCloudRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.row_show_clod);
        } else if (position == showMenuRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.row_show_menu);
        } else if (position == stopMusicRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.disableMusicStop);
        } else if (position == showFloatingTimeRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.plusChatSetCustomDateAndTime);
        } else if (position == hideBottomSheetRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.showBottomOverlayChat);
        } else if (position == keepOriginalNameRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.keepOriginalFilename);
        } else if (position == showGifAsVideoRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettingKey.show_gif_as_video);
        } else if (position == confirmGifRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.ConfirmGif);
        } else if (position == copyUsernameRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.copyNameRow);

        }

    }

    /**
     * Binds cells using the outer fragment's row positions, so it only gives correct results once
     * initRows has set them.
     */
    private class ChatSettingsAdapter extends BaseListAdapter {

        public ChatSettingsAdapter(Context context) {
            super(context);
        }

        // 1: section shadow, 3: toggle row, 4: header, 2: any other row
        @Override
        public int getItemViewType(int position) {
            // Checked in this order, a position equal to emptyTabsRow gives 1, any of the eleven
            // toggle positions gives 3, either header gives 4, and every other position falls
            // through to 2.
            if (position == emptyTabsRow) {
                return 1;
            } else if (position == copyUsernameRow || position == confirmGifRow || position == showGifAsVideoRow || position == keepOriginalNameRow || position == hideBottomSheetRow || position == showFloatingTimeRow || position == stopMusicRow || position == showMenuRow || position == showPinRow || position == showCloudRow || position == showStarRow) {
                return 3;
            } else if (position == headerChatToolsRow || position == headerChatOthersRow) {
                return 4;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Dispatches on the holder's view type, so each case may assume the cell class bound
            // for that type; the position i then picks the label and state within the type.
            switch (holder.getItemViewType()) {
                case 8: {
                    s2_2 textCell = (s2_2) holder.itemView;
                }
                break;
                case 3: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // t carries the localized label, chosen in the same branch as the setting key
                    // for each toggle row.
                    String t = null;
                    // key stays null only for the keep-original-name row, which reads its own
                    // preference instead of going through AppSettings.getBoolean.
                    AppSettings.AppSettingKey key = null;
                    boolean checked = false;
                    if (i == showPinRow) {
                        t = LocaleController.getString("ShowPinEditInChat", R.string.ShowPinEditInChat);
                        key = AppSettingKey.row_show_pen;

                    } else if (i == showStarRow) {
                        t = LocaleController.getString("ShowStarInChat", R.string.ShowStarInChat);
                        key = AppSettingKey.row_show_star;
                    } else if (i == showCloudRow) {
                        t = LocaleController.getString("ShowClodInChat", R.string.ShowClodInChat);
                        key = AppSettingKey.row_show_clod;
                    } else if (i == showMenuRow) {
                        t = LocaleController.getString("ShowMenuInChat", R.string.ShowMenuInChat);
                        key = AppSettingKey.row_show_menu;
                    } else if (i == stopMusicRow) {
                        t = LocaleController.getString("DisableMusicStop", R.string.DisableMusicStop);
                        key = AppSettingKey.disableMusicStop;
                    } else if (i == showFloatingTimeRow) {
                        t = LocaleController.getString("ChatSetCustomDateAndTime", R.string.ChatSetCustomDateAndTime);
                        key = AppSettingKey.plusChatSetCustomDateAndTime;
                    } else if (i == hideBottomSheetRow) {
                        t = LocaleController.getString("HideBottomLayout", R.string.HideBottomLayout);
                        key = AppSettingKey.showBottomOverlayChat;
                    } else if (i == keepOriginalNameRow) {
                        t = LocaleController.getString("KeepOriginalFilename", R.string.KeepOriginalFilename);
                        checked = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getBoolean("keepOriginalFilename", false);
                    } else if (i == showGifAsVideoRow) {
                        t = LocaleController.getString("VideoGif", R.string.VideoGif);
                        key = AppSettingKey.show_gif_as_video;
                    } else if (i == confirmGifRow) {
                        t = LocaleController.getString("ConfirmGif", R.string.ConfirmGif);
                        key = AppSettingKey.ConfirmGif;
                    } else if (i == copyUsernameRow) {
                        t = LocaleController.getString("CopyName", R.string.CopyName);
                        key = AppSettingKey.copyNameRow;
                    } else {
                        // A type-3 holder at a position not listed above returns here without
                        // setTextAndCheck being called.
                        return;
                    }

                    // Only rows with a key overwrite checked, so the value read directly from
                    // preferences above is kept for the row without one.
                    if (key != null) {
                        checked = AppSettings.getBoolean(key);
                    }
                    // Example: for showStarRow, t is the ShowStarInChat string and checked comes
                    // from AppSettings.getBoolean(row_show_star), so the cell shows the stored
                    // value on every bind, including when a recycled cell is rebound.
                    textCell.setTextAndCheck(t, checked, false);

                }
                break;
                case 2: {
                    p4_2 textCell = (p4_2) holder.itemView;

                }
                break;
                case 4: {
                    HeaderCell textCell = (HeaderCell) holder.itemView;
                    String name = null;
                    // The tools section header takes the EditMessage string and the other
                    // section's header the OtherChatSettings string; any other type-4 position
                    // returns before setText.
                    if (i == headerChatToolsRow) {
                        name = LocaleController.getString("EditMessage", R.string.EditMessage);
                    } else if (i == headerChatOthersRow) {
                        name = LocaleController.getString("OtherChatSettings", R.string.OtherChatSettings);
                    } else {
                        return;
                    }
                    textCell.setText(name);

                }
                break;
                case 1: {
                    // The shadow row gets only a background drawable built from Theme; nothing
                    // else is bound.
                    holder.itemView.setBackground(Theme.F1(context, R.drawable.greydivider, Theme.X6));
                }
                break;
                case 6: {
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    detailCell.setMultilineDetail(true);
                }
            }
        }
    }
}
