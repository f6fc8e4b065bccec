// Stand-in for the host app's MessagesController: keeps each account's users, chats and dialogs, and what was done to them.
package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One in-memory controller per account slot; unlike the host app, it sends no server requests, so
 * deleting, leaving and pinning only change local maps and lists.
 */
public class MessagesController {
    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final HashMap<Long, TLRPC.User> users = new HashMap<>();
    private final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    public final LongSparseArray<TLRPC.Dialog> dialogs_dict = new LongSparseArray<>();
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> dialogsUsersOnly = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> dialogsGroupsOnly = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> dialogsChannelsOnly = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> dialogsCustomsBotOnly = new ArrayList<>();
    public final ArrayList<TLRPC.Dialog> dialogsCustomsFavOnly = new ArrayList<>();
    /** deleteDialog calls: dialog id to mode (0 delete, 1 and 2 clear history). */
    public final HashMap<Long, Integer> deletedDialogs = new HashMap<>();

    private MessagesController(int account) {
        currentAccount = account;
    }

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesController(account);
        }
        return instances[account];
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }

    public NotificationsController getNotificationsController() {
        return NotificationsController.getInstance(currentAccount);
    }

    /**
     * fromCache is ignored; the user replaces any stored one with that id.
     */
    public void putUser(TLRPC.User user, boolean fromCache) {
        users.put(user.id, user);
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        chats.put(chat.id, chat);
    }

    public TLRPC.User getUser(long id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get(id);
    }

    public TLRPC.Dialog getDialog(long dialogId) {
        return dialogs_dict.get(dialogId);
    }

    public ArrayList<TLRPC.Dialog> getAllDialogs() {
        return allDialogs;
    }

    /**
     * Holds only the id, with no access hash, which the host app fills in from the stored chat.
     */
    public TLRPC.InputChannel getInputChannel(long channelId) {
        TLRPC.InputChannel inputChannel = new TLRPC.InputChannel();
        inputChannel.channel_id = channelId;
        return inputChannel;
    }

    /** Mode 0 removes the dialog from every list; other modes (history cleared) keep it. */
    public void deleteDialog(long dialogId, int mode) {
        deletedDialogs.put(dialogId, mode);
        if (mode == 0) {
            TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
            dialogs_dict.remove(dialogId);
            for (ArrayList<TLRPC.Dialog> list : new ArrayList[]{allDialogs, dialogsUsersOnly, dialogsGroupsOnly,
                    dialogsChannelsOnly, dialogsCustomsBotOnly, dialogsCustomsFavOnly}) {
                list.remove(dialog);
            }
        }
    }

    /** Removing the current user means leaving: the chat is marked left and its dialog deleted. */
    public void deleteParticipantFromChat(long chatId, TLRPC.User user) {
        if (user == null || user.id != UserConfig.getInstance(currentAccount).clientUserId) {
            return;
        }
        TLRPC.Chat chat = getChat(chatId);
        if (chat != null) {
            chat.left = true;
        }
        deleteDialog(-chatId, 0);
    }

    /**
     * Empty here; the host app sends a block request.
     */
    public void blockPeer(long id) {
    }

    public boolean isDialogMuted(long dialogId, long topicId) {
        return getNotificationsController().isMuted(dialogId);
    }

    /** Returns false when the dialog is unknown or already in that state. */
    public boolean pinDialog(long dialogId, boolean pin, TLObject peer, long taskId) {
        TLRPC.Dialog dialog = getDialog(dialogId);
        if (dialog == null || dialog.pinned == pin) {
            return false;
        }
        dialog.pinned = pin;
        return true;
    }
}
