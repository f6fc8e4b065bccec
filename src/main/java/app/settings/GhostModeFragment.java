/*
 * Settings screen with two on/off switches for ghost mode, one bound to the activeGhost setting
 * and one to the readMessage setting. initRows stores the positions that addRow returns for the
 * two rows. The adapter and the click handler both compare positions against those two fields, so
 * initRows must have run before any binding or click. A click flips the stored value through
 * AppSettings.toggleCheck, and binding reads it back with AppSettings.getBoolean, so each rebind
 * shows the stored state.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.AppSettings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.J1_2;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.n3_2;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;

public class GhostModeFragment extends BaseSettingsFragment {
    /**
     * Positions returned by addRow in initRows; onItemClick, getItemViewType and onBindViewHolder
     * all match adapter positions against these two values.
     */
    private int readMessageRow;
    private int activeGhostRow;

    @Override
    protected String getTitle() {
        return LocaleController.getString("privacyGhost",
          R.string.privacyGhost);
    }

    @Override
    protected String getKey() {
        return "g";
    }

    @Override
    protected void initRows() {
        // Base rows are added first, so the two toggles come after whatever the base class lists,
        // with activeGhostRow placed above readMessageRow.
        super.initRows();
        activeGhostRow = addRow("active_ghost");
        readMessageRow = addRow("do_not_read_in_ghost");
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        // Only the two toggle rows react to clicks. The TextCheckCell casts rely on these
        // positions being the ones getItemViewType reports as type 3, which onBindViewHolder also
        // casts to TextCheckCell.
        if (position == activeGhostRow)
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.activeGhost);
        else if (position == readMessageRow)
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.readMessage);

    }

    @Override
    protected BaseSettingsFragment.BaseListAdapter createAdapter(Context context) {
        return new GhostModeAdapter(context);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Reports success whatever the base call did, since its result is discarded.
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

    private class GhostModeAdapter extends BaseSettingsFragment.BaseListAdapter {


        public GhostModeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {

            // Every other position, including the rows added by the base class, is reported as
            // type 2.
            if (position == readMessageRow || position == activeGhostRow)
                return 3;
            else
                return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 3:
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    // The stored boolean is read again on every bind, so a rebind after
                    // toggleCheck shows the new state. The first toggle passes true as the last
                    // argument and the second passes false.
                    if (position == activeGhostRow)
                        checkCell.setTextAndCheck(LocaleController.getString("ActiveGhost",
                          R.string.ActiveGhost), AppSettings.getBoolean(AppSettings.AppSettingKey.activeGhost), true);
                    else if (position == readMessageRow)
                        checkCell.setTextAndCheck(LocaleController.getString("ReadMessageOnGhostMode",
                          R.string.ReadMessageOnGhostMode), AppSettings.getBoolean(AppSettings.AppSettingKey.readMessage), false);
                    break;
                case 6: {
                    n3_2 cell = (n3_2) holder.itemView;
                    cell.setMultilineDetail(true);
                }
                break;
                case 4: {

                    J1_2 cell = (J1_2) holder.itemView;

                }
                break;
                case 2: {
                    p4_2 cell = (p4_2) holder.itemView;

                }
                break;
                case 8:
                    s2_2 cell = (s2_2) holder.itemView;

                    break;
                case 1:
                    holder.itemView.setBackground(Theme.F1(context,R.drawable.greydivider,Theme.X6));
                    break;
            }
        }


    }
}
