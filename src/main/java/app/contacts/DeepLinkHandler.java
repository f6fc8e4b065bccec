/*
 * Turns a deep-link Uri into a settings fragment, passes it to the caller's callback, and can then
 * ask that fragment to open a row named in the query. The chosen fragment is kept in the static
 * route field, which is shared across calls. A link naming the current route key, or "tv", reuses
 * whatever fragment an earlier link stored there. Any unmatched link, and any reuse when nothing
 * is stored yet, runs the fallback instead of the callback. The row request is posted to the UI
 * thread only after the callback has run.
 */
package app.contacts;

import app.settings.AnsweringMachineFragment;
import app.settings.SettingsFragment;
import app.settings.ChatSettingsFragment;
import app.settings.TabSettingsFragment;
import app.settings.BaseSettingsFragment;
import app.settings.GhostModeFragment;
import app.settings.HiddenSettingsActivity;
import app.settings.PrivacySettingsFragment;
import app.settings.SortMenuFragment;
import app.settings.ToolsSettingsFragment;
import app.settings.ViewSettingsFragment;
import app.settings.QuickBarFragment;
import app.settings.VoiceChangerFragment;
import app.settings.NiceWriterSettingsFragment;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

public abstract class DeepLinkHandler {
    public interface OpenCallback {
        void accept(BaseFragment fragment);
    }

    /**
     * Keeps the last fragment routed to between calls. openWithQuery reads it when the posted task
     * runs, so a later handleUri call that lands first changes which fragment receives the row.
     */
    public static BaseSettingsFragment route;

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
        // Accepts only one or two path segments whose first is the expected root; for example,
        // segments [fibro, g, x] number three and fall back.
        if (segs.isEmpty() || segs.size() > 2 || !"fibro".equals(segs.get(0))) {
            fallback.run();
            return;
        }
        // A single segment always builds a new root fragment. With two segments, a key equal to
        // RouteKeys.getCurrentKey() skips the switch and leaves route unchanged.
        if (segs.size() == 1) {
            // Root path
            route = new SettingsFragment();
        } else if (!RouteKeys.getCurrentKey().equals(segs.get(1))) {
            // The current key keeps the existing fragment
            switch (segs.get(1)) {
                case "f":
                    route = new TabSettingsFragment();
                    break;
                case "g":
                    route = new GhostModeFragment();
                    break;
                case "h":
                    route = new HiddenSettingsActivity();
                    break;
                case "m":
                    route = new AnsweringMachineFragment();
                    break;
                case "p":
                    route = new PrivacySettingsFragment();
                    break;
                case "t":
                    route = new ToolsSettingsFragment();
                    break;
                case "v":
                    route = new ViewSettingsFragment();
                    break;
                case "z":
                    route = new NiceWriterSettingsFragment();
                    break;
                case "ch":
                    route = new ChatSettingsFragment();
                    break;
                case "re":
                    route = new SortMenuFragment();
                    break;
                case "tv":
                    // Keeps the existing fragment
                    break;
                case "ve":
                    route = new QuickBarFragment();
                    break;
                case "vo":
                    route = new VoiceChangerFragment();
                    break;
                // An unknown key falls back before route is assigned, so the previously stored
                // fragment stays in place for later reuse.
                default:
                    fallback.run();
                    return;
            }
        }
        // "tv" keeps the existing fragment; before any link has routed there is none to keep
        if (route == null) {
            fallback.run();
            return;
        }
        // The callback receives the same instance that stays in route, and it runs before any row
        // request is posted.
        callback.accept(route);
        // Optional row to open on the fragment, from ?r= or ?row=
        String row = uri.getQueryParameter("r");
        // "r" takes precedence, and "row" is read only when "r" is absent or empty; for example,
        // ?r=&row=lang opens "lang".
        if (TextUtils.isEmpty(row)) {
            row = uri.getQueryParameter("row");
        }
        // Copied to a final local so the posted lambda can capture it.
        final String rowToOpen = row;
        if (!TextUtils.isEmpty(rowToOpen)) {
            AndroidUtilities.runOnUIThread(() -> openWithQuery(rowToOpen, fallback));
        }
    }

    /**
     * Uses whatever route holds when the posted task runs and passes the fallback through to
     * openRow.
     */
    private static void openWithQuery(String rowToOpen, Runnable fallback) {
        route.openRow(rowToOpen, fallback);
    }
}
