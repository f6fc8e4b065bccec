/*
 * Dialog button listener holding a shared AtomicInteger selection and a SlideChooseView callback,
 * which on each click passes both, with the dialog and pressed button, to
 * VoiceChangerUtils.onConfirm.
 */
package app.settings;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.ui.Components.SlideChooseView;

public final class VoiceChangerConfirmListener implements DialogInterface.OnClickListener {

    public final AtomicInteger selected;
    public final SlideChooseView.Callback callback;

    public VoiceChangerConfirmListener(AtomicInteger selected, SlideChooseView.Callback callback) {
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VoiceChangerUtils.onConfirm(selected, callback, dialog, which);
    }
}
