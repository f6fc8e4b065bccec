/*
 * Exercises DialogPreviewFragment for one chat id passed as "dialogid" by tapping each of its bar
 * buttons and checking the state the button stores. The checked state covers the hidden and
 * favorite stores, the favorites-only dialog list, mute, pin, history clearing, and leaving or
 * deleting. Each test first registers the dialog in MessagesController's dictionary and list,
 * which the preview's actions act on. Every tap idles the main looper so posted work finishes.
 * confirm reads the latest alert's texts and accepts it, so a test can check which warning was
 * shown.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import app.contacts.FavoritesStore;
import app.contacts.HiddenDialogsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogPreviewFragmentTest {
    private MessagesController mc;
    private LaunchActivity activity;

    @Before
    public void start() {
        UserConfig.selectedAccount = 0;
        activity = Ui.launch();
        mc = MessagesController.getInstance(0);
        // Cleared for each test because favorites added by an earlier test would otherwise stay in
        // this shared list.
        mc.dialogsCustomsFavOnly.clear();
    }

    private TLRPC.Dialog dialog(long id) {
        TLRPC.Dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        // The dialog goes into both the id map and the full list, so lookups by id and list-based
        // actions both find it.
        mc.dialogs_dict.put(id, dialog);
        mc.allDialogs.add(dialog);
        return dialog;
    }

    private DialogPreviewFragment open(long id) {
        Bundle args = new Bundle();
        args.putLong("dialogid", id);
        DialogPreviewFragment preview = new DialogPreviewFragment(args);
        // show only schedules the transaction; running pending transactions and idling the looper
        // makes the view exist before buttons are looked up.
        preview.show(activity.getFragmentManager(), "preview");
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return preview;
    }

    private void tap(DialogPreviewFragment preview, int id) {
        preview.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the alert the last tap showed and returns its texts. */
    private String confirm() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The texts are read before the alert is answered, while its window still holds them.
        String texts = Ui.texts(alert.getWindow().getDecorView()).toString();
        alert.C(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return texts;
    }

    @Test
    public void userBarActionsStoreTheirStateAndCloseEndsThePreview() {
        TLRPC.User user = new TLRPC.User();
        // A user dialog uses the user's positive id; the chat test below uses the negated chat id.
        user.id = 3000000701L;
        user.first_name = "Ann";
        mc.putUser(user, false);
        TLRPC.Dialog dialog = dialog(3000000701L);
        DialogPreviewFragment preview = open(3000000701L);
        assertEquals("Ann", ((TextView) preview.getView().findViewById(R.id.text)).getText().toString());
        // Showing the preview sets the previewMode flag; closing clears it again.
        assertTrue(ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getBoolean("previewMode", false));

        // Each toggle button undoes itself on a second tap, as the paired checks show.
        tap(preview, R.id.hidden);
        assertTrue(HiddenDialogsStore.getInstance().isHidden(3000000701L));
        tap(preview, R.id.hidden);
        assertFalse(HiddenDialogsStore.getInstance().isHidden(3000000701L));
        tap(preview, R.id.fav);
        assertTrue(FavoritesStore.getInstance().isFavorite(3000000701L) && mc.dialogsCustomsFavOnly.contains(dialog));
        tap(preview, R.id.fav);
        assertFalse(FavoritesStore.getInstance().isFavorite(3000000701L) || mc.dialogsCustomsFavOnly.contains(dialog));
        tap(preview, R.id.mute);
        assertTrue(mc.isDialogMuted(3000000701L, 0));
        tap(preview, R.id.mute);
        assertFalse(mc.isDialogMuted(3000000701L, 0));
        tap(preview, R.id.pin);
        assertTrue(dialog.pinned);
        tap(preview, R.id.pin);
        assertFalse(dialog.pinned);
        tap(preview, R.id.history);
        assertTrue(confirm().contains(activity.getString(R.string.AreYouSureClearHistory)));
        // Clearing history for this user stores 1 in deletedDialogs under the dialog id.
        assertEquals(1, (int) mc.deletedDialogs.get(3000000701L));
        tap(preview, R.id.left);
        assertTrue(confirm().contains(activity.getString(R.string.AreYouSureDeleteThisChat)));
        assertEquals(0, (int) mc.deletedDialogs.get(3000000701L));
        // Deleting the chat stores 0 and removes the dialog from the controller.
        assertNull(mc.getDialog(3000000701L));
        // After recreation the preview is found again under its "preview" tag and still shows the
        // name, though the dialog itself is gone.
        activity.recreate();
        ShadowLooper.idleMainLooper();
        preview = (DialogPreviewFragment) LaunchActivity.instance.getFragmentManager().findFragmentByTag("preview");
        assertEquals("Ann", ((TextView) preview.getView().findViewById(R.id.text)).getText().toString());

        tap(preview, R.id.close);
        // Close removes the fragment and turns previewMode off; the false check uses true as the
        // default so a missing key would fail.
        assertFalse(preview.isAdded());
        assertFalse(ApplicationLoader.applicationContext.getSharedPreferences("fibro", 0).getBoolean("previewMode", true));
    }

    @Test
    public void chatBarActionsStoreTheirStateAndLeaveTheGroupOrChannel() {
        TLRPC.Chat chat = new TLRPC.TL_channel();
        chat.id = 3000000801L;
        chat.title = "Team";
        // A megagroup channel makes history clearing use the supergroup text and leaving use the
        // megagroup leave alert.
        chat.megagroup = true;
        mc.putChat(chat, false);
        TLRPC.Dialog dialog = dialog(-3000000801L);
        DialogPreviewFragment preview = open(-3000000801L);
        assertEquals("Team", ((TextView) preview.getView().findViewById(R.id.text)).getText().toString());

        tap(preview, R.id.hidden);
        assertTrue(HiddenDialogsStore.getInstance().isHidden(-3000000801L));
        tap(preview, R.id.hidden);
        assertFalse(HiddenDialogsStore.getInstance().isHidden(-3000000801L));
        tap(preview, R.id.fav);
        assertTrue(FavoritesStore.getInstance().isFavorite(-3000000801L) && mc.dialogsCustomsFavOnly.contains(dialog));
        tap(preview, R.id.fav);
        assertFalse(FavoritesStore.getInstance().isFavorite(-3000000801L));
        // Fav is turned back on before the remaining steps, which do not check it.
        tap(preview, R.id.fav);
        tap(preview, R.id.mute);
        assertTrue(mc.isDialogMuted(-3000000801L, 0));
        tap(preview, R.id.pin);
        assertTrue(dialog.pinned);
        tap(preview, R.id.history);
        assertTrue(confirm().contains(activity.getString(R.string.AreYouSureClearHistorySuperGroup)));
        assertEquals(2, (int) mc.deletedDialogs.get(-3000000801L));
        tap(preview, R.id.left);
        assertTrue(confirm().contains(activity.getString(R.string.MegaLeaveAlert)));
        // Leaving marks the chat object as left and drops its dialog.
        assertTrue(chat.left);
        assertNull(mc.getDialog(-3000000801L));
        // Pin is tapped once more after the dialog is gone; the test only requires that this does
        // not throw.
        tap(preview, R.id.pin);

        TLRPC.Chat channel = new TLRPC.TL_channel();
        channel.id = 802;
        // A plain channel the user created gets the channel history text, and its leave button
        // shows the delete-channel alert and removes the dialog.
        channel.creator = true;
        mc.putChat(channel, false);
        dialog(-802);
        preview = open(-802);
        tap(preview, R.id.history);
        assertTrue(confirm().contains(activity.getString(R.string.AreYouSureClearHistoryChannel)));
        tap(preview, R.id.left);
        assertTrue(confirm().contains(activity.getString(R.string.ChannelDeleteAlert)));
        assertNull(mc.getDialog(-802));
    }
}
