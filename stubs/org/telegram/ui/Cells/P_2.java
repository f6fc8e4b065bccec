// Stand-in for the host app's P_2: a thin divider line placed under list rows.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class P_2 extends View {
    public P_2(Context context) {
        super(context);
        setBackgroundColor(0xffdcdcdc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
    }
}
