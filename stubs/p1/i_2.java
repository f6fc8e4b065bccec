// Stand-in for the ad SDK's i_2: the banner view; a load reports an ad loaded when an ad unit id is set, and nothing otherwise.
package p1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private String adUnitId;
    private d_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(h_2 size) {
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(d_2 listener) {
        adListener = listener;
    }

    /** Loads an ad for the request. */
    public void b(g_2 request) {
        if (!TextUtils.isEmpty(adUnitId) && adListener != null) {
            d_2 listener = adListener;
            new Handler(Looper.getMainLooper()).post(listener::n);
        }
    }
}
