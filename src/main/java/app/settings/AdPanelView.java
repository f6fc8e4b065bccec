/*
 * Panel that holds an AdBannerView beside a close button and registers itself as that banner's
 * listener. hideAndSetPosition hides the panel and starts a load through the banner, and
 * onAdLoaded shows the panel again once the banner reports a load. The close button only hides the
 * panel and leaves the banner as it is, so the next completed load shows the panel again.
 */
package app.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class AdPanelView extends FrameLayout implements AdBannerView.AdLoadListener {

    private AdBannerView adView;
    private ImageView closeButton;

    public AdPanelView(Context context) {
        super(context);
        setupViews();
    }

    @Override
    public void onAdLoaded() {
        setVisibility(VISIBLE);
    }

    public void hideAndSetPosition(BannerAction banner) {
        // Hidden first, so the panel comes back only through onAdLoaded after the new load
        // completes.
        setVisibility(GONE);
        adView.setAdPosition(banner);
    }

    public void setupViews() {
        setBackgroundResource(R.drawable.blockpanel);
        getBackground().setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.Yd), PorterDuff.Mode.MULTIPLY));

        // Close Button
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.miniplayer_close);
        closeButton.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.Zd), PorterDuff.Mode.MULTIPLY));
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        closeButton.setPadding(10, 10, 20, 10);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        addView(closeButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 6, 0));

        adView = new AdBannerView(getContext());
        // Set right after creation and before any load can start, since the banner's callback
        // calls its listener directly.
        adView.setListener(this);
        addView(adView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 0, 2, 0, 4));
    }
}
