package app.log;

import android.util.Log;

/** Debug output to the Android log. */
public final class DebugLog {

    /**
     * Not instantiable.
     */
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        // Tag and message are passed to Log.d unchanged.
        Log.d(tag, message);
    }
}
