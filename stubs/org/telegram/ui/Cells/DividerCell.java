// Stand-in for the host app's DividerCell: a drawer row holding one horizontal line.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class DividerCell extends View {
    public DividerCell(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(16) + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, AndroidUtilities.dp(8), getWidth(), AndroidUtilities.dp(8), TextSettingsCell.dividerPaint);
    }
}
