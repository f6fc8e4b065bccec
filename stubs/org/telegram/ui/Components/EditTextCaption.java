// Stand-in for the host app's EditTextCaption: the caption field, whose text can be drawn shifted by offsetY.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;

public class EditTextCaption extends EditTextBoldCursor {
    private float offsetY;

    public EditTextCaption(Context context) {
        super(context);
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
        invalidate();
    }

    public float getOffsetY() {
        return offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, offsetY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
