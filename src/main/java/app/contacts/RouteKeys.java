package app.contacts;

import app.settings.BaseSettingsFragment;

/** The key of the settings page the last deep link routed to, while that page is on top. */
public final class RouteKeys {

    /**
     * Not instantiable.
     */
    private RouteKeys() {
    }

    /** "" when no link has routed yet or its page is not the top page. */
    public static String getCurrentKey() {
        BaseSettingsFragment page = DeepLinkHandler.route;
        // A page that was closed or covered by another reports no key.
        if (page == null || page.parentLayout == null || page.parentLayout.getLastFragment() != page) {
            return "";
        }
        return BaseSettingsFragment.keyOf(page);
    }
}
