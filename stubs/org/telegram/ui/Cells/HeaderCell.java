// Stand-in for the host app's HeaderCell: a section title row in accent colour.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;

import org.telegram.messenger.AndroidUtilities;

public class HeaderCell extends TextSettingsCell {
    public HeaderCell(Context context) {
        super(context);
        textView.setTextColor(0xff3a8cce);
        textView.setTextSize(15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        setMinimumHeight(AndroidUtilities.dp(40));
    }
}
