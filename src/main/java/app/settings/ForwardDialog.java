package app.settings;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;

/**
 * A ShareSheet over the given messages that tells its listener once its own send has gone out
 * (the sheet closes itself after a send that passed the slow-mode checks).
 */
public class ForwardDialog extends ShareSheet {

    public interface SentListener {
        void onSent();
    }

    private final SentListener listener;
    /**
     * True only while super.sendToSelected is running.
     */
    private boolean sending;

    public ForwardDialog(Context context, ArrayList<MessageObject> messages, boolean channel, boolean fullScreen,
            boolean darkTheme, SentListener listener, String copyLink) {
        super(context, null, messages, null, null, channel, copyLink, null, fullScreen, darkTheme);
        this.listener = listener;
    }

    @Override
    public void sendToSelected() {
        sending = true;
        try {
            // finally resets the flag even if the send throws, so a later dismiss is not reported
            // as sent.
            super.sendToSelected();
        } finally {
            sending = false;
        }
    }

    @Override
    public void dismiss() {
        // Read and cleared before super.dismiss, so any second dismiss reports nothing.
        boolean sent = sending;
        sending = false;
        super.dismiss();
        // The listener runs after the sheet has closed.
        if (sent && listener != null) {
            listener.onSent();
        }
    }
}
