// Stand-in for the host app's LayoutHelper: builds real LayoutParams, sizes and margins in dp.
package org.telegram.ui.Components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.telegram.messenger.AndroidUtilities;

public class LayoutHelper {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /** Negative sizes (MATCH_PARENT, WRAP_CONTENT) pass through; others are dp. */
    private static int size(float size) {
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        lp.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return lp;
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(size(width), size(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size(width), size(height));
        lp.gravity = gravity;
        lp.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return lp;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height) {
        return new RelativeLayout.LayoutParams(size(width), size(height));
    }
}
