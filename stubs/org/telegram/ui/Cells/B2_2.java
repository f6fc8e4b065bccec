// Stand-in for the host app's B2_2: the settings switch cell (a TextCheckCell).
package org.telegram.ui.Cells;

import android.content.Context;

public class B2_2 extends TextCheckCell {
    public B2_2(Context context) {
        super(context);
    }
}
