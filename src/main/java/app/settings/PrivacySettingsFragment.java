/*
 * Settings screen with two switches, built on BaseSettingsFragment. initRows registers both rows
 * and keeps the positions addRow returns. The adapter gives those positions view type 3 and binds
 * each switch from its AppSettings key, and onItemClick flips the same key through
 * AppSettings.toggleCheck. Each row's click branch and bind branch must name the same key, or the
 * switch shows one value and toggles another.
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

public class PrivacySettingsFragment extends BaseSettingsFragment {

    private int hideMobileRow;
    private int showUsernameRow;

    @Override
    protected String getTitle() {
        return LocaleController.getString("PrivacyAPP", R.string.PrivacyAPP);
    }

    @Override
    protected String getKey() {
        return "p";
    }

    @Override
    protected void initRows() {
        // Base rows are added first, so these two are registered after them and in this order: the
        // username switch, then the phone switch.
        super.initRows();
        showUsernameRow = addRow("show_username");
        hideMobileRow = addRow("hide_phone");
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
    protected BaseListAdapter createAdapter(Context context) {
        return new PrivacyAdapter(context);
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        if (position == showUsernameRow) {
            // The cast to TextCheckCell matches view type 3, the only type these two positions
            // get.
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.plusShowUsername);
        } else if (position == hideMobileRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.plusHideMobile);
        }
    }

    private class PrivacyAdapter extends BaseSettingsFragment.BaseListAdapter {

        public PrivacyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == showUsernameRow || position == hideMobileRow) {
                return 3;
            }
            // Any other position, such as a row added by super.initRows, gets type 2, which
            // nothing below fills in.
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    holder.itemView.setBackground(Theme.F1(context, R.drawable.greydivider, Theme.X6));
                    break;
                case 2:
                    // Type 2 cells are cast but left unchanged.
                    p4_2 infoCell = (p4_2) holder.itemView;
                    break;
                case 3:
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    if (position == showUsernameRow) {
                        // The check state is read from AppSettings on every bind, so a rebound row
                        // reflects the value last stored by toggleCheck.
                        textCell.setTextAndCheck(LocaleController.getString("ShowUsernameInMenu", R.string.ShowUsernameInMenu), AppSettings.getBoolean(AppSettings.AppSettingKey.plusShowUsername), true);
                    } else if (position == hideMobileRow) {
                        textCell.setTextAndCheck(LocaleController.getString("HiddenNumber", R.string.HiddenNumber), AppSettings.getBoolean(AppSettings.AppSettingKey.plusHideMobile), true);
                    }
                    break;
                case 4:
                    J1_2 headerCell = (J1_2) holder.itemView;
                    break;
                case 6:
                    n3_2 multilineCell = (n3_2) holder.itemView;
                    // Type 6 cells are switched to multi-line detail on each bind.
                    multilineCell.setMultilineDetail(true);
                    break;
                case 8:
                    s2_2 cell = (s2_2) holder.itemView;
                    break;
            }
        }
    }
}
