// Stand-in for the host app's ApplicationLoader: holds the application context, set by the launcher.
package org.telegram.messenger;

import android.content.Context;

public class ApplicationLoader {
    public static volatile Context applicationContext;
}
