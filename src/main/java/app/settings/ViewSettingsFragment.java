/*
 * Builds a settings screen with a font section (normal, bold and italic families) and an "others"
 * section of three on/off switches. initRows assigns each row its adapter position, and both
 * ViewSettingsAdapter and onItemClick compare incoming positions against those stored fields to
 * decide what to draw and what to do on a tap. Font rows open a FontSettingsFragment for their
 * family, while switch rows flip a stored boolean and redraw the checkbox. The feed-view switch
 * also rebuilds the fragment views and asks for a restart.
 */
package app.settings;

import static config.AppSettings.AppSettingKey.ExactUser;
import static config.AppSettings.AppSettingKey.FontFamilyBold;
import static config.AppSettings.AppSettingKey.FontFamilyItalic;
import static config.AppSettings.AppSettingKey.FontFamilyNormal;
import static config.AppSettings.AppSettingKey.seprateUser;
import static config.AppSettings.AppSettingKey.show_bottom_feed_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.SC;
import org.telegram.ui.Cells.J1_2;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.n3_2;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;

import config.AppSettings;

public class ViewSettingsFragment extends BaseSettingsFragment {
    /**
     * Each field holds the position of one row; the adapter and the click handler both read them,
     * so a new row needs a field set in initRows and a branch in both places.
     */
    private int headerFont;
    private int normalFont;
    private int boldFont;
    private int italicFont;
    private int dividerRow;
    private int headerOthers;
    private int exactUser;
    private int separateUser;
    private int showFeedView;

    @Override
    protected String getTitle() {
        return LocaleController.getString("ViewSetting",R.string.ViewSetting);
    }

    @Override
    protected String getKey() {
        return "v";
    }

    @Override
    protected void initRows() {
        super.initRows();

        // Rows are numbered in the order they are added, so reordering these calls reorders the
        // screen; each field keeps the position addRow returned for it.
        headerFont = addRow("header_font");
        normalFont = addRow("normal_font");
        boldFont = addRow("bold_font");
        italicFont = addRow("italic_font");
        // The divider row maps to view type 1 and only gets a themed shadow background; no click
        // branch handles it.
        dividerRow = addRow("empty_view_01");

        headerOthers = addRow("header_others_view");
        exactUser = addRow("show_exact_user");
        separateUser = addRow("separate_user");
        showFeedView = addRow("show_feed_view");
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Returns true whatever the base call returns, so this screen never refuses creation here.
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
        return new ViewSettingsAdapter(context);
    }

