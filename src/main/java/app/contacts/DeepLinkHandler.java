package app.contacts;

import app.settings.CommonRouteFragment;
import app.settings.RootRouteFragment;
import app.settings.RouteChFragment;
import app.settings.RouteFFragment;
import app.settings.RouteFragment;
import app.settings.RouteGFragment;
import app.settings.RouteHFragment;
import app.settings.RoutePFragment;
import app.settings.RouteReFragment;
import app.settings.RouteTFragment;
import app.settings.RouteVFragment;
import app.settings.RouteVeFragment;
import app.settings.RouteVoFragment;
import app.settings.RouteZFragment;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Routes deep links to settings fragments; all state is static, so the last routed fragment is
 * shared across calls.
 */
public abstract class DeepLinkHandler {
    public interface OpenCallback {
        void accept(BaseFragment fragment);
    }

    /**
     * Holds the fragment from the latest handled link; a later row query runs against whatever
     * this holds when the posted task executes.
     */
    public static RouteFragment route;

    /**
     * Handles deep links of the form fibro or fibro/[key] and hands the resulting fragment to the callback.
     * Runs the fallback for links that do not match.
     */

    public static void handleUri(Uri uri, OpenCallback callback, Runnable fallback) {
        if (uri == null) {
            fallback.run();
            return;
        }
        List<String> segs = uri.getPathSegments();
        // Only paths with one or two segments whose first segment is "fibro" are handled; anything
        // else, including an empty path, goes to the fallback.
        if (segs.isEmpty() || segs.size() > 2 || !"fibro".equals(segs.get(0))) {
            fallback.run();
            return;
        }
        if (segs.size() == 1) {
            // Root path
            route = new RootRouteFragment();
        } else if (!RouteKeys.getCurrentKey().equals(segs.get(1))) {
            // The current key keeps the existing fragment
            switch (segs.get(1)) {
                case "f":
                    route = new RouteFFragment();
                    break;
                case "g":
                    route = new RouteGFragment();
                    break;
                case "h":
                    route = new RouteHFragment();
                    break;
                case "m":
                    route = new CommonRouteFragment();
                    break;
                case "p":
                    route = new RoutePFragment();
                    break;
                case "t":
                    route = new RouteTFragment();
                    break;
                case "v":
                    route = new RouteVFragment();
                    break;
                case "z":
                    route = new RouteZFragment();
                    break;
                case "ch":
                    route = new RouteChFragment();
                    break;
                case "re":
                    route = new RouteReFragment();
                    break;
                case "tv":
                    // Keeps the existing fragment
                    break;
                case "ve":
                    route = new RouteVeFragment();
                    break;
                case "vo":
                    route = new RouteVoFragment();
                    break;
                // Unknown keys run the fallback and return before the callback, so route is still
                // replaced only for matched keys.
                default:
                    fallback.run();
                    return;
            }
        }
        callback.accept(route);
        // Optional row to open on the fragment, from ?r= or ?row=
        String row = uri.getQueryParameter("r");
        // ?r= wins when non-empty; ?row= is read only when r is missing or empty.
        if (TextUtils.isEmpty(row)) {
            row = uri.getQueryParameter("row");
        }
        final String rowToOpen = row;
        if (!TextUtils.isEmpty(rowToOpen)) {
            // Posted to the UI thread so the row opens after the callback has shown the fragment.
            AndroidUtilities.runOnUIThread(() -> openWithQuery(rowToOpen, fallback));
        }
    }

    private static void openWithQuery(String rowToOpen, Runnable fallback) {
        route.openRow(rowToOpen, fallback);
    }
}
