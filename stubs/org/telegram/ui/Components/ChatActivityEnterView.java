// Stand-in for the host app's ChatActivityEnterView: the message input bar, a text field with a send button and an optional top panel.
package org.telegram.ui.Components;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ChatActivity;

public class ChatActivityEnterView extends FrameLayout {
    private final FrameLayout topContainer;
    private final EditTextCaption messageEditText;
    private final ImageView sendButton;
    private long dialogId;

    public ChatActivityEnterView(Activity context, SizeNotifierFrameLayout parent, ChatActivity fragment, boolean isChat) {
        super(context);
        setBackgroundColor(0xffffffff);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, LayoutHelper.createFrame(-1, -2));
        topContainer = new FrameLayout(context);
        topContainer.setVisibility(GONE);
        column.addView(topContainer, LayoutHelper.createLinear(-1, -2));
        FrameLayout inputRow = new FrameLayout(context);
        column.addView(inputRow, LayoutHelper.createLinear(-1, -2));
        messageEditText = new EditTextCaption(context);
        inputRow.addView(messageEditText, LayoutHelper.createFrame(-1, -2, Gravity.BOTTOM, 8, 0, 56, 0));
        sendButton = new ImageView(context);
        sendButton.setImageResource(R.drawable.attach_send);
        sendButton.setScaleType(ImageView.ScaleType.CENTER);
        inputRow.addView(sendButton, LayoutHelper.createFrame(48, 48, Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** The dialog the typed text is meant for. */
    public void setDialogId(long dialogId, int account) {
        this.dialogId = dialogId;
    }

    /** Puts a panel of the given height (dp) above the field, with lineView as its top border; hidden until showTopView. */
    public void addTopView(View view, View lineView, int height) {
        topContainer.addView(view, LayoutHelper.createFrame(-1, height, Gravity.TOP, 0, 1, 0, 0));
        lineView.setBackgroundColor(0xffe8e8e8);
        topContainer.addView(lineView, new LayoutParams(-1, 1, Gravity.TOP));
    }

    /**
     * Shows the panel at once; animated and openKeyboard are ignored, unlike the host app's class,
     * which animates it.
     */
    public void showTopView(boolean animated, boolean openKeyboard) {
        topContainer.setVisibility(VISIBLE);
    }

    public EditTextCaption getMessageEditText() {
        return messageEditText;
    }

    public ImageView getSendButton() {
        return sendButton;
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
        messageEditText.setSelection(messageEditText.length());
    }

    /** The field's text, or null when it is empty. */
    public CharSequence getFieldText() {
        return messageEditText.length() > 0 ? messageEditText.getText() : null;
    }

    public void closeKeyboard() {
        AndroidUtilities.hideKeyboard(messageEditText);
    }

    public void onDestroy() {
    }
}
