// Stand-in for the host app's MediaActionDrawable: keeps the chosen media icon; draws it as a plain circle.
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MediaActionDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int icon;

    public void setIcon(int icon, boolean animated) {
        this.icon = icon;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Always a plain filled circle whatever icon is set, where the host app's
        // MediaActionDrawable draws the chosen icon.
        paint.setColor(0xff3a9be0);
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), Math.min(getBounds().width(), getBounds().height()) / 2f, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
