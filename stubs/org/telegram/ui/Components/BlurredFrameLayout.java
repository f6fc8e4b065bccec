// Stand-in for the host app's BlurredFrameLayout: a frame drawn over a SizeNotifierFrameLayout (no blur here).
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class BlurredFrameLayout extends FrameLayout {
    protected final SizeNotifierFrameLayout sizeNotifierFrameLayout;

    public BlurredFrameLayout(Context context, SizeNotifierFrameLayout sizeNotifierFrameLayout) {
        super(context);
        this.sizeNotifierFrameLayout = sizeNotifierFrameLayout;
    }
}
