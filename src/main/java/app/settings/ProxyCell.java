/*
 * Lays out a fixed-height drawer row with an icon at the start, a single-line title filling the
 * rest and a switch at the end, mirrored for right-to-left locales; setTextIconAndCheck fills all
 * three at once.
 */
package app.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Switch;

/**
 * The drawer's proxy row: an icon, a title and a switch showing whether the proxy is on.
 */
public class ProxyCell extends FrameLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final Switch checkBox;

    public ProxyCell(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 19, 0, 19, 0));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The title spans the whole cell but is inset 72 dp at the start and 70 dp at the end: the
        // icon ends at 19 + 24 = 43 dp and the switch takes 22 + 37 = 59 dp from the end, so the
        // text never runs under either.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, LocaleController.isRTL ? 70 : 72, 0, LocaleController.isRTL ? 72 : 70, 0));
        checkBox = new Switch(context);
        addView(checkBox, LayoutHelper.createFrame(37, 20, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 22, 0, 22, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 48 dp whatever the parent offers; width is measured as the
        // parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48), MeasureSpec.EXACTLY));
    }

    public void setTextIconAndCheck(String text, int resId, boolean checked) {
        textView.setText(text);
        imageView.setImageResource(resId);
        checkBox.setChecked(checked, false);
    }
}
