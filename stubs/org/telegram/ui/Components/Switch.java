// Stand-in for the host app's Switch: an on/off toggle view that reports changes to its listener.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class Switch extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public Switch(Context context) {
        super(context);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Changes the state; the listener hears of real changes only. */
    public void setChecked(boolean checked, boolean animated) {
        // The animated flag is ignored, so the knob jumps at once, where the host app's Switch can
        // slide it.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(AndroidUtilities.dp(37), widthMeasureSpec), resolveSize(AndroidUtilities.dp(20), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(checked ? 0xff7cc4f5 : 0xffc5c5c5);
        rect.set(0, h / 4, w, h * 3 / 4);
        canvas.drawRoundRect(rect, r / 2, r / 2, paint);
        paint.setColor(checked ? 0xff3a9be0 : 0xfff5f5f5);
        canvas.drawCircle(checked ? w - r : r, r, r, paint);
    }
}
