// Stand-in for the host app's J1_2: the settings header cell (a HeaderCell).
package org.telegram.ui.Cells;

import android.content.Context;

public class J1_2 extends HeaderCell {
    public J1_2(Context context) {
        super(context);
    }
}
