package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.telegram.ui.Components.SizeNotifierFrameLayout;

/** ForwardCaptionFragment's root: the chat background. */
public class ContentView extends SizeNotifierFrameLayout {
    public ContentView(ForwardCaptionFragment fragment, Context context) {
        super(context);
    }

    /** motion (the parallax of the host's chat background) is not supported here. */
    public void setBackgroundImage(Drawable drawable, boolean motion) {
        // The drawable replaces the view's background; null clears it.
        setBackground(drawable);
    }
}
