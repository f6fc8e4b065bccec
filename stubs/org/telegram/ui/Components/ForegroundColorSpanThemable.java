// Stand-in for the host app's ForegroundColorSpanThemable: colours text with the current colour of a theme key.
package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.ui.ActionBar.Theme;

public class ForegroundColorSpanThemable extends CharacterStyle {
    private final int colorKey;

    public ForegroundColorSpanThemable(int colorKey) {
        this.colorKey = colorKey;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Theme.getColor(colorKey));
    }
}
