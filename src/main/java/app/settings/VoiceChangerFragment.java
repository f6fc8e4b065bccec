/*
 * A settings page with the deep-link key "vo" that puts the voice changer slider over its empty
 * row list.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.LayoutHelper;

/** The voice changer page (deep-link key "vo"): the level slider, saved as it is moved. */
public class VoiceChangerFragment extends BaseSettingsFragment {

    @Override
    protected String getTitle() {
        return LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
    }

    @Override
    protected String getKey() {
        return "vo";
    }

    @Override
    public View createView(Context context) {
        // The base builds the action bar, frame and list first; the slider is added after, so it
        // lies above the list, and it is given VoiceChangerUtils.saveBitRate as its callback.
        super.createView(context);
        ((FrameLayout) fragmentView).addView(VoiceChangerUtils.createView(context, VoiceChangerUtils::saveBitRate), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        return fragmentView;
    }
}
