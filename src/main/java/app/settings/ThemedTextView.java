package app.settings;

import android.content.Context;
import android.widget.TextView;

/**
 * A text line of the settings rows; callers set its colours from the theme.
 */
public class ThemedTextView extends TextView {
    /**
     * The constructor applies no theme.
     */
    public ThemedTextView(Context context) {
        super(context);
    }
}
