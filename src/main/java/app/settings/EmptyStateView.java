package app.settings;

import android.content.Context;
import android.widget.TextView;

/**
 * The text shown over a list while it has no rows (also used as a plain text line).
 */
public class EmptyStateView extends TextView {
    public EmptyStateView(Context context) {
        super(context);
    }
}
