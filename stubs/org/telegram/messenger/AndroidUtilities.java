// Stand-in for the host app's AndroidUtilities: sizes from the display density, the UI-thread handler, asset typefaces and keyboard helpers.
package org.telegram.messenger;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Hashtable;

public class AndroidUtilities {
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
    public static int statusBarHeight;
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    static {
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(id);
        }
    }

    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    /** Height in pixels of a hairline shadow. */
    public static int getShadowHeight() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return density >= 4f ? 3 : density >= 2f ? 2 : 1;
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    /** Loads the typeface from the app's assets once; null when the asset cannot be read. */
    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    FileLog.e("Could not get typeface '" + assetPath + "'", e);
                    return null;
                }
            }
            return typeface;
        }
    }

    public static void setNormalTypeface(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }

    /** Text between a pair of "**" becomes bold; the markers are removed. */
    public static SpannableStringBuilder replaceTags(String str) {
        // Only pairs of ** become bold in this stub; Telegram's replaceTags also turns <br> into
        // line breaks.
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int start;
        while ((start = TextUtils.indexOf(builder, "**")) >= 0) {
            int end = TextUtils.indexOf(builder, "**", start + 2);
            if (end < 0) {
                break;
            }
            builder.delete(end, end + 2);
            builder.delete(start, start + 2);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static int indexOfIgnoreCase(String origin, String searchText) {
        return origin.toLowerCase().indexOf(searchText.toLowerCase());
    }

    /** The colour at offset (0..1) between color1 and color2, its alpha scaled by alpha. */
    public static int getOffsetColor(int color1, int color2, float offset, float alpha) {
        int a = (int) ((Color.alpha(color1) + (Color.alpha(color2) - Color.alpha(color1)) * offset) * alpha);
        int r = (int) (Color.red(color1) + (Color.red(color2) - Color.red(color1)) * offset);
        int g = (int) (Color.green(color1) + (Color.green(color2) - Color.green(color1)) * offset);
        int b = (int) (Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * offset);
        return Color.argb(a, r, g, b);
    }

    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Exceptions from the input manager propagate here, unlike Telegram's hideKeyboard, which
        // returns early when the manager is inactive and catches and logs errors.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
