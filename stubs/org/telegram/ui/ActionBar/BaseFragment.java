// Stand-in for the host app's BaseFragment: a page with an action bar and a view, shown by an ActionBarLayout.
package org.telegram.ui.ActionBar;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public class BaseFragment {
    public ActionBar actionBar;
    public View fragmentView;
    public ActionBarLayout parentLayout;
    protected int currentAccount = UserConfig.selectedAccount;
    protected Bundle arguments;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    /** Builds the page's view; the layout shows what this returns. */
    public View createView(Context context) {
        return fragmentView;
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The page's own open/close animation; null uses the layout's plain switch. */
    public AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        return null;
    }

    public ArrayList<ThemeDescription> getThemeDescriptions() {
        return new ArrayList<>();
    }

    public Activity getParentActivity() {
        return parentLayout == null ? null : parentLayout.getParentActivity();
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    /** Closes this page, showing the one below it when it is on top. */
    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragment(this);
        }
    }

    /** Shows the dialog when the page is attached to an activity; returns it. */
    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || getParentActivity() == null) {
            return null;
        }
        // An earlier dialog stays open; the host dismisses the page's previous dialog first.
        dialog.show();
        return dialog;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
