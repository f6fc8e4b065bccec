// Stand-in for the host app's n3_2: the settings detail cell (a TextDetailSettingsCell).
package org.telegram.ui.Cells;

import android.content.Context;

public class n3_2 extends TextDetailSettingsCell {
    public n3_2(Context context) {
        super(context);
    }
}
