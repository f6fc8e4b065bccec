// Stand-in for the host app's ActionBarLayout: a stack of pages; the top page's action bar and view are shown.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ActionBarLayout extends FrameLayout {
    private final Activity parentActivity;
    public ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Context context, boolean main) {
        super(context);
        parentActivity = (Activity) context;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    /** Uses this list as the stack (the caller may share it). */
    public void setFragmentStack(ArrayList<BaseFragment> stack) {
        fragmentsStack = stack;
    }

    public List<BaseFragment> getFragmentStack() {
        return fragmentsStack;
    }

    /** The top page, or null when the stack is empty. */
    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    /** Creates the page and shows it on top. */
    public boolean presentFragment(BaseFragment fragment) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            previous.onPause();
        }
        fragmentsStack.add(fragment);
        // The page appears at once; the host animates the switch.
        showLastFragment();
        return true;
    }

    /** Closes the top page and shows the one below it. */
    public void closeLastFragment() {
        if (!fragmentsStack.isEmpty()) {
            removeFragment(getLastFragment());
        }
    }

    /** Removes a page from the stack; when it was on top, the page below it is shown. */
    public void removeFragment(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        boolean wasLast = index == fragmentsStack.size() - 1;
        if (wasLast) {
            fragment.onPause();
        }
        fragmentsStack.remove(index);
        fragment.onFragmentDestroy();
        if (wasLast) {
            removeAllViews();
            if (!fragmentsStack.isEmpty()) {
                showLastFragment();
            }
        }
    }

    public void removeAllFragments() {
        if (!fragmentsStack.isEmpty()) {
            getLastFragment().onPause();
        }
        for (BaseFragment fragment : new ArrayList<>(fragmentsStack)) {
            fragment.onFragmentDestroy();
        }
        fragmentsStack.clear();
        removeAllViews();
    }

    /** Drops every page's views so each is built anew; the top page is rebuilt at once. */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        // Both flags are ignored: the top page is always rebuilt and shown, while the host
        // rebuilds it only when last is true and shows it only when showLastAfter is.
        for (BaseFragment fragment : fragmentsStack) {
            fragment.fragmentView = null;
            fragment.actionBar = null;
        }
        if (!fragmentsStack.isEmpty()) {
            getLastFragment().onPause();
            showLastFragment();
        }
    }

    public void k(boolean last, boolean showLastAfter) {
        rebuildAllFragmentViews(last, showLastAfter);
    }

    private void showLastFragment() {
        BaseFragment fragment = getLastFragment();
        Context context = getContext();
        if (fragment.actionBar == null) {
            fragment.actionBar = fragment.createActionBar(context);
        }
        if (fragment.fragmentView == null) {
            fragment.fragmentView = fragment.createView(context);
        }
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        detach(fragment.actionBar);
        page.addView(fragment.actionBar, new LinearLayout.LayoutParams(-1, -2));
        View view = fragment.fragmentView != null ? fragment.fragmentView : new View(context);
        detach(view);
        page.addView(view, new LinearLayout.LayoutParams(-1, 0, 1f));
        removeAllViews();
        addView(page, new LayoutParams(-1, -1));
        fragment.onResume();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
