package app.settings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The chat-list filter tabs page (deep-link key "f"); it has no rows of its own. */
public class TabSettingsFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        return LocaleController.getString("TabSetting", R.string.TabSetting);
    }

    @Override
    protected String getKey() {
        // RouteKeys reports this while the page is on top after a deep link.
        return "f";
    }
}
