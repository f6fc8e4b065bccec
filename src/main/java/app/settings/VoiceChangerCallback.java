package app.settings;

import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.ui.Components.SlideChooseView;

/** Keeps the level the voice changer slider was moved to. */
public final class VoiceChangerCallback implements SlideChooseView.Callback {

    private final AtomicInteger level;

    public VoiceChangerCallback(AtomicInteger level) {
        this.level = level;
    }

    @Override
    public void onOptionSelected(int index) {
        // The AtomicInteger is shared with the caller, which reads the last index chosen.
        level.set(index);
    }
}
