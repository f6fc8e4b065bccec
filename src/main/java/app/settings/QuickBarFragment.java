package app.settings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The quick bar page (deep-link key "ve"); it has no rows of its own. */
public class QuickBarFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        return LocaleController.getString("QuickBarSettings", R.string.QuickBarSettings);
    }

    @Override
    protected String getKey() {
        // RouteKeys reports this while the page is on top after a deep link.
        return "ve";
    }
}
