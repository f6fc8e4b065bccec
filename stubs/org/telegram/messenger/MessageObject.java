// Stand-in for the host app's MessageObject: wraps a TLRPC.Message with its shown text and caption.
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class MessageObject {
    public int currentAccount;
    public TLRPC.Message messageOwner;
    public CharSequence messageText;
    public CharSequence caption;
    public ArrayList<TLObject> photoThumbs;

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = account;
        messageOwner = message;
        if (message != null) {
            messageText = message.message;
            caption = message.media != null ? message.media.caption : null;
        }
    }

    public int getId() {
        return messageOwner.id;
    }

    /** The stored dialog id, else the one the peer gives (users positive, chats negative). */
    public long getDialogId() {
        if (messageOwner.dialog_id != 0 || messageOwner.peer_id == null) {
            return messageOwner.dialog_id;
        }
        TLRPC.Peer peer = messageOwner.peer_id;
        return peer.user_id != 0 ? peer.user_id : -(peer.chat_id != 0 ? peer.chat_id : peer.channel_id);
    }

    public boolean isForwarded() {
        return messageOwner.fwd_from != null;
    }

    public boolean isPoll() {
        return messageOwner.media instanceof TLRPC.TL_messageMediaPoll;
    }

    public boolean isPublicPoll() {
        return isPoll() && ((TLRPC.TL_messageMediaPoll) messageOwner.media).public_voters;
    }
}
