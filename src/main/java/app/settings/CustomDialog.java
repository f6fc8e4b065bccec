/*
 * TLRPC.Dialog subclass with an enabled flag set by its constructor and a caption that starts out
 * null.
 */
package app.settings;

import org.telegram.tgnet.TLRPC;

public class CustomDialog extends TLRPC.Dialog {
    public boolean enabled;
    private String caption = null;

    public CustomDialog(boolean en) {
        enabled = en;
    }

}
