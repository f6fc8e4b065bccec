// Stand-in for the host app's AlertDialog: a plain dialog of title, message, custom view, items and buttons; a tap calls its listener, then dismisses.
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class AlertDialog extends Dialog {
    private CharSequence title;
    private CharSequence message;
    private View customView;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    /** Button texts and listeners, indexed by -which (BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL). */
    private final CharSequence[] buttonTexts = new CharSequence[4];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[4];
    private final TextView[] buttons = new TextView[4];
    private boolean built;

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Lays out the content once, from what the builder set. */
    private void build() {
        if (built) {
            return;
        }
        built = true;
        Context context = getContext();
        int pad = AndroidUtilities.dp(24);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        content.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(8));
        if (title != null) {
            TextView titleView = text(context, title, 20);
            titleView.setPadding(pad, AndroidUtilities.dp(8), pad, AndroidUtilities.dp(8));
            content.addView(titleView);
        }
        if (message != null) {
            TextView messageView = text(context, message, 16);
            messageView.setPadding(pad, AndroidUtilities.dp(4), pad, AndroidUtilities.dp(8));
            content.addView(messageView);
        }
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView, new LinearLayout.LayoutParams(-1, -2));
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                TextView itemView = text(context, items[i], 16);
                itemView.setPadding(pad, AndroidUtilities.dp(12), pad, AndroidUtilities.dp(12));
                itemView.setBackground(Theme.V2(false));
                final int which = i;
                itemView.setOnClickListener(v -> {
                    if (itemsListener != null) {
                        itemsListener.onClick(this, which);
                    }
                    dismiss();
                });
                content.addView(itemView);
            }
        }
        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setGravity(Gravity.RIGHT);
        buttonsLayout.setPadding(AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8), 0);
        for (int which : new int[]{BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            if (buttonTexts[-which] == null) {
                continue;
            }
            TextView button = text(context, buttonTexts[-which], 15);
            button.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
            button.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
            // Every tap dismisses the dialog once its listener has run. The host dialog can be set
            // to stay open on button taps, but this stub has no such switch.
            button.setOnClickListener(v -> {
                if (buttonListeners[-which] != null) {
                    buttonListeners[-which].onClick(this, which);
                }
                dismiss();
            });
            buttons[-which] = button;
            buttonsLayout.addView(button);
        }
        content.addView(buttonsLayout, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private static TextView text(Context context, CharSequence value, int size) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(size);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        return textView;
    }

    @Override
    public void show() {
        build();
        super.show();
    }

    /** The button of that kind (DialogInterface.BUTTON_*), or null when it has none. */
    public TextView C(int which) {
        build();
        return buttons[-which];
    }

    public Runnable getDismissRunnable() {
        return this::dismiss;
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            this(new AlertDialog(context));
        }

        protected Builder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            dialog.customView = view;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            dialog.items = items;
            dialog.itemsListener = listener;
            return this;
        }

        private Builder setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.buttonTexts[-which] = text;
            dialog.buttonListeners[-which] = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, text, listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, text, listener);
        }

        public AlertDialog create() {
            dialog.build();
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog created = create();
            created.show();
            return created;
        }

        public Runnable getDismissRunnable() {
            return dialog.getDismissRunnable();
        }
    }
}
