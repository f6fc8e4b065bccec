// Stand-in for the host app's TLObject: the common base of every request and reply object.
package org.telegram.tgnet;

public class TLObject {
}
