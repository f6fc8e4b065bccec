package app.settings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The proxy settings page; it has no rows of its own. */
public class ProxySettingsFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        // No getKey override, so the page's key is "".
        return LocaleController.getString("ProxySetting", R.string.ProxySetting);
    }
}
