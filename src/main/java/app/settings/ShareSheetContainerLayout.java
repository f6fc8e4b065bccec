package app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.telegram.ui.Components.SizeNotifierFrameLayout;

/**
 * ShareSheet's container: draws the sheet's rounded background from the header's current top,
 * keeps the header placed after each layout, and closes the sheet on a tap above it.
 */
public class ShareSheetContainerLayout extends SizeNotifierFrameLayout {
    private final ShareSheet sheet;

    public ShareSheetContainerLayout(ShareSheet sheet, Context context) {
        super(context);
        this.sheet = sheet;
    }

    private int sheetTop() {
        return (int) sheet.listContainer.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < sheetTop()) {
            sheet.dismiss();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        sheet.updateLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        sheet.shadowDrawable.setBounds(0, sheetTop(), getMeasuredWidth(), getMeasuredHeight());
        sheet.shadowDrawable.draw(canvas);
    }
}