    @Override
    protected void onItemClick(final View view, int position, float x, float y) {
        // Header and divider positions match none of these branches, so tapping them does nothing.
        if (position == normalFont) {
            presentFragment(new FontSettingsFragment(FontSettingsFragment.FontFamily.NORMAL));
        } else if (position == boldFont) {
            presentFragment(new FontSettingsFragment(FontSettingsFragment.FontFamily.BOLD));
        } else if (position == italicFont) {
            presentFragment(new FontSettingsFragment(FontSettingsFragment.FontFamily.ITALIC));
        } else if (position == showFeedView) {
            // Inverts the stored flag: if it was true, false is written, and the checkbox below is
            // then set from the re-read value, so it shows unchecked.
            boolean b = AppSettings.getBoolean(show_bottom_feed_view);
            AppSettings.setBoolean(show_bottom_feed_view, !b);
            // Redraws the views of every fragment in the stack so screens that show the feed view
            // pick up the new value; skipped when the fragment has no parent layout.
            if (parentLayout != null) {
                parentLayout.rebuildAllFragmentViews(false, false);
            }

            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(AppSettings.getBoolean(show_bottom_feed_view));
            }

            // The dialog reload and the restart prompt need an activity, so both are skipped when
            // the fragment is detached.
            if (getParentActivity() != null) {
                SC.getInstance().reloadDialogs();
                SC.getInstance().showRestartDialog(getParentActivity());
            }
        } else if (position == exactUser) {
            // The cast holds because these positions get view type 3, which is bound as a
            // TextCheckCell.
            AppSettings.toggleCheck(parentLayout, (TextCheckCell)view, ExactUser);
        } else if (position == separateUser) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell)view, seprateUser);
        }

    }

    private class ViewSettingsAdapter extends BaseListAdapter {
        public ViewSettingsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position not listed falls back to type 2, and the type 2 binding returns early
            // for positions that are not font rows, leaving such a cell unfilled.
            if (position == dividerRow) {
                return 1;
            } else if (position == normalFont || position == boldFont || position == italicFont) {
                return 2;
            } else if (position == exactUser || position == separateUser || position == showFeedView) {
                return 3;
            } else if (position == headerFont || position == headerOthers) {
                return 4;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 2: {
                    p4_2 textCell = (p4_2) holder.itemView;
                    String title;
                    String value;
                    if (position == normalFont) {
                        title = LocaleController.getString("SuperSettingsFontFamilyNormal",R.string.SuperSettingsFontFamilyNormal);
                        // The shown value is the display title that FontSettingsFragment derives
                        // from the stored font path for this family.
                        value = FontSettingsFragment.getFontTitle(AppSettings.getFontPath(FontFamilyNormal));
                    } else if (position == boldFont) {
                        title = LocaleController.getString("SuperSettingsFontFamilyBold",R.string.SuperSettingsFontFamilyBold);
                        value = FontSettingsFragment.getFontTitle(AppSettings.getFontPath(FontFamilyBold));
                    } else if (position == italicFont) {
                        title = LocaleController.getString("SuperSettingsFontFamilyItalic",R.string.SuperSettingsFontFamilyItalic);
                        value = FontSettingsFragment.getFontTitle(AppSettings.getFontPath(FontFamilyItalic));
                    } else {
                        return;
                    }
                    textCell.b(title, value,true);

                    break;
                }
                case 3: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    String title;
                    boolean enabled;
                    SharedPreferences preferences;
                    if (position == exactUser) {
                        title = LocaleController.getString("ExactUser",R.string.ExactUser);
                        // Reads the "fibro" preferences file directly with a default of true, so
                        // the switch shows checked until a false value is stored under this key.
                        preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
                        enabled = preferences.getBoolean("ExactUser", true);
                    } else if (position == separateUser) {
                        title = LocaleController.getString("SeparateMutualContacts",R.string.SeparateMutualContacts);
                        preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
                        enabled = preferences.getBoolean("seprateUser", true);
                    } else if (position == showFeedView) {
                        title = LocaleController.getString("ShowFeedViewInDialogs",R.string.ShowFeedViewInDialogs);

                        // Unlike the two rows above, this state comes from AppSettings, the same
                        // store the click handler writes.
                        enabled = AppSettings.getBoolean(show_bottom_feed_view);
                    } else {
                        return;
                    }
                    textCell.setTextAndCheck(title, enabled,true);
                    break;
                }
                case 1: {
                    // Only the background is set; the divider has no text or state to bind.
                    holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    break;
                }
                case 4: {
                    J1_2 textCell = (J1_2) holder.itemView;
                    String title;
                    if (position == headerFont) {
                        // Both section headers share view type 4 and differ only in the localized
                        // title chosen here.
                        title = LocaleController.getString("SETTINGS",R.string.SETTINGS);
                    } else if (position == headerOthers) {
                        title = LocaleController.getString("OthersViewSetting",R.string.OthersViewSetting);
                    } else {
                        return;
                    }
                    textCell.setText(title);
                    break;
                }
                case 6: {
                    n3_2 textCell = (n3_2) holder.itemView;
                    textCell.setMultilineDetail(true);
                    break;
                }
                case 8: {
                    s2_2 textCell = (s2_2) holder.itemView;
                    break;
                }
            }
        }
    }
}
