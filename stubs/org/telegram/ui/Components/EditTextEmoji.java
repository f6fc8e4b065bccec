// Stand-in for the host app's EditTextEmoji: a text field frame (no emoji panel) that reports line count changes.
package org.telegram.ui.Components;

import android.content.Context;
import android.text.Editable;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

public class EditTextEmoji extends FrameLayout {
    private final EditTextCaption editText;
    private int lastLineCount = -1;

    public EditTextEmoji(Context context, SizeNotifierFrameLayout parent, BaseFragment fragment, int style, boolean allowAnimatedEmoji) {
        super(context);
        editText = new EditTextCaption(context);
        editText.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // The first layout only records the count; later changes are reported.
            int count = editText.getLineCount();
            int old = lastLineCount;
            lastLineCount = count;
            if (old != -1 && count != old) {
                onLineCountChanged(old, count);
            }
        });
        addView(editText, LayoutHelper.createFrame(-1, -2));
    }

    protected void onLineCountChanged(int oldLineCount, int newLineCount) {
    }

    public EditTextCaption getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public Editable getText() {
        return editText.getText();
    }

    public int length() {
        return editText.length();
    }

    /** There is no emoji panel here, so it never shows. */
    public boolean isPopupShowing() {
        return false;
    }

    public void hidePopup(boolean byBackButton) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
