// Stand-in for the host app's ActionBar2: the action bar the drawer header is given.
package org.telegram.ui.ActionBar;

import android.content.Context;

public class ActionBar2 extends ActionBar {
    public ActionBar2(Context context) {
        super(context);
    }
}
