/*
 * Tests the share sheet and the forward dialog against dialog and contact lists filled by hand in
 * the account-0 singletons. fill rebuilds those lists before every test, because the
 * MessagesController, ContactsController and SendMessagesHelper instances are fetched by account
 * and their data would otherwise carry over. Each send is read back from the requests list of
 * SendMessagesHelper and turned into a short method(text,peer) line by describe. show measures and
 * lays out the sheet after every action, so the list's view holders exist to be tapped and
 * counted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    private MessagesController mc;
    private List<SendMessagesHelper.Request> sent;
    private LaunchActivity activity;

    @Before
    public void fill() {
        UserConfig.selectedAccount = 0;
        mc = MessagesController.getInstance(0);
        // The dictionary and every per-type list are cleared first, so only the dialogs added
        // below are present.
        mc.dialogs_dict.clear();
        for (List<TLRPC.Dialog> list : Arrays.asList(mc.allDialogs, mc.dialogsUsersOnly, mc.dialogsGroupsOnly,
                mc.dialogsChannelsOnly, mc.dialogsCustomsBotOnly, mc.dialogsCustomsFavOnly)) {
            list.clear();
        }
        // Four dialogs: Ann a plain user, Robo a bot, Team a megagroup and News a channel that is
        // also put in the favourites list; chats are keyed by their negated id.
        dialog(user(501, "Ann", false), mc.dialogsUsersOnly);
        dialog(user(502, "Robo", true), mc.dialogsUsersOnly, mc.dialogsCustomsBotOnly);
        dialog(-chat(601, "Team", true), mc.dialogsGroupsOnly);
        dialog(-chat(602, "News", false), mc.dialogsChannelsOnly, mc.dialogsCustomsFavOnly);
        ContactsController.getInstance(0).contacts.clear();
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        // Cid is a contact only, with no dialog, so it shows up in the contacts tab alone.
        contact.user_id = user(503, "Cid", false);
        ContactsController.getInstance(0).contacts.add(contact);
        // Keeps a reference to the same list, so requests recorded after this point are seen by
        // the tests.
        sent = SendMessagesHelper.getInstance(0).requests;
        sent.clear();
        activity = Ui.launch();
    }

    private long user(long id, String name, boolean bot) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        user.bot = bot;
        mc.putUser(user, false);
        return id;
    }

    private long chat(long id, String title, boolean megagroup) {
        // Every chat is built as a TL_channel, with megagroup set for Team and clear for News.
        TLRPC.Chat chat = new TLRPC.TL_channel();
        chat.id = id;
        chat.title = title;
        chat.megagroup = megagroup;
        mc.putChat(chat, false);
        return id;
    }

    @SafeVarargs
    private final void dialog(long id, List<TLRPC.Dialog>... lists) {
        TLRPC.Dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        mc.dialogs_dict.put(id, dialog);
        mc.allDialogs.add(dialog);
        for (List<TLRPC.Dialog> list : lists) {
            list.add(dialog);
        }
    }

    private static MessageObject message(String text, TLRPC.MessageMedia media) {
        TLRPC.Message message = new TLRPC.TL_message();
        message.id = 7;
        message.message = text;
        message.media = media;
        message.peer_id = new TLRPC.Peer();
        // The message's peer is user 501, Ann's dialog.
        message.peer_id.user_id = 501;
        return new MessageObject(0, message, false, false);
    }

    private static <T extends ShareSheet> T show(T sheet) {
        if (!sheet.isShowing()) {
            sheet.show();
        }
        ShadowLooper.idleMainLooper();
        View decor = sheet.getWindow().getDecorView();
        // A fixed, exact 1080 by 1920 measure and layout makes the list create its view holders,
        // which findViewHolderForAdapterPosition and the checkbox counts need; the looper is idled
        // on both sides so that posted updates are applied.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    private static void tap(ShareSheet sheet, int position) {
        // Position 1 is the tab's first dialog, as the sends to 501 and -601 show.
        show(sheet).dialogList.findViewHolderForAdapterPosition(position).itemView.performClick();
        show(sheet);
    }

    /** "method(text,peer)" of a recorded send request. */
    @SuppressWarnings("unchecked")
    private static String describe(SendMessagesHelper.Request request) {
        if (request.args[0] instanceof SendMessagesHelper.SendMessageParams) {
            SendMessagesHelper.SendMessageParams params = (SendMessagesHelper.SendMessageParams) request.args[0];
            return request.method + "(" + params.message + "," + params.peer + ")";
        }
        // a forward from this account records its text at the call
        Object text = request.args[0] instanceof MessageObject ? request.args[2] : ((List<MessageObject>) request.args[0]).get(0).messageOwner.message;
        return request.method + "(" + text + "," + request.args[1] + ")";
    }

    @Test
    public void forwardWithEditedCaptionSendsTheEditedTextAndClosesThePage() {
        MessageObject original = message("old text", null);
        ForwardCaptionFragment page = Ui.open(activity, new ForwardCaptionFragment(original, "old text"));
        page.inputView.setFieldText("new text");
        // Sending from the caption page opens the forward dialog rather than sending at once.
        page.inputView.getSendButton().performClick();
        ForwardDialog sheet = show((ForwardDialog) ShadowDialog.getLatestDialog());
        tap(sheet, 1);
        sheet.getSendButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertEquals("forwardMessages(new text,501)", describe(sent.get(0)));
        // The edited text is sent while the original message keeps its own text.
        assertEquals("old text", original.messageOwner.message);
        assertFalse(sheet.isShowing());
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.actionBarLayout.fragmentsStack.contains(page));

        ForwardCaptionFragment emptied = Ui.open(activity, new ForwardCaptionFragment(message("old text", new TLRPC.TL_messageMediaPoll()), "old text"));
        // An emptied caption is sent as null, and the poll media still goes with the forwarded
        // message.
        emptied.inputView.setFieldText("");
        emptied.inputView.getSendButton().performClick();
        sheet = show((ForwardDialog) ShadowDialog.getLatestDialog());
        tap(sheet, 1);
        sent.clear();
        sheet.getSendButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("forwardMessages(null,501)", describe(sent.get(0)));
        assertTrue(((List<MessageObject>) sent.get(0).args[0]).get(0).messageOwner.media instanceof TLRPC.TL_messageMediaPoll);
        assertFalse(activity.actionBarLayout.fragmentsStack.contains(emptied));
    }

    @Test
    public void tabsListTheirDialogsAndTheSelectionSurvivesTabSwitches() {
        ShareSheet sheet = show(ShareSheet.createShareAlert(activity, message("hi", null), null, false, null, false));
        List<ImageView> tabs = new ArrayList<>();
        // Tab icons are picked out as ImageViews whose parent is a RelativeLayout.
        for (ImageView image : Ui.find(sheet.getWindow().getDecorView(), ImageView.class)) {
            if (image.getParent() instanceof RelativeLayout) tabs.add(image);
        }
        List<List<String>> shown = new ArrayList<>();
        for (ImageView tab : tabs) {
            tab.performClick();
            shown.add(Ui.texts(show(sheet).dialogList));
        }
        // Seven tabs, in order: all dialogs, users, groups, channels, bots, favourites, then
        // contacts, where Cid appears though it has no dialog.
        assertEquals(Arrays.asList(Arrays.asList("Ann", "Robo", "Team", "News"), Arrays.asList("Ann"), Arrays.asList("Team"),
                Arrays.asList("News"), Arrays.asList("Robo"), Arrays.asList("News"), Arrays.asList("Cid")), shown);
        tabs.get(2).performClick();
        // Team is picked in the groups tab and Robo in the all tab; both picks survive the tab
        // switch and are sent in the order they were picked.
        tap(sheet, 1);
        assertEquals(View.VISIBLE, sheet.sendButtonContainer.getVisibility());
        tabs.get(0).performClick();
        tap(sheet, 2);
        sheet.getSendButton().performClick();
        assertEquals(Arrays.asList(-601L, 502L), Arrays.asList(sent.get(0).args[1], sent.get(1).args[1]));
    }

    @Test
    public void tapTogglesAndSelectAllTakesTheTabButRefusesPublicPollsInChannels() {
        ShareSheet sheet = show(ShareSheet.createShareAlert(activity, message("hi", null), null, false, null, false));
        tap(sheet, 1);
        tap(sheet, 1);
        // A second tap deselects the row; 300 ms of looper time lets the send bar hide before its
        // visibility is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, sheet.sendButtonContainer.getVisibility());
        CheckBoxSquare selectAll = Ui.find(sheet.listContainer, CheckBoxSquare.class).get(0);
        // The first CheckBoxSquare in the sheet's container selects or clears every row of the
        // current tab, four here.
        selectAll.performClick();
        List<CheckBoxSquare> checks = Ui.find(show(sheet).dialogList, CheckBoxSquare.class);
        assertEquals(4, checks.size());
        checks.forEach(check -> assertTrue(check.isChecked()));
        selectAll.performClick();
        Ui.find(show(sheet).dialogList, CheckBoxSquare.class).forEach(check -> assertFalse(check.isChecked()));

        TLRPC.TL_messageMediaPoll poll = new TLRPC.TL_messageMediaPoll();
        poll.public_voters = true;
        sheet = show(ShareSheet.createShareAlert(activity, message(null, poll), null, false, null, false));
        // A public-voter poll can't go to the News channel: tapping it shows the refusal dialog
        // and leaves it unpicked, while Team, a megagroup, takes it.
        tap(sheet, 4);
        assertTrue(Ui.texts(Ui.dialog()).contains(activity.getString(R.string.PublicPollCantForward)));
        tap(sheet, 3);
        sheet.getSendButton().performClick();
        assertEquals(1, sent.size());
        assertEquals(-601L, sent.get(0).args[1]);
    }

    @Test
    public void sendModesWithAndWithoutComment() {
        ShareSheet first = show(ShareSheet.createShareAlert(activity, null, "hello", false, null, false));
        // The quote switch starts on, and a text-only share to Ann sends the text as a message.
        assertTrue(first.getQuoteSwitch().isChecked());
        tap(first, 1);
        first.getSendButton().performClick();
        assertEquals("sendMessage(hello,501)", describe(sent.get(0)));
        show(ShareSheet.createShareAlert(activity, null, "hello", false, null, false)).getQuoteSwitch().performClick();
        // Turning the switch off on one sheet carries over to the next sheet made.
        assertFalse(show(ShareSheet.createShareAlert(activity, null, "hello", false, null, false)).getQuoteSwitch().isChecked());

        List<String> got = new ArrayList<>();
        for (String mode : new String[]{"quote", "data", "plain", "text"}) {
            for (String comment : new String[]{"", "look"}) {
                MessageObject m = message("caption", new TLRPC.TL_messageMediaPhoto());
                ShareSheet sheet = show(ShareSheet.createShareAlert(activity, mode.equals("text") ? null : m, "hello", false, null, false));
                tap(sheet, 1);
                Switch data = Ui.find(sheet.listContainer, Switch.class).get(1);
                // The second Switch is turned off only for plain and on otherwise, and the quote
                // switch is on only for quote, so each mode starts from a known state.
                if (data.isChecked() == mode.equals("plain")) data.performClick();
                if (sheet.getQuoteSwitch().isChecked() != mode.equals("quote")) sheet.getQuoteSwitch().performClick();
                sheet.commentField.getEditText().setText(comment);
                sent.clear();
                sheet.getSendButton().performClick();
                assertFalse(sheet.isShowing());
                StringBuilder line = new StringBuilder(mode + ":");
                // A non-empty comment goes first as its own sendMessage, followed by the share
                // itself.
                sent.forEach(request -> line.append(" ").append(describe(request)));
                // The share leaves the caption stored on the message object unchanged.
                assertEquals("caption caption", m.messageOwner.message + " " + m.messageText);
                got.add(line.toString());
            }
        }
        // Quote forwards with the caption, data goes through processForwardFromMyName with the
        // caption, plain drops the caption, and a share with no message sends the text alone.
        assertEquals(Arrays.asList(
                "quote: forwardMessages(caption,501)", "quote: sendMessage(look,501) forwardMessages(caption,501)",
                "data: processForwardFromMyName(caption,501)", "data: sendMessage(look,501) processForwardFromMyName(caption,501)",
                "plain: processForwardFromMyName(null,501)", "plain: sendMessage(look,501) processForwardFromMyName(null,501)",
                "text: sendMessage(hello,501)", "text: sendMessage(look,501) sendMessage(hello,501)"), got);
    }

    @Test
    public void copyLinkOnlyWithNothingSelected() {
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ShareSheet sheet = show(ShareSheet.createShareAlert(activity, message("hi", null), null, false, "https://example.com/x/7", false));
        tap(sheet, 1);
        // With a dialog picked, the copy button does nothing: the sheet stays open and the
        // clipboard stays empty.
        sheet.copyLinkButton.performClick();
        assertTrue(sheet.isShowing());
        assertFalse(clipboard.hasPrimaryClip());
        tap(sheet, 1);
        // With the pick undone, the button copies the link, closes the sheet and shows a toast.
        sheet.copyLinkButton.performClick();
        assertFalse(sheet.isShowing());
        assertEquals("https://example.com/x/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied to clipboard.", ShadowToast.getTextOfLatestToast());
    }
}
