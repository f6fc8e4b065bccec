// Stand-in for the host app's FileLog: writes to android.util.Log.
package org.telegram.messenger;

import android.util.Log;

public class FileLog {
    private static final String TAG = "tmessages";

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
