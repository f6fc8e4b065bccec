// Stand-in for the host app's ChatObject: chat checks worked out from the TLRPC.Chat fields.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class ChatObject {
    public static boolean isChannel(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel;
    }

    public static boolean hasAdminRights(TLRPC.Chat chat) {
        return chat != null && (chat.creator || chat.admin_rights != null);
    }

    public static boolean isActionBannedByDefault(TLRPC.Chat chat, int action) {
        TLRPC.TL_chatBannedRights rights = chat != null ? chat.default_banned_rights : null;
        // Only action 10 is checked here; Telegram checks every action's matching right.
        return rights != null && action == 10 && rights.send_polls;
    }

    public static boolean canSendPolls(TLRPC.Chat chat) {
        return hasAdminRights(chat) || !isActionBannedByDefault(chat, 10);
    }
}
