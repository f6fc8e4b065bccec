/*
 * Abstract subclass of TLRPC.Dialog that adds no members of its own.
 */
package app.settings;

import org.telegram.tgnet.TLRPC;

public abstract class BaseDialog extends TLRPC.Dialog {
}
