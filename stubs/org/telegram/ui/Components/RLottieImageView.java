// Stand-in for the host app's RLottieImageView: an ImageView holding a RLottieDrawable it can play.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;

public class RLottieImageView extends ImageView {
    private RLottieDrawable drawable;

    public RLottieImageView(Context context) {
        super(context);
    }

    /** Loads the raw Lottie resource, sized w x h dp. */
    public void setAnimation(int resId, int w, int h) {
        drawable = new RLottieDrawable(getContext(), resId, AndroidUtilities.dp(w), AndroidUtilities.dp(h));
        setImageDrawable(drawable);
    }

    public RLottieDrawable getAnimatedDrawable() {
        return drawable;
    }

    public void playAnimation() {
        if (drawable != null) {
            drawable.start();
        }
    }

    public boolean isPlaying() {
        return drawable != null && drawable.isRunning();
    }

    public void setProgress(float progress) {
        if (drawable != null) {
            drawable.setProgress(progress);
        }
    }
}
