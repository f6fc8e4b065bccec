package app.settings;

import android.content.DialogInterface;

import org.telegram.ui.Components.SlideChooseView;

/** Tells the caller's callback that the voice changer dialog was cancelled (0; confirm gives 1). */
public final class VoiceChangerCancelListener implements DialogInterface.OnClickListener {

    private final SlideChooseView.Callback callback;

    public VoiceChangerCancelListener(SlideChooseView.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reports 0 whichever button was pressed.
        callback.onOptionSelected(0);
    }
}
