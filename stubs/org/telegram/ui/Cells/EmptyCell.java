// Stand-in for the host app's EmptyCell: a blank row of fixed height.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

public class EmptyCell extends FrameLayout {
    private final int cellHeight;

    /** height in px. */
    public EmptyCell(Context context, int height) {
        super(context);
        cellHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
