package app.settings;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/** The drawer profile design page; it has no rows of its own. */
public class ProfileDesignFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        // No getKey override, so the page's key is "".
        return LocaleController.getString("ProfileInDrawer", R.string.ProfileInDrawer);
    }
}
