// Stand-in for the host app's ShadowSectionCell: the short grey gap between settings sections.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class ShadowSectionCell extends View {
    public ShadowSectionCell(Context context) {
        super(context);
        setBackgroundColor(0xfff0f0f0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(12));
    }
}
