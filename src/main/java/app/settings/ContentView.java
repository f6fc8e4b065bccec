package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.ui.Components.SizeNotifierFrameLayout;

/**
 * ForwardCaptionFragment's root: the chat background, with the message preview centred in the
 * space left above the input bar.
 */
public class ContentView extends SizeNotifierFrameLayout {
    private final ForwardCaptionFragment fragment;

    public ContentView(ForwardCaptionFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /** motion (the parallax of the host's chat background) is not supported here. */
    public void setBackgroundImage(Drawable drawable, boolean motion) {
        setBackground(drawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View input = fragment.inputView;
        View preview = fragment.container;
        if (input == null || preview == null || preview.getParent() != this) {
            return;
        }
        int y = Math.max(0, (input.getTop() - preview.getHeight()) / 2);
        preview.layout(preview.getLeft(), y, preview.getRight(), y + preview.getHeight());
    }
}
