// Stand-in for the host app's CloseProgressDrawable2: draws a close cross of the given side.
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public class CloseProgressDrawable2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int side = AndroidUtilities.dp(8);

    public CloseProgressDrawable2() {
        paint.setColor(0xff8a8a8a);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Half the length of the cross, in px. */
    public void setSide(int side) {
        this.side = side;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().centerX(), cy = getBounds().centerY();
        canvas.drawLine(cx - side, cy - side, cx + side, cy + side, paint);
        canvas.drawLine(cx - side, cy + side, cx + side, cy - side, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }
}
