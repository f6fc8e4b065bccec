// Stand-in for the host app's BottomSheet: a dialog whose content sits at the bottom of the screen.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.telegram.messenger.UserConfig;

public class BottomSheet extends android.app.Dialog {
    /** The sheet's content; a subclass may set its own before show(). */
    protected ViewGroup containerView;
    protected int currentAccount = UserConfig.selectedAccount;
    protected boolean isFullscreen;
    protected boolean useSmoothKeyboard;
    protected int backgroundPaddingLeft;
    protected Theme.ResourcesProvider resourcesProvider;
    private View customView;

    /**
     * needFocus is ignored; the host uses it for keyboard focus.
     */
    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCustomView(View view) {
        customView = view;
    }

    /** The host skips its opening delay; the stand-in opens at once anyway. */
    public void setOpenNoDelay(boolean value) {
    }

    /** The host colours the navigation bar like the sheet; the stand-in leaves it. */
    public void fixNavigationBar() {
    }

    /** Whether a tap above the sheet closes it (the host: a swipe down). */
    public boolean canDismissWithSwipe() {
        return true;
    }

    /**
     * resourcesProvider is ignored here, unlike the host.
     */
    public int getThemedColor(int key) {
        return Theme.getColor(key);
    }

    /** Fills the window with the container; without one, the custom view sits at the bottom and a tap above it closes the sheet. */
    @Override
    public void show() {
        if (containerView == null) {
            containerView = new FrameLayout(getContext());
            FrameLayout sheet = new FrameLayout(getContext());
            sheet.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
            sheet.setClickable(true);
            if (customView != null) {
                sheet.addView(customView, new FrameLayout.LayoutParams(-1, -2));
            }
            containerView.addView(sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            containerView.setOnClickListener(v -> {
                if (canDismissWithSwipe()) {
                    dismiss();
                }
            });
        }
        if (containerView.getParent() == null) {
            setContentView(containerView);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        super.show();
    }

    /**
     * The sheet closes at once; the host slides it down first.
     */
    @Override
    public void dismiss() {
        dismissInternal();
    }

    /** Takes the sheet off the screen. */
    public void dismissInternal() {
        super.dismiss();
    }
}
