// Stand-in for the host app's q3_2: a grey hint text block under a settings row.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class q3_2 extends TextView {
    public q3_2(Context context) {
        super(context);
        setTextSize(14);
        setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(10), AndroidUtilities.dp(21), AndroidUtilities.dp(17));
    }
}
