// Stand-in for the host app's p4_2: the settings text/value cell (a TextInfoCell); b() is its setTextAndValue.
package org.telegram.ui.Cells;

import android.content.Context;

public class p4_2 extends TextInfoCell {
    public p4_2(Context context) {
        super(context);
    }

    public void b(String text, String value, boolean divider) {
        setTextAndValue(text, value, divider);
    }
}
