// Stand-in for the host app's AlertsCreator: builds simple alerts.
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.AlertDialog;

public class AlertsCreator {

    public static AlertDialog.Builder createSimpleAlert(Context context, String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        return builder;
    }

    /** True when slow mode blocks sending to the dialog; there is no server here, so it never does. */
    public static boolean checkSlowMode(Context context, int currentAccount, long did, boolean few) {
        return false;
    }
}
