// Stand-in for the host app's TextDetailSettingsCell: a title/detail row (a MultilineCell).
package org.telegram.ui.Cells;

import android.content.Context;

public class TextDetailSettingsCell extends MultilineCell {
    public TextDetailSettingsCell(Context context) {
        super(context);
    }
}
