// Stand-in for the host app's EditTextBoldCursor: an EditText whose cursor colour, height and width can be set.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;

public class EditTextBoldCursor extends EditText {
    private int cursorColor = 0xff3a9be0;
    private int cursorSize = -1;
    private float cursorWidth = 2;

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        updateCursor();
    }

    /** Cursor height in px. */
    public void setCursorSize(int size) {
        cursorSize = size;
        updateCursor();
    }

    /** Cursor width in dp. */
    public void setCursorWidth(float width) {
        cursorWidth = width;
        updateCursor();
    }

    private void updateCursor() {
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(cursorColor);
        cursor.setSize(AndroidUtilities.dp(cursorWidth), cursorSize);
        setTextCursorDrawable(cursor);
    }
}
