/*
 * Builds a centred hint made of a Lottie animation above a line of hint-coloured text, inside a
 * frame. The animation starts playing as soon as the view is built. Tapping it restarts it only
 * after the current run has ended. The frame always measures at the full width it is offered.
 */
package app.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieImageView;

public class LottieHintView extends FrameLayout {
    private final RLottieImageView animationView;

    public LottieHintView(Context context, int resId, String text) {
        super(context);
        animationView = new RLottieImageView(context);
        // Decoded at 90 by 90, the same size as the frame slot below, so with CENTER scaling it is
        // shown unscaled.
        animationView.setAnimation(resId, 90, 90);
        animationView.setScaleType(ImageView.ScaleType.CENTER);
        animationView.playAnimation();
        addView(animationView, LayoutHelper.createFrame(90, 90, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 14, 0, 0));
        // Tapping the animation replays it once it has finished
        animationView.setOnClickListener(v -> {
            if (!animationView.isPlaying()) {
                animationView.setProgress(0.0f);
                animationView.playAnimation();
            }
        });
        TextView messageTextView = new TextView(context);
        messageTextView.setTextColor(Theme.getColor(Theme.key_hintText));
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setText(AndroidUtilities.replaceTags(text));
        // The top margin of 121 clears the animation: 14 top offset plus 90 height is 104, leaving
        // a 17 dp gap above the text.
        addView(messageTextView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 40, 121, 40, 24));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to EXACTLY the offered size whatever mode the parent used, so the
        // MATCH_PARENT text row spans it; height keeps the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
