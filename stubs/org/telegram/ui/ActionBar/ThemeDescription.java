// Stand-in for the host app's ThemeDescription: names what a theme change re-colours; the stand-in has one theme, so it keeps nothing.
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ThemeDescription {
    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_LISTGLOWCOLOR = 1 << 1;
    public static final int FLAG_AB_ITEMSCOLOR = 1 << 2;
    public static final int FLAG_AB_TITLECOLOR = 1 << 3;
    public static final int FLAG_AB_SELECTORCOLOR = 1 << 4;
    public static final int FLAG_AB_SEARCH = 1 << 5;
    public static final int FLAG_AB_SEARCHPLACEHOLDER = 1 << 6;
    public static final int u = 1 << 7;
    public static final int C = 1 << 8;
    public static final int v = 1 << 9;
    public static final int q = FLAG_BACKGROUND;
    public static final int F = FLAG_LISTGLOWCOLOR;
    public static final int w = FLAG_AB_ITEMSCOLOR;
    public static final int x = FLAG_AB_TITLECOLOR;
    public static final int y = FLAG_AB_SELECTORCOLOR;
    public static final int R = FLAG_AB_SEARCH;
    public static final int Q = FLAG_AB_SEARCHPLACEHOLDER;

    /**
     * Both constructors ignore their arguments and keep nothing in this stub, while the host app's
     * ThemeDescription stores them so a theme change can re-colour the views.
     */
    public ThemeDescription(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables, Object delegate, int key) {
    }

    public ThemeDescription(View view, int flags, Class[] classes, String[] fields, Paint[] paints, Drawable[] drawables, Object delegate, int key) {
    }
}
