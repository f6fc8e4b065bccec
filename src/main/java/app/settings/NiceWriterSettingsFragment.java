/*
 * Builds a two-row settings screen for NiceWriter: one toggle stored through AppSettings and one
 * row that picks among six numbered options. initRows records both positions, the adapter maps
 * them to view types 3 and 6 and binds their current state, and onItemClick either flips the
 * toggle or opens a list dialog. The chosen option is kept as an int index in a SharedPreferences
 * file, which the dialog writes and the detail row reads back, so the dialog's item order and the
 * bind code's index checks must stay in step.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.AppSettings;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Cells.HeaderCell;

public class NiceWriterSettingsFragment extends BaseSettingsFragment {
    /**
     * Positions returned by addRow; click handling and binding compare adapter positions against
     * them.
     */
    private int activeNiceWriterRow;
    private int selectNiceWriterRow;

    @Override
    protected String getTitle() {
        return LocaleController.getString("NiceWriter", R.string.NiceWriter);
    }

    @Override
    protected String getKey() {
        return "z";
    }
    @Override
    protected void initRows() {
        // Base rows are set up first, then the toggle and the selection row are registered.
        super.initRows();
        activeNiceWriterRow = addRow("active_nice_writer");
        selectNiceWriterRow = addRow("select_nice_writer");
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
        return new NiceWriterAdapter(context);
    }

    @Override
    protected void onItemClick(final View view, int position, float x, float y) {
        // A tap on the toggle flips activeNiceWriter through AppSettings, the same key
        // onBindViewHolder reads for this row.
        if (position == activeNiceWriterRow) {
            AppSettings.toggleCheck(parentLayout, (TextCheckCell) view, AppSettings.AppSettingKey.activeNiceWriter);
        } else if (position == selectNiceWriterRow){

            // The selection row opens a list of six localized options; the index of the tapped
            // item is the value that gets stored.
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setTitle(LocaleController.getString("NiceWriter", R.string.NiceWriter));
            // Array order defines the stored value: item 0 is NiceWriter0 through item 5 is
            // NiceWriter5, and onBindViewHolder maps the saved int back in the same order.
            builder.setItems(new CharSequence[]{
                    LocaleController.getString("NiceWriter0", R.string.NiceWriter0),
                    LocaleController.getString("NiceWriter1", R.string.NiceWriter1),
                    LocaleController.getString("NiceWriter2", R.string.NiceWriter2),
                    LocaleController.getString("NiceWriter3", R.string.NiceWriter3),
                    LocaleController.getString("NiceWriter4", R.string.NiceWriter4),
                    LocaleController.getString("NiceWriter5", R.string.NiceWriter5)
            },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Shows the chosen label in the tapped cell right away when it is a
                            // detail cell; for any other view the instanceof check skips this and
                            // only the stored value changes.
                            if (view instanceof TextDetailSettingsCell) {
                                if (i == 0) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter0", R.string.NiceWriter0), true);
                                } else if (i == 1) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter1", R.string.NiceWriter1), true);
                                } else if (i == 2) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter2", R.string.NiceWriter2), true);
                                } else if (i == 3) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter3", R.string.NiceWriter3), true);
                                }else if (i == 4) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter4", R.string.NiceWriter4), true);
                                }else if (i == 5) {
                                    ((TextDetailSettingsCell) view).setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter5", R.string.NiceWriter5), true);
                                }
                            }
                            // Example: tapping the third item gives i == 2, which is written under
                            // the NiceWriter key and later bound as the NiceWriter2 label.
                            SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).edit();
                            editor.putInt("NiceWriter", i);
                            // commit writes synchronously on the calling thread, so the value is
                            // stored before the list is refreshed and the rebinding rows read it.
                            editor.commit();
                            // listView can be null here, so the refresh runs only when it exists.
                            if (listView != null) {
                                listView.invalidateViews();
                            }
                        }
                    });
            showDialog(builder.create());
        }
    }

    /**
     * Binds the two rows from the outer fragment's positions.
     */
    private class NiceWriterAdapter extends BaseSettingsFragment.BaseListAdapter {

        public NiceWriterAdapter(Context context) {
            super(context);
        }
        // 3: toggle row, 6: detail row, 2: any other row
        @Override
        public int getItemViewType(int i) {
                // Only the two registered positions get their own types, 3 for the toggle and 6
                // for the selection row; every other position gets 2.
                if (i == activeNiceWriterRow) {
                    return 3;
                }
                if (i == selectNiceWriterRow) {
                    return 6;
                }
                return 2;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            switch (holder.getItemViewType()) {
                case 8: {
                    s2_2 textCell = (s2_2) holder.itemView;
                } break;
                case 3: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // The toggle's label is NiceWriterCV, and its check state is read from
                    // AppSettings on every bind.
                    if (i == activeNiceWriterRow) {
                        textCell.setTextAndCheck(LocaleController.getString("NiceWriterCV", R.string.NiceWriterCV), AppSettings.getBoolean(AppSettings.AppSettingKey.activeNiceWriter), true);
                    }
                } break;
                case 2: {
                    p4_2 textCell = (p4_2) holder.itemView;
                } break;
                case 4: {
                    HeaderCell textCell = (HeaderCell) holder.itemView;
                } break;
                case 1:{
                    holder.itemView.setBackground(Theme.F1(context, R.drawable.greydivider, Theme.X6));
                } break;
                case 6:{
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell) holder.itemView;
                    // Every type-6 cell is first set to multi-line detail; the selection row then
                    // switches it back to single line before its text is set.
                    detailCell.setMultilineDetail(true);

                    if (i == selectNiceWriterRow) {
                        detailCell.setMultilineDetail(false);
                        // Reads the same key the dialog writes, with 0 when nothing is stored yet,
                        // so an unset preference shows the NiceWriter0 label.
                        int nicewriter = ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getInt("NiceWriter", 0);
                        // Only 0 to 5 have a branch; any other stored int leaves the cell's text
                        // unchanged by this bind.
                        if (nicewriter == 0) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter0", R.string.NiceWriter0), true);
                        } else if (nicewriter == 1) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter1", R.string.NiceWriter1), true);
                        } else if (nicewriter == 2) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter2", R.string.NiceWriter2), true);
                        } else if (nicewriter == 3) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter3", R.string.NiceWriter3), true);
                        }else if (nicewriter == 4) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter4", R.string.NiceWriter4), true);
                        }else if (nicewriter == 5) {
                            detailCell.setTextAndValue(LocaleController.getString("NiceWriter", R.string.NiceWriter), LocaleController.getString("NiceWriter5", R.string.NiceWriter5), true);
                        }
                    }
                }
            }
        }
    }
}
