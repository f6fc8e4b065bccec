package app.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** Test support: starts the launcher, shows pages, clicks list rows and reads what is shown. */
public final class Ui {
    private Ui() {
    }

    /**
     * setup() runs the activity through create, start and resume; the layout then gives every view
     * a real size.
     */
    public static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        layout(activity);
        return activity;
    }

    /** Presents the page on the launcher, as the app does, and lays it out. */
    public static <T extends BaseFragment> T open(LaunchActivity activity, T page) {
        activity.actionBarLayout.presentFragment(page);
        layout(activity);
        return page;
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static BaseFragment top(LaunchActivity activity) {
        return activity.actionBarLayout.getLastFragment();
    }

    /**
     * Idling first runs posted work, such as fragment transactions. A fixed 1080x1920 exact pass
     * then sizes every view, and idling again runs what layout posted.
     */
    public static void layout(Activity activity) {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** The row's view at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Rows outside the window have no holder, so scroll and lay out first. The result is still
        // null if the position has no holder afterwards.
        list.scrollToPosition(position);
        layout((Activity) list.getContext());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the row as a user would, then runs what the tap posted. */
    public static View click(RecyclerView list, int position) {
        // Throws NullPointerException if row() found no view at that position.
        View view = row(list, position);
        view.performClick();
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** Taps what shows the text below root (the text view or its nearest clickable parent), then runs what the tap posted. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest ancestor with a click listener. If none has one, it stops at the
        // root and clicks that instead.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first with an exact text match. The first match wins, and invisible or gone views are
     * skipped together with everything below them.
     */
    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views of the type at or below view, in order. */
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** Stores this drawer order through DrawerMenuItems' own calls (a reset, removals, then additions). */
    public static void drawerOrder(String... keys) {
        DrawerMenuItems.resetToDefaults();
        // The count is read once, after the reset, so removals that shrink itemKeys don't shorten
        // the loop.
        for (int i = DrawerMenuItems.itemKeys.length; i > 0; i--) {
            DrawerMenuItems.removeItemAt(0);
        }
        for (int i = keys.length - 1; i >= 0; i--) {
            DrawerMenuItems.addItem(keys[i]);
        }
    }

    /** The texts of all shown TextViews below the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so icon-only or blank TextViews don't shift the indices
        // callers rely on.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
