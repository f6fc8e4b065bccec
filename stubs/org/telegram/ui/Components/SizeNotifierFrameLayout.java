// Stand-in for the host app's SizeNotifierFrameLayout: the chat-style root frame.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * This stub draws no background and reports no keyboard height, unlike the host's frame.
 */
public class SizeNotifierFrameLayout extends FrameLayout {
    public SizeNotifierFrameLayout(Context context) {
        super(context);
    }
}
