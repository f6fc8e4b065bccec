/*
 * Settings screen with fourteen switches, one per AppSettings key, built on BaseSettingsFragment
 * the same way as the privacy screen. initRows stores the positions addRow returns, the adapter
 * gives them view type 3 and binds each switch from its key, and onItemClick flips that key
 * through AppSettings.toggleCheck. Adding or removing a switch touches five places that must
 * agree: the field, its addRow call, its click branch, its entry in getItemViewType and its bind
 * branch. A row missing from getItemViewType falls to type 2 and is never bound as a switch.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.J1_2;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.n3_2;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;

import config.AppSettings;

public class ToolsSettingsFragment extends BaseSettingsFragment {

    /**
     * A row id not given by addRow must not match any real position, otherwise clicks and
     * binds would reach the wrong switch.
     */
    private int paintRow,niceWriteRow,boldRow,italicRow,centerLineRow,underLineRow,voiceRow,noteRow,selectAllRow,cursorLeftRow,cursorRightRow,copyRow,pasteRow,settingRow;

    @Override
    protected String getTitle() {
        // The title comes from LocaleController through the ToolsBar key and its resource id.
        return LocaleController.getString("ToolsBar", R.string.ToolsBar);
    }

    @Override
    protected String getKey() {
        return "t";
    }

    @Override
    protected void initRows() {
        // super.initRows runs first, so any base rows come before these fourteen.
        super.initRows();
        // Screen order follows the order of these calls, not the field declaration: copy is
        // registered before the two cursor rows here, while the fields list it after them.
        paintRow = addRow("show_paint_icon");
        niceWriteRow = addRow("show_nice_write_icon");
        boldRow = addRow("show_bold_icon");
        italicRow = addRow("show_italic_icon");
        centerLineRow = addRow("show_center_line_icon");
        underLineRow = addRow("show_under_line_icon");
        voiceRow = addRow("show_voice_changer_icon");
        noteRow = addRow("show_note_icon");
        selectAllRow = addRow("show_select_all_icon");
        copyRow = addRow("show_copy_icon");
        cursorLeftRow = addRow("show_left_arrow_icon");
        cursorRightRow = addRow("show_right_arrow_icon");
        // Paste comes after the two cursor rows on screen, one row before settings.
        pasteRow = addRow("show_paste_icon");
        settingRow = addRow("show_setting_icon");
    }

    @Override
    public boolean onFragmentCreate() {
        // Returns true whatever super.onFragmentCreate returns.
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
    protected BaseListAdapter createAdapter(Context context) {
        return new ToolsAdapter(context);
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // At most one branch can match as long as addRow hands out distinct positions, so the
        // branch order, which differs from the registration order, has no effect.
        if (position == paintRow) {
            // The paint row toggles pain_ic_tools, the same key its bind branch reads.
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.pain_ic_tools);
        } else if (position == niceWriteRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.nice_ic_tools);
        } else if (position == boldRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.bold_ic_tools);
        } else if (position == italicRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.italic_ic_tools);
        } else if (position == centerLineRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.center_line_ic_tools);
        } else if (position == underLineRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.under_line_ic_tools);
        } else if (position == voiceRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.voice_ic_tools);
        } else if (position == noteRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.note_ic_tools);
        } else if (position == selectAllRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.select_all_ic_tools);
        } else if (position == cursorLeftRow) {
            // The left cursor row uses cursor_ic_tools; the right one has its own key,
            // cursor_right_ic_tools, in the last branch.
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.cursor_ic_tools);
        } else if (position == copyRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.copy_ic_tools);
        } else if (position == pasteRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.paste_ic_tools);
        } else if (position == settingRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.setting_ic_tools);
        } else if (position == cursorRightRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.cursor_right_ic_tools);
        }
    }

    private class ToolsAdapter extends BaseSettingsFragment.BaseListAdapter {

        public ToolsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // This list must hold exactly the fourteen row fields; a row left out falls to type 2
            // and gets no switch text or state.
            if (position == paintRow || position == niceWriteRow || position == boldRow
                    || position == italicRow || position == centerLineRow || position == underLineRow
                    || position == voiceRow || position == noteRow || position == selectAllRow
                    || position == cursorLeftRow || position == copyRow || position == pasteRow || position == settingRow || position == cursorRightRow) {
                // Type 3 is the switch type that onBindViewHolder casts to TextCheckCell.
                return 3;
            }
            // Every other position, such as rows from super.initRows, is type 2.
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding branches first on the view type the adapter assigned, then on the row
            // position inside type 3.
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.F1(context, R.drawable.greydivider, Theme.X6));
                    break;
                case 2:
                    // Type 2 cells receive nothing at bind time.
                    p4_2 infoCell = (p4_2) holder.itemView;
                    break;
                case 3:
                    // Type 3 holds a TextCheckCell, matching the cast in onItemClick.
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Each branch sets the same "hideTabs" tag before the text and state, so a
                    // reused cell carries the tag whichever switch it shows.
                    if (position == paintRow) {
                        textCell.setTag("hideTabs");
                        // The label comes from LocaleController by key with the R.string id, and
                        // the check state is read from AppSettings at bind time, so after
                        // toggleCheck a rebind shows the stored value.
                        textCell.setTextAndCheck(LocaleController.getString("Paint", R.string.Paint), AppSettings.getBoolean(AppSettings.AppSettingKey.pain_ic_tools), true);
                    } else if (position == niceWriteRow) {
                        textCell.setTag("hideTabs");
                        // Label keys and setting keys are named separately: the nice-write row
                        // reads nice_ic_tools under the InvisableIconNiceWriter label.
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconNiceWriter", R.string.InvisableIconNiceWriter), AppSettings.getBoolean(AppSettings.AppSettingKey.nice_ic_tools), true);
                    } else if (position == boldRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconBold", R.string.InvisableIconBold), AppSettings.getBoolean(AppSettings.AppSettingKey.bold_ic_tools), true);
                    } else if (position == italicRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconIItalic", R.string.InvisableIconIItalic), AppSettings.getBoolean(AppSettings.AppSettingKey.italic_ic_tools), true);
                    } else if (position == centerLineRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconICenterLine", R.string.InvisableIconICenterLine), AppSettings.getBoolean(AppSettings.AppSettingKey.center_line_ic_tools), true);
                    } else if (position == underLineRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconIUnderLine", R.string.InvisableIconIUnderLine), AppSettings.getBoolean(AppSettings.AppSettingKey.under_line_ic_tools), true);
                    } else if (position == voiceRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconVoiceChanger", R.string.InvisableIconVoiceChanger), AppSettings.getBoolean(AppSettings.AppSettingKey.voice_ic_tools), true);
                    } else if (position == noteRow) {
                        textCell.setTag("hideTabs");
                        // The note row reads note_ic_tools, the same key its click branch toggles.
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconNote", R.string.InvisableIconNote), AppSettings.getBoolean(AppSettings.AppSettingKey.note_ic_tools), true);
                    } else if (position == selectAllRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconSelectAll", R.string.InvisableIconSelectAll), AppSettings.getBoolean(AppSettings.AppSettingKey.select_all_ic_tools), true);
                    } else if (position == cursorLeftRow) {
                        textCell.setTag("hideTabs");
                        // Reads cursor_ic_tools, matching the left cursor click branch.
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconCursorLeft", R.string.InvisableIconCursorLeft), AppSettings.getBoolean(AppSettings.AppSettingKey.cursor_ic_tools), true);
                    } else if (position == copyRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconCopy", R.string.InvisableIconCopy), AppSettings.getBoolean(AppSettings.AppSettingKey.copy_ic_tools), true);
                    } else if (position == pasteRow) {
                        textCell.setTag("hideTabs");
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconPaste", R.string.InvisableIconPaste), AppSettings.getBoolean(AppSettings.AppSettingKey.paste_ic_tools), true);
                    } else if (position == settingRow) {
                        textCell.setTag("hideTabs");
                        // The settings row reads setting_ic_tools, the key onItemClick toggles for
                        // it.
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconSetting", R.string.InvisableIconSetting), AppSettings.getBoolean(AppSettings.AppSettingKey.setting_ic_tools), true);
                    } else if (position == cursorRightRow) {
                        textCell.setTag("hideTabs");
                        // Reads cursor_right_ic_tools, matching the last click branch.
                        textCell.setTextAndCheck(LocaleController.getString("InvisableIconCursorRight", R.string.InvisableIconCursorRight), AppSettings.getBoolean(AppSettings.AppSettingKey.cursor_right_ic_tools), true);
                    }
                    break;
                case 4:
                    J1_2 headerCell = (J1_2) holder.itemView;
                    break;
                case 6:
                    n3_2 multilineCell = (n3_2) holder.itemView;
                    // Type 6 cells get multi-line detail switched on at each bind.
                    multilineCell.setMultilineDetail(true);
                    break;
                case 8:
                    s2_2 cell = (s2_2) holder.itemView;
                    break;
            }
        }
    }
}
