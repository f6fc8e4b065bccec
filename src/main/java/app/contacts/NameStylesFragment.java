/*
 * Builds a page that shows one name, read from the static sourceName when the view is created,
 * centred in large text on a white background under an action bar with a back arrow.
 */
package app.contacts;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The page after NameNicerFragment: shows the name chosen there.
 */
public class NameStylesFragment extends BaseFragment {
    /** Set by NameNicerFragment before it presents this page. */
    public static String sourceName;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NameNicer", R.string.NameNicer));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar gives its back button; any other item does nothing.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);
        fragmentView = frameLayout;

        TextView nameView = new TextView(context);
        // sourceName is read only here, so it must be set before the page builds its view;
        // changing it later does not update the text, and null shows no text.
        nameView.setText(sourceName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        nameView.setTextColor(Theme.q2(Theme.n8));
        nameView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameView.setGravity(Gravity.CENTER);
        // Full width with wrapped height, centred in the frame, so the line sits mid-screen with
        // its text centred across it.
        frameLayout.addView(nameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return fragmentView;
    }
}
