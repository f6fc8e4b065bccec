// Stand-in for the host app's B0_2: the section shadow cell, named in theme descriptions (a ShadowSectionCell).
package org.telegram.ui.Cells;

import android.content.Context;

public class B0_2 extends ShadowSectionCell {
    public B0_2(Context context) {
        super(context);
    }
}
