/*
 * Wraps one i_2 child in a FrameLayout: the constructor's setupAd creates it and registers a d_2
 * callback, loadAd hides both views and passes the child a new g_2 request and a unit id, and the
 * callback's n() shows both again and notifies the listener. setListener must come before any load
 * completes, since n() calls the listener directly.
 */
package app.settings;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.LayoutHelper;

import config.AppSettings;
import p1.d_2;
import p1.g_2;
import p1.h_2;
import p1.i_2;

public class AdBannerView extends FrameLayout {

    private i_2 adView;
    private AdLoadListener listener;

    public AdBannerView(Context context) {
        super(context);
        setupAd();
    }

    public void setupAd() {
        adView = new i_2(getContext());
        adView.setAdSize(h_2.i);
        addView(adView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        adView.setAdListener(new d_2() {
            @Override
            public void n() {
                setVisibility(VISIBLE);
                adView.setVisibility(VISIBLE);
                listener.onAdLoaded();
            }
        });
    }

    public void loadAd() {
        // Both this wrapper and the child are hidden before each request, so nothing shows until
        // n() makes them visible again.
        setVisibility(GONE);
        adView.setVisibility(GONE);
        g_2 adRequest = new g_2.a_2().g();
        // The unit id is read from AppSettings on each load, so a changed setting applies from the
        // next call.
        adView.setAdUnitId(AppSettings.getString(AppSettings.AppSettingKey.token_banner_admob));
        adView.b(adRequest);
    }

    public void setAdPosition(BannerAction banner) {
        switch (banner) {
            case CHAT_BANNER:
                break;
        }
        loadAd();
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public interface AdLoadListener {
        void onAdLoaded();
    }
}
