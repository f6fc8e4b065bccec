package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.SlideChooseView;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Uses the same preferences file name as the code under test, so values written here are what
     * that code reads.
     */
    private static SharedPreferences fibro() {
        return ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0);
    }

    /**
     * Fails on a dialog that is already dismissed, so a stale dialog is never read by mistake.
     */
    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void voiceChangerDialogSavesTheChosenLevelOnOkOnly() {
        LaunchActivity activity = Ui.launch();
        // A stored 22000 must show as slider index 5, and index 1 must save as 13000.
        fibro().edit().putInt("VoiceChanger", 22000).commit();
        List<Integer> told = new ArrayList<>();
        // The callback is expected to get 1 for each OK and 0 for the Cancel, as the last
        // assertion checks.
        VoiceChangerUtils.showDialog(activity, told::add);
        SlideChooseView slider = Ui.find(shownDialog(), SlideChooseView.class).get(0);
        assertEquals(5, slider.getSelectedIndex());
        slider.selectOption(1);
        Ui.tap(shownDialog(), "OK");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(13000, fibro().getInt("VoiceChanger", 0));
        assertEquals(13000, MediaController.getInstance().getBitRate());
        VoiceChangerUtils.showDialog(activity, told::add);
        assertEquals(1, Ui.find(shownDialog(), SlideChooseView.class).get(0).getSelectedIndex());
        Ui.find(shownDialog(), SlideChooseView.class).get(0).selectOption(6);
        // Cancel drops the move to index 6, so the stored 13000 stays.
        Ui.tap(shownDialog(), "Cancel");
        assertEquals(13000, fibro().getInt("VoiceChanger", 0));
        VoiceChangerUtils.showDialog(activity, told::add);
        // OK with the slider untouched saves the same 13000 again.
        Ui.tap(shownDialog(), "OK");
        assertEquals(13000, fibro().getInt("VoiceChanger", 0));
        assertEquals(List.of(1, 0, 1), told);
    }

    @Test
    public void voiceChangerPageSavesEachMoveAndShowsAnUnknownRateAsNeutral() {
        LaunchActivity activity = Ui.launch();
        fibro().edit().putInt("VoiceChanger", 15000).commit();
        VoiceChangerFragment page = Ui.open(activity, new VoiceChangerFragment());
        SlideChooseView slider = Ui.find(page.fragmentView, SlideChooseView.class).get(0);
        // A stored 15000 shows as index 3. Moving to index 6 saves 25000 at once, with no confirm
        // step, and also sets the recorder's bit rate.
        assertEquals(3, slider.getSelectedIndex());
        slider.selectOption(6);
        assertEquals(25000, fibro().getInt("VoiceChanger", 0));
        assertEquals(25000, MediaController.getInstance().getBitRate());
    }

    @Test
    public void adPanelShowsOnlyOnceItsBannerLoadsAndHidesOnClose() {
        LaunchActivity activity = Ui.launch();
        AdPanelView panel = new AdPanelView(activity);
        // With no banner unit set, the panel stays gone even after posted work runs.
        panel.hideAndSetPosition(BannerAction.CHAT_BANNER);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.getVisibility());
        AppSettings.setString(AppSettings.AppSettingKey.token_banner_admob, "unit-1");
        panel.hideAndSetPosition(BannerAction.CHAT_BANNER);
        // Still gone right after the call; it turns visible only once the main looper runs the
        // banner's load.
        assertEquals(View.GONE, panel.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, Ui.find(panel, AdBannerView.class).get(0).getVisibility());
        // The panel's first child acts as its close control.
        panel.getChildAt(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void hintCellKeepsItsSampleRowPerIndexAndShowsTheSheetOnTap() {
        LaunchActivity activity = Ui.launch();
        // Two cells with the same index must show the same stored row, since values are kept per
        // index under keys suffixed with it, for example "randomName7".
        HintCell first = new HintCell(activity, null, false, 7, 0, null);
        HintCell again = new HintCell(activity, null, false, 7, 0, null);
        assertEquals(fibro().getString("randomName7", null), first.titleView.getText().toString());
        assertEquals(first.titleView.getText(), again.titleView.getText());
        assertEquals(first.isUnreadVisible(), again.isUnreadVisible());
        assertTrue(Ui.texts(again).contains(fibro().getString("randomMessage7", null)));
        again.findViewById(R.id.content_view).performClick();
        assertTrue(Ui.texts(shownDialog()).contains("personal chat"));
    }

    @Test
    public void hintCellRowKinds() {
        LaunchActivity activity = Ui.launch();
        // firstRun5 false makes the cell use the stored values. An unread count of 0 hides the
        // badge even though SHOW_UNREAD5 is true.
        fibro().edit().putBoolean("firstRun5", false).putString("randomName5", "Dina").putBoolean("SHOW_UNREAD5", true)
                .putInt("UNREAD_COUNT5", 0).commit();
        HintCell zero = new HintCell(activity, null, false, 5, 0, null);
        assertEquals("Dina", zero.titleView.getText().toString());
        assertFalse(zero.isUnreadVisible());
        fibro().edit().putInt("UNREAD_COUNT5", 4).commit();
        assertEquals("4", new HintCell(activity, null, false, 5, 0, null).unreadView.getText().toString());
        // This kind stores a message starting with "Login code: " for its index.
        new HintCell(activity, null, true, 6, 2, null);
        assertTrue(fibro().getString("randomMessage6", "").startsWith("Login code: "));
        fibro().edit().putBoolean("SHOW_UNREAD6", true).putInt("UNREAD_COUNT6", 3).commit();
        // Cells of this kind share one title across indices and hide the badge even when unread
        // values are stored.
        HintCell official = new HintCell(activity, null, true, 6, 2, null);
        assertEquals(official.titleView.getText().toString(), new HintCell(activity, null, true, 7, 2, null).titleView.getText().toString());
        assertFalse(official.isUnreadVisible());
        HintCell bot = new HintCell(activity, null, false, 8, 3, null);
        assertEquals(fibro().getString("randomBot8", null), bot.titleView.getText().toString());
        bot.findViewById(R.id.content_view).performClick();
        assertTrue(Ui.texts(shownDialog()).contains("Bot"));
        new HintCell(activity, null, false, 9, 1, null).findViewById(R.id.content_view).performClick();
        assertTrue(Ui.texts(shownDialog()).contains("Group"));
    }

    @Test
    public void dialogCellPutsItsAvatarInTheLeftColumn() {
        DialogCellView cell = new DialogCellView(Ui.launch());
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) cell.avatarView.getLayoutParams()).gravity);
    }

    @Test
    public void confirmSheetShowsOnAPageAndOkClosesIt() {
        LaunchActivity activity = Ui.launch();
        activity.openDrawerItem(16);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ConfirmDialog);
        List<String> texts = Ui.texts(shownDialog());
        assertEquals("Contacts changes", texts.get(0));
        assertTrue(texts.get(1).startsWith("In this section, you can see the latest changes"));
        // The button reads "ok" in lower case, and tap() needs an exact text match.
        Ui.tap(shownDialog(), "ok");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void lottieHintShowsItsTextWithTheMarkedWordsBold() {
        LaunchActivity activity = Ui.launch();
        LottieHintView hint = new LottieHintView(activity, R.raw.write_contacts_fab_icon, "Tap **here** to start");
        TextView text = Ui.find(hint, TextView.class).get(0);
        assertEquals("Tap here to start", text.getText().toString());
        StyleSpan bold = ((Spanned) text.getText()).getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The markers are removed, so "here" starts at 4, right after "Tap ".
        assertEquals(4, ((Spanned) text.getText()).getSpanStart(bold));
    }

    /** Sections of thirty 100px rows; the adapter keeps the header view it gave for each section. */
    private static class Sections extends BaseSectionsAdapter {
        /**
         * The list is expected to tag each header view with the top it is drawn at.
         */
        final Map<Integer, View> headers = new HashMap<>();

        @Override public int getSectionCount() { return 3; }
        @Override public int getCountForSection(int section) { return 30; }
        @Override public Object getItem(int section, int position) { return section + "/" + position; }
        @Override public int getItemViewType(int section, int position) { return 0; }
        @Override public boolean isRowEnabled(int section, int position) { return true; }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(-1, 100));
            row.setText(section + "/" + position);
            return row;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            TextView header = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            // Headers are 40px tall, against 100px rows.
            header.setLayoutParams(new ViewGroup.LayoutParams(1080, 40));
            header.setText("Section " + section);
            headers.put(section, header);
            return header;
        }
    }

    /**
     * A 1000px window shows ten 100px rows.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
    }

    @Test
    public void stickyListDrawsEachVisibleSectionHeaderAtItsTopAndPushesTheFirstOut() {
        LaunchActivity activity = Ui.launch();
        StickyListView list = new StickyListView(activity);
        Sections adapter = new Sections();
        // With no divider, row tops fall on exact multiples of 100, so the header tops below are
        // exact.
        list.setDividerHeight(0);
        list.setAdapter(adapter);
        layout(list);
        assertEquals(0, adapter.headers.get(0).getTag());
        // Section 1 starts at 3000px, far below the 1000px window, so its header was never
        // requested.
        assertFalse(adapter.headers.containsKey(1));
        list.setSelectionFromTop(29, 0);
        layout(list);
        // Row 29 at top 0 ends at 100, where section 1's header sits. Section 0's header is pushed
        // above the edge.
        assertEquals(-40, adapter.headers.get(0).getTag());
        assertEquals(100, adapter.headers.get(1).getTag());
        list.setSelectionFromTop(28, -50);
        layout(list);
        // Row 28 at -50 puts row 29 at 50 to 150, so section 1's header sits at 150.
        assertEquals(-50, adapter.headers.get(0).getTag());
        assertEquals(150, adapter.headers.get(1).getTag());
        assertEquals("Section 1", ((TextView) adapter.headers.get(1)).getText().toString());
    }
}
