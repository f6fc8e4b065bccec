// Stand-in for the host app's DispatchQueue: runs its runnables on the main looper.
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

public class DispatchQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    public void postRunnable(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void cancelRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
