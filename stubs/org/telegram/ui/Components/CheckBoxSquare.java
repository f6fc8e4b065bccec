// Stand-in for the host app's CheckBoxSquare: a square check box view that keeps its state.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CheckBoxSquare extends View {
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBoxSquare(Context context, boolean alert) {
        super(context);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The animated flag is ignored, so the state never animates here, unlike the host app's class.
     */
    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xff3a9be0);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(getWidth() / 9f);
        canvas.drawRect(paint.getStrokeWidth(), paint.getStrokeWidth(), getWidth() - paint.getStrokeWidth(), getHeight() - paint.getStrokeWidth(), paint);
    }
}
