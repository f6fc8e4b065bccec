// Stand-in for the host app's SendMessagesHelper: records every send request it is given, in order.
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends nothing: each call appends a Request to requests, so callers can read back, in call order,
 * what would have been sent; no message appears in any dialog as in the host app.
 */
public class SendMessagesHelper {
    private static final SendMessagesHelper[] instances = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    /** One request: the method called and its arguments. */
    public static class Request {
        public final String method;
        public final Object[] args;

        Request(String method, Object... args) {
            this.method = method;
            this.args = args;
        }
    }

    public final ArrayList<Request> requests = new ArrayList<>();

    public static synchronized SendMessagesHelper getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new SendMessagesHelper();
        }
        return instances[account];
    }

    public static class SendMessageParams {
        public String message;
        public long peer;
        public MessageObject replyToMsg;
        public MessageObject replyToTopMsg;
        public TLObject webPage;
        public boolean searchLinks;
        public ArrayList<TLObject> entities;
        public TLObject replyMarkup;
        public HashMap<String, String> params;
        public boolean notify;
        public int scheduleDate;
        public Object sendAnimationData;
        public boolean updateStickersOrder;

        public static SendMessageParams of(String message, long peer, MessageObject replyToMsg, MessageObject replyToTopMsg,
                TLObject webPage, boolean searchLinks, ArrayList<TLObject> entities, TLObject replyMarkup,
                HashMap<String, String> params, boolean notify, int scheduleDate, Object sendAnimationData,
                boolean updateStickersOrder) {
            SendMessageParams p = new SendMessageParams();
            p.message = message;
            p.peer = peer;
            p.replyToMsg = replyToMsg;
            p.replyToTopMsg = replyToTopMsg;
            p.webPage = webPage;
            p.searchLinks = searchLinks;
            p.entities = entities;
            p.replyMarkup = replyMarkup;
            p.params = params;
            p.notify = notify;
            p.scheduleDate = scheduleDate;
            p.sendAnimationData = sendAnimationData;
            p.updateStickersOrder = updateStickersOrder;
            return p;
        }
    }

    public void sendMessage(SendMessageParams params) {
        requests.add(new Request("sendMessage", params));
    }

    /** Forwards the messages to the dialog; the list is copied as it was at the call. */
    public void sendMessage(ArrayList<MessageObject> messages, long peer, boolean forwardFromMyName, boolean hideCaption,
            boolean notify, int scheduleDate) {
        requests.add(new Request("forwardMessages", new ArrayList<>(messages), peer, forwardFromMyName, hideCaption, notify, scheduleDate));
    }

    /** Sends the message anew from this account; its text is recorded as it was at the call. */
    public void processForwardFromMyName(MessageObject messageObject, long peer) {
        requests.add(new Request("processForwardFromMyName", messageObject, peer, messageObject.messageOwner.message));
    }
}
