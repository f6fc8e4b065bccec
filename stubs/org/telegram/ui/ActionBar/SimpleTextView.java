// Stand-in for the host app's SimpleTextView: a one-line TextView with an optional icon on its left.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class SimpleTextView extends TextView {
    public SimpleTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void setLeftDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        setCompoundDrawablePadding(AndroidUtilities.dp(6));
    }
}
