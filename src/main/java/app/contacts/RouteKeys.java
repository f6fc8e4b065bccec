package app.contacts;

import app.settings.BaseSettingsFragment;

/** The key of the settings page the last deep link routed to. */
public final class RouteKeys {

    private RouteKeys() {
    }

    /** "" when no link has routed yet. */
    public static String getCurrentKey() {
        return DeepLinkHandler.route == null ? "" : BaseSettingsFragment.keyOf(DeepLinkHandler.route);
    }
}
