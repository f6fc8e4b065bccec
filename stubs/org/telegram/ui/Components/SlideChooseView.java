// Stand-in for the host app's SlideChooseView: a row of options, one selected, tapped or chosen by selectOption.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class SlideChooseView extends View {

    public interface Callback {
        void onOptionSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] options = new String[0];
    private int selectedIndex;
    private Callback callback;

    public SlideChooseView(Context context) {
        super(context);
        paint.setTextSize(AndroidUtilities.dp(13));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOptions(int selected, String... options) {
        this.options = options;
        this.selectedIndex = selected;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects an option as a tap would, telling the callback when it changes. */
    public void selectOption(int index) {
        if (index < 0 || index >= options.length || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        invalidate();
        if (callback != null) {
            callback.onOptionSelected(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && options.length > 0 && getWidth() > 0) {
            selectOption((int) (event.getX() * options.length / getWidth()));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(74));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) Math.max(1, options.length);
        for (int i = 0; i < options.length; i++) {
            float cx = cell * i + cell / 2;
            paint.setColor(i == selectedIndex ? 0xff3a9be0 : 0xff8a8a8a);
            canvas.drawText(options[i], cx, AndroidUtilities.dp(28), paint);
            canvas.drawCircle(cx, AndroidUtilities.dp(50), AndroidUtilities.dp(i == selectedIndex ? 8 : 5), paint);
        }
    }
}
