package app.settings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The menu order page (deep-link key "re"); it has no rows of its own. */
public class SortMenuFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        return LocaleController.getString("SortMenuSetting", R.string.SortMenuSetting);
    }

    @Override
    protected String getKey() {
        // RouteKeys reports this while the page is on top after a deep link.
        return "re";
    }
}
