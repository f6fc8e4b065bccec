// Stand-in for the host app's RequestDelegate: receives the reply (or error) of one request.
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
