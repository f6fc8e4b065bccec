package app.settings;

import android.content.Context;
import android.graphics.Canvas;

import org.telegram.ui.Components.SizeNotifierFrameLayout;

/**
 * ShareSheet's container: draws the sheet's rounded background from the header's current top,
 * and keeps the header placed after each layout.
 */
public class ShareSheetContainerLayout extends SizeNotifierFrameLayout {
    private final ShareSheet sheet;

    public ShareSheetContainerLayout(ShareSheet sheet, Context context) {
        super(context);
        this.sheet = sheet;
    }

    private int sheetTop() {
        // The list container's translation is the sheet's top; the cast drops any fraction.
        return (int) sheet.listContainer.getTranslationY();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After children are placed, the sheet repositions its header to the new sizes.
        sheet.updateLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Full width from the sheet's top down to the bottom, set on every draw so it follows the
        // translation.
        sheet.shadowDrawable.setBounds(0, sheetTop(), getMeasuredWidth(), getMeasuredHeight());
        sheet.shadowDrawable.draw(canvas);
    }
}
