package app.contacts;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

/**
 * Text drawn in a given typeface, for places that take a CharSequence (dialog messages, buttons).
 */
public class TypefaceText {

    /** The text with one TypefaceSpan over all of it; the plain text when there is no typeface. */
    public static CharSequence apply(Typeface typeface, String text) {
        // A null typeface or text returns the text unchanged, so null stays null.
        if (typeface == null || text == null) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE: text later inserted at either end does not take the typeface.
        result.setSpan(new TypefaceSpan(typeface), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
