/*
 * Settings screen with two rows: a switch for the answering machine and a row showing the reply
 * text, which opens an edit dialog when tapped. initRows records the two row positions, and both
 * onItemClick and the adapter compare incoming positions against them to decide what to do or what
 * to draw. The reply text and the switch state are read from the private "fibro" preferences file
 * under SecretoryMessage and SecretoryEnable. When no message is stored, a localized default is
 * shown instead.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import config.AppSettings;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.B2_2;
import org.telegram.ui.Cells.n3_2;
import org.telegram.ui.Cells.p4_2;
import org.telegram.ui.Cells.s2_2;

public class AnsweringMachineFragment extends BaseSettingsFragment {

    /**
     * Position of the switch row, as returned by addRow; clicks and binds are matched against it.
     */
    private int machineRow;

    /**
     * Position of the reply text row; it is also the row refreshed after the text is saved.
     */
    private int textRow;

    @Override
    protected String getTitle() {
        return LocaleController.getString("AnsweringMachineSectionRow", R.string.AnsweringMachineSectionRow);
    }

    @Override
    protected String getKey() {
        return "m";
    }

    @Override
    protected void initRows() {
        super.initRows();
        // Both positions must be set before any click or bind happens, since every branch below
        // compares against them.
        machineRow = addRow("active_machine");
        textRow = addRow("txt_machine");
    }

    @Override protected BaseSettingsFragment.BaseListAdapter createAdapter(Context context) {
        return new AnsweringMachineAdapter(context);
    }

    @Override protected void onItemClick(View view, int position, float x, float y) {
        if (position == machineRow) {
            // This row is always a B2_2, because getItemViewType gives it type 3, and type 3 binds
            // a B2_2.
            B2_2 checkCell = (B2_2) view;
            // AppSettings.toggleCheck flips and stores the switch under SecretoryEnable; the bind
            // code reads the state back from the SecretoryEnable preference.
            AppSettings.toggleCheck(parentLayout, checkCell, AppSettings.AppSettingKey.SecretoryEnable);
        } else if (position == textRow) {
            // The dialog reads the same file and key as the adapter, so it starts from the text
            // the row currently shows.
            final SharedPreferences sp = ApplicationLoader.applicationContext
                    .getSharedPreferences("fibro", Context.MODE_PRIVATE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());

            // The two trailing newlines add space below the title.
            builder.setTitle(LocaleController.getString("AnsweringMachineText", R.string.AnsweringMachineText) + "\n\n");

            final EditText input = new EditText(getParentActivity());

            // Saving an empty field stores "", and the row then shows an empty message rather than
            // the default, because the default only applies when the key is absent.
            input.setText(sp.getString("SecretoryMessage",
                    LocaleController.getString("AnsweringMachineDefaultText", R.string.AnsweringMachineDefaultText)));
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            // These margins are raw pixel values, not converted from dp.
            lp.setMargins(0, 20, 0, 20);
            input.setLayoutParams(lp);

            // Plain single-line text, with no length limit.
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);

            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor ed = sp.edit();

                    ed.putString("SecretoryMessage", input.getText().toString());
                    // commit() writes synchronously on the UI thread; the text row is then
                    // rebound to show the new message.
                    ed.commit();
                    listView.getAdapter().notifyItemChanged(textRow);
                }
            });
            // Cancel closes the dialog without touching the stored text.
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Returns true whatever the base call reports.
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

    /**
     * Maps the two row positions to view types and binds each cell from the "fibro" preferences.
     */
    private class AnsweringMachineAdapter extends BaseSettingsFragment.BaseListAdapter {

        public AnsweringMachineAdapter(Context context) {
            super(context);
        }

        /**
         * The text row and any other position get type 2, and the switch row gets type 3; the
         * switch in onBindViewHolder relies on this mapping.
         */
        @Override public int getItemViewType(int position) {
            if (position == textRow) {
                return 2;
            } else if (position == machineRow) {
                return 3;
            }
            return 2;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItemViewType here returns 2 or 3, so those two branches are the ones that bind
            // this screen's rows.
            switch (holder.getItemViewType()) {
                case 1: {
                    holder.itemView.setBackground(Theme.F1(context,
                            R.drawable.greydivider, Theme.X6));
                    break;
                }
                case 2: {
                    p4_2 info = (p4_2) holder.itemView;

                    // Type 2 is also given to positions other than the text row; such cells are
                    // left unbound.
                    if (position == textRow) {
                        final SharedPreferences sp =
                                ApplicationLoader.applicationContext
                                        .getSharedPreferences("fibro",
                                                Context.MODE_PRIVATE);

                        info.b(LocaleController.getString("AnsweringMachineTitle", R.string.AnsweringMachineTitle),
                                sp.getString("SecretoryMessage",
                                        LocaleController.getString("AnsweringMachineDefaultText",
                                                R.string.AnsweringMachineDefaultText)), true);
                    }
                    break;
                }
                case 3: {
                    B2_2 checkCell = (B2_2) holder.itemView;

                    if (position == machineRow) {
                        final SharedPreferences sp =
                                ApplicationLoader.applicationContext
                                        .getSharedPreferences("fibro",
                                                Context.MODE_PRIVATE);

                        // The switch shows off when no value has ever been stored.
                        boolean checked = sp.getBoolean("SecretoryEnable", false);

                        checkCell.setTextAndCheck(LocaleController.getString("EnableAnsweringMachine",
                                R.string.EnableAnsweringMachine), checked,
                                true);
                    }
                    break;
                }
                case 4: {
                    org.telegram.ui.Cells.J1_2 cell = (org.telegram.ui.Cells.J1_2) holder.itemView;
                    break;
                }
                case 6: {
                    ((n3_2) holder.itemView).setMultilineDetail(true);
                    break;
                }
                case 8: {
                    s2_2 cell = (s2_2) holder.itemView;
                    break;
                }
            }
        }
    }
}
