package widgets;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A check box that flips on each tap and tells its OnCheckedChangeListener.
 */
public class ToggleCheckBox extends CheckBox {
    /**
     * There is only the Context constructor, so this view cannot be inflated from an XML layout.
     */
    public ToggleCheckBox(Context context) {
        super(context);
    }
}
