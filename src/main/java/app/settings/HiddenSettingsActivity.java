/*
 * Shows a settings screen with two rows for hidden items: a switch that locks them with a
 * passcode, and a chooser for which button reveals them. initRows assigns both row positions, and
 * onItemClick and the adapter compare positions against them. Tapping the passcode row hands its
 * check cell to AppSettings.openPasscodeScreen. Tapping the chooser row opens a five-item dialog,
 * stores the picked index under "selectHiddenButton" in the "fibro" preferences and invalidates
 * the list. onBindViewHolder reads that index back to pick the row's label.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.MultilineCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoCell;
import org.telegram.ui.Cells.TextSettingsCell;
import config.AppSettings;

public class HiddenSettingsActivity extends BaseSettingsFragment {
	private int hiddenButtonRow;
	private int passcodeRow;


	@Override
	protected String getTitle() {
		return LocaleController.getString("privacyHidden", R.string.privacyHidden);
	}

	@Override
	protected String getKey() {
		return "h";
	}

	@Override
	protected void initRows() {
		super.initRows();

		// Row positions come from addRow and are compared by value in onItemClick and the adapter,
		// so they must be assigned before the adapter binds.
		passcodeRow = addRow("go_to_hidden_use_passcode");
		hiddenButtonRow = addRow("key_use_open_hidden");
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
		return new HiddenSettingsAdapter(context);
	}

	@Override
	protected void onItemClick(final View view, int position, float x, float y) {
		// The view is cast to TextCheckCell because getItemViewType gives this position type 3,
		// which onBindViewHolder binds as a TextCheckCell.
		if (position == passcodeRow) {
			AppSettings.openPasscodeScreen(parentLayout, (TextCheckCell) view,
					AppSettings.AppSettingKey.activeHiddenLock);
		} else if (position == hiddenButtonRow) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
			builder.setTitle(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden));
			// The item order sets the stored index: 0 FloatButton, 1 GhostButton, 2
			// RefreshProxyIcon, 3 ProxyIcon, 4 SearchIcon. onBindViewHolder maps the same numbers
			// back to labels, so both lists must keep this order.
			builder.setItems(new CharSequence[]{LocaleController.getString("FloatButton", R.string.FloatButton), LocaleController.getString("GhostButton", R.string.GhostButton), LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon), LocaleController.getString("ProxyIcon", R.string.ProxyIcon), LocaleController.getString("SearchIcon", R.string.SearchIcon)}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The tapped cell gets its new label at once, before the list rebinds. The
					// instanceof check guards the cast, since the chooser row is bound as view
					// type 2, a TextInfoCell.
					if (view instanceof TextInfoCell) {
						if (which == 0) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("FloatButton", R.string.FloatButton), true);
						} else if (which == 1) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("GhostButton", R.string.GhostButton), true);
						} else if (which == 2) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon), true);
						} else if (which == 3) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("ProxyIcon", R.string.ProxyIcon), true);
						} else if (which == 4) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("SearchIcon", R.string.SearchIcon), true);
						} else if (which == 5) {
							((TextInfoCell) view).setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("HiddenLock", R.string.HiddenLock), true);
						}
					}
					// Remember the chosen button and refresh the list
					SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("selectHiddenButton", which);
					// commit writes synchronously, so the new index is already stored when
					// invalidateViews makes the adapter read it back.
					editor.commit();
					if (listView != null) {
						listView.invalidateViews();
					}
				}
			});
			showDialog(builder.create());
		}
	}

	private class HiddenSettingsAdapter extends BaseSettingsFragment.BaseListAdapter {

		public HiddenSettingsAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemViewType(int position) {
			// Only two types come out of this method: 3 for the passcode row, and 2 for the
			// chooser row and any other position.
			if (position == hiddenButtonRow) {
				return 2;
			} else if (position == passcodeRow) {
				return 3;
			}
			return 2;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 1: {
					holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.dividerKey));
				} break;

				case 2: {
					TextInfoCell textCell = (TextInfoCell) holder.itemView;
					if (position == hiddenButtonRow) {
						SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
						// With nothing saved the default 0 selects FloatButton, the first dialog
						// item. For example, picking SearchIcon stores 4, and the next bind shows
						// the SearchIcon label.
						int selectedButton = preferences.getInt("selectHiddenButton", 0);
						if (selectedButton == 0) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("FloatButton", R.string.FloatButton), true);
						} else if (selectedButton == 1) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("GhostButton", R.string.GhostButton), true);
						} else if (selectedButton == 2) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("RefreshProxyIcon", R.string.RefreshProxyIcon), true);
						} else if (selectedButton == 3) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("ProxyIcon", R.string.ProxyIcon), true);
						} else if (selectedButton == 4) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("SearchIcon", R.string.SearchIcon), true);
						} else if (selectedButton == 5) {
							textCell.setTextAndValue(LocaleController.getString("ButtonToShowHidden", R.string.ButtonToShowHidden), LocaleController.getString("HiddenLock", R.string.HiddenLock), true);
						}
					}
				} break;

				case 3: {
					TextCheckCell textCell = (TextCheckCell) holder.itemView;
					if (position == passcodeRow || position == hiddenButtonRow) {
						// The check state is read from AppSettings on every bind under the same
						// key passed to openPasscodeScreen, so a rebind shows the stored value.
						textCell.setTextAndCheck(LocaleController.getString("HiddenLock", R.string.HiddenLock), AppSettings.getBoolean(AppSettings.AppSettingKey.activeHiddenLock), true);
					}
				} break;

				case 4: {
					TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
				} break;

				case 6: {
					MultilineCell textCell = (MultilineCell) holder.itemView;
					textCell.setMultilineDetail(true);
				} break;

				case 8: {
					EmptyCell emptyCell = (EmptyCell) holder.itemView;

				} break;
			}
		}
	}
}
