// Stand-in for the host app's TW: a chat-list page with a floating button (Gc()).
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieImageView;

public class TW extends BaseFragment {
    private RLottieImageView floatingButton;

    @Override
    public View createView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        floatingButton = new RLottieImageView(context);
        floatingButton.setBackground(Theme.U2(AndroidUtilities.dp(56), Theme.q2(Theme.J9), Theme.q2(Theme.K9)));
        frameLayout.addView(floatingButton, LayoutHelper.createFrame(56, 56, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 14, 14));
        fragmentView = frameLayout;
        return fragmentView;
    }

    /** The floating button; null until the view is created. */
    public RLottieImageView Gc() {
        return floatingButton;
    }
}
