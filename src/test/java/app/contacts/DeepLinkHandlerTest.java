package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.settings.AnsweringMachineFragment;
import app.settings.ChatSettingsFragment;
import app.settings.GhostModeFragment;
import app.settings.HiddenSettingsActivity;
import app.settings.NiceWriterSettingsFragment;
import app.settings.PrivacySettingsFragment;
import app.settings.QuickBarFragment;
import app.settings.SettingsFragment;
import app.settings.SortMenuFragment;
import app.settings.TabSettingsFragment;
import app.settings.ToolsSettingsFragment;
import app.settings.Ui;
import app.settings.ViewSettingsFragment;
import app.settings.VoiceChangerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    /**
     * Every page handed to the open callback, in order; used to compare page identities across
     * calls and to count opens.
     */
    private final List<BaseFragment> opened = new ArrayList<>();
    private int fallbacks;

    @Before
    public void forgetLastRoute() {
        DeepLinkHandler.route = null;
    }

    private void handle(LaunchActivity a, String link) {
        DeepLinkHandler.handleUri(Uri.parse(link), page -> {
            opened.add(page);
            a.actionBarLayout.presentFragment(page);
        }, () -> fallbacks++);
        Ui.layout(a);
    }

    private static boolean fibro(String key) {
        // Row links toggle boolean keys in the "fibro" preferences; a missing key reads as false.
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getBoolean(key, false);
    }

    @Test
    public void launcherOpensTheLinkedPageAndRow() {
        // Launching LaunchActivity with this intent makes the activity route the link itself,
        // without going through handle.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("modsettings://settings/fibro/t?r=show_bold_icon"));
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class, link).setup();
        LaunchActivity a = launcher.get();
        Ui.layout(a);
        BaseFragment page = Ui.top(a);
        assertTrue(page instanceof ToolsSettingsFragment);
        // The r query names a row, so opening the page also turns that row's stored flag on and
        // sets the current route key to "t".
        assertTrue(fibro("bold_ic_tools"));
        assertEquals("t", RouteKeys.getCurrentKey());
        // The same link while its page is shown keeps that page and opens the row on it again.
        launcher.newIntent(link);
        Ui.layout(a);
        assertSame(page, Ui.top(a));
        // The stack still holds two fragments, so the repeated link pushed no duplicate page.
        assertEquals(2, a.actionBarLayout.fragmentsStack.size());
        // The row is toggled a second time, so its flag flips back off.
        assertFalse(fibro("bold_ic_tools"));
        // After going back it opens a fresh page.
        a.onBackPressed();
        // Going back clears the current route key, which is why the next identical link builds a
        // new page.
        assertEquals("", RouteKeys.getCurrentKey());
        launcher.newIntent(link);
        Ui.layout(a);
        assertNotSame(page, Ui.top(a));
        assertTrue(Ui.top(a) instanceof ToolsSettingsFragment && fibro("bold_ic_tools"));
    }

    @Test
    public void eachKeyOpensItsOwnPage() {
        LaunchActivity a = Ui.launch();
        // Each key paired with the fragment class it must put on top; keys are one or two letters.
        Object[][] pages = {{"f", TabSettingsFragment.class}, {"g", GhostModeFragment.class}, {"h", HiddenSettingsActivity.class},
                {"m", AnsweringMachineFragment.class}, {"p", PrivacySettingsFragment.class}, {"t", ToolsSettingsFragment.class},
                {"v", ViewSettingsFragment.class}, {"z", NiceWriterSettingsFragment.class}, {"ch", ChatSettingsFragment.class},
                {"re", SortMenuFragment.class}, {"ve", QuickBarFragment.class}, {"vo", VoiceChangerFragment.class}};
        for (Object[] page : pages) {
            handle(a, "modsettings://settings/fibro/" + page[0]);
            // The key is passed as the assertion message so a failure names the key that opened
            // the wrong page.
            assertEquals((String) page[0], page[1], Ui.top(a).getClass());
            assertEquals(page[0], RouteKeys.getCurrentKey());
        }
        // A link to the page the last link opened hands back that same page.
        handle(a, "modsettings://settings/fibro/vo");
        assertSame(opened.get(opened.size() - 2), opened.get(opened.size() - 1));
        // A link with no key after fibro opens the main settings page and is not a miss.
        handle(a, "modsettings://settings/fibro");
        assertTrue(Ui.top(a) instanceof SettingsFragment);
        assertEquals(0, fallbacks);
    }

    @Test
    public void rowQueriesAndLinksThatMatchNothingRunTheFallback() {
        LaunchActivity a = Ui.launch();
        // row= works like r= when r= is absent.
        handle(a, "modsettings://settings/fibro/p?row=hide_phone");
        assertTrue(fibro("plusHideMobile"));
        // ?r= wins over ?row= when both are given.
        handle(a, "modsettings://settings/fibro/g?r=active_ghost&row=do_not_read_in_ghost");
        assertTrue(fibro("activeGhost") && !fibro("readMessage"));
        // None of the links so far counted as a miss.
        assertEquals(0, fallbacks);

        // A known page with an unknown row runs the fallback once.
        handle(a, "modsettings://settings/fibro/t?r=no_such_row");
        assertEquals(1, fallbacks);
        int shown = opened.size();
        // An unknown key, a wrong second path segment, an extra segment after the key, and a link
        // that ends at settings each fail to route.
        String[] strays = {"modsettings://settings/fibro/xx", "modsettings://settings/other/t", "modsettings://settings/fibro/t/x", "modsettings://settings"};
        for (String link : strays) {
            handle(a, link);
        }
        // A null URI counts as a miss too.
        DeepLinkHandler.handleUri(null, opened::add, () -> fallbacks++);
        // "tv" keeps the last routed page; before any link has routed there is none
        DeepLinkHandler.route = null;
        handle(a, "modsettings://settings/fibro/tv?r=show_bold_icon");
        // The count is one for the unknown row, one per stray link, one for null and one for tv
        // with no prior route.
        assertEquals(1 + strays.length + 2, fallbacks);
        // None of the failing links handed a page to the open callback.
        assertEquals(shown, opened.size());
    }
}
