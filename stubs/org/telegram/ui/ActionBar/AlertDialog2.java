// Stand-in for the host app's AlertDialog2: the same plain dialog as AlertDialog under its second name.
package org.telegram.ui.ActionBar;

import android.content.Context;

public class AlertDialog2 extends AlertDialog {
    public AlertDialog2(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(new AlertDialog2(context));
        }

        @Override
        public AlertDialog2 create() {
            return (AlertDialog2) super.create();
        }
    }
}
