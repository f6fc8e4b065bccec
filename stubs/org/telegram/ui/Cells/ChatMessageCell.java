// Stand-in for the host app's ChatMessageCell: a message bubble showing the message text and caption.
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public class ChatMessageCell extends TextView {

    /** Hears presses inside the cell; this stand-in has no buttons, so nothing is reported. */
    public interface ChatMessageCellDelegate {
        default void didPressViaBot(ChatMessageCell cell, String username) {
        }

        default boolean canPerformActions() {
            return false;
        }

        default void didPressBotButton(ChatMessageCell cell, TLRPC.KeyboardButton button) {
        }

        default void didPressCancelSendButton(ChatMessageCell cell) {
        }

        default void didPressInstantButton(ChatMessageCell cell, int type) {
        }
    }

    private ChatMessageCellDelegate delegate;

    /**
     * currentAccount is ignored in this stub.
     */
    public ChatMessageCell(Context context, int currentAccount) {
        super(context);
        setTextSize(16);
        setTextColor(0xff000000);
        setBackgroundColor(0xffeffedd);
        int p = AndroidUtilities.dp(12);
        setPadding(p, p, p, p);
    }

    public void setDelegate(ChatMessageCellDelegate delegate) {
        this.delegate = delegate;
    }

    /** groupedMessages: the album the message belongs to, or null (albums are not drawn here). */
    public void setMessageObject(MessageObject messageObject, Object groupedMessages, boolean pinnedBottom, boolean pinnedTop) {
        CharSequence text = messageObject.messageText;
        if (!TextUtils.isEmpty(messageObject.caption)) {
            text = TextUtils.isEmpty(text) ? messageObject.caption : TextUtils.concat(text, "\n", messageObject.caption);
        }
        setText(text);
    }
}
