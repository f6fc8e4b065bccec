// Stand-in for the host app's EmptyTextProgressView: shows either a text or a progress spinner.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyTextProgressView extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;

    public EmptyTextProgressView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(20);
        textView.setTextColor(0xff808080);
        textView.setGravity(Gravity.CENTER);
        addView(textView, LayoutHelper.createFrame(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 20, 60, 20, 0));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, LayoutHelper.createFrame(-2, -2, Gravity.CENTER));
    }

    /** Centers the text vertically instead of near the top. */
    public void setShowAtCenter(boolean value) {
        ((LayoutParams) textView.getLayoutParams()).gravity = value ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        textView.requestLayout();
    }

    public void showTextView() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
