/*
 * Lets the user edit a message's text or media caption and then forward the edited version. The
 * constructor wraps a field-by-field copy of the original TLRPC.Message in a new MessageObject, so
 * the preview and the edit only touch the copy. createView builds a preview with a label panel
 * when the message has media, then a ChatActivityEnterView prefilled with the caption. Pressing
 * send writes the edited text onto the copy and opens a ForwardDialog with it as the only message.
 * A successful send shows a toast and closes the fragment, and onFragmentDestroy releases the
 * input view.
 */
package app.settings;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;

import widgets.ToggleCheckBox;

public class ForwardCaptionFragment extends BaseFragment {
    /**
     * Text placed in the input field by createView; the constructor sets it.
     */
    String caption = "";
    public FrameLayout container;
    protected ChatActivityEnterView inputView;

    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * screen.
     */
    public static ArrayList<Long> pendingForwards = new ArrayList<Long>();

    public static ArrayList forwardQueue = new ArrayList<>();

    /**
     * Private copy built in the constructor. Replacing messageOwner.message on it leaves the
     * caller's message field untouched, but nested objects such as media parts and entities are
     * shared references.
     */
    private MessageObject message;

    public ForwardCaptionFragment(MessageObject message, String caption) {
        // copyMessage builds the owner that is wrapped here; the MessageObject belongs to this
        // fragment's currentAccount.
        this.message = new MessageObject(currentAccount, copyMessage(message.messageOwner, message), true, false);
        // The thumbnail list reference is taken from the original, so the preview shares it rather
        // than holding its own copy.
        this.message.photoThumbs = message.photoThumbs;
        // String concatenation means a null argument becomes the four-character text "null"
        // instead of staying null.
        this.caption = caption + "";
    }

    // Shallow copy, so the text can be replaced without touching the original message
    private TLRPC.Message copyMessage(TLRPC.Message message, MessageObject messageObject) {
        // A null message returns null before any field is read, so messageObject is never
        // consulted.
        if (message == null)
            return null;
        TLRPC.Message out;
        // Only TL_message and TL_message_secret keep their concrete class; any other subclass is
        // rebuilt as the base Message type, so fields only that subclass declares are not carried
        // over.
        if (message instanceof TLRPC.TL_message)
            out = new TLRPC.TL_message();
        else if (message instanceof TLRPC.TL_message_secret)
            out = new TLRPC.TL_message_secret();
        else
            out = new TLRPC.Message();
        // Falls back to the MessageObject's rendered messageText when the raw text field is null;
        // if both are null, out.message keeps the new object's default.
        if (message.message != null)
            out.message = message.message;
        else if (messageObject.messageText != null)
            out.message = messageObject.messageText.toString();
        // A media type not listed in copyMedia is not copied but shared with the original.
        if (message.media != null) {
            // A NullPointerException thrown while copying media is swallowed, leaving out.media at
            // the new object's default instead of failing the constructor.
            try {
                out.media = copyMedia(message.media);
            } catch (NullPointerException ignored) {
            }
        }
        // The remaining fields are assigned by reference, not cloned: fwd_from, entities,
        // reply_markup, replyMessage and the rest point at the original's objects. The original
        // stays unchanged only as long as callers replace these fields rather than mutate them.
        out.id = message.id;
        out.from_id = message.from_id;
        out.peer_id = message.peer_id;
        out.date = message.date;
        out.action = message.action;
        out.fwd_from = message.fwd_from;
        out.via_bot_name = message.via_bot_name;
        out.edit_date = message.edit_date;
        out.silent = message.silent;
        out.flags = message.flags;
        out.mentioned = message.mentioned;
        out.media_unread = message.media_unread;
        out.out = message.out;
        out.unread = message.unread;
        out.entities = message.entities;
        out.reply_markup = message.reply_markup;
        out.views = message.views;
        out.via_bot_id = message.via_bot_id;
        out.send_state = message.send_state;
        out.fwd_msg_id = message.fwd_msg_id;
        out.attachPath = message.attachPath;
        out.params = message.params;
        out.random_id = message.random_id;
        out.local_id = message.local_id;
        out.dialog_id = message.dialog_id;
        out.ttl = message.ttl;
        out.destroyTime = message.destroyTime;
        out.layer = message.layer;
        out.seq_in = message.seq_in;
        out.seq_out = message.seq_out;
        out.replyMessage = message.replyMessage;
        return out;
    }

    // Unknown media types are returned as they are, shared with the original message
    private TLRPC.MessageMedia copyMedia(TLRPC.MessageMedia src) {
        // Only the listed concrete types are copied; when src matches none of them, src itself is
        // returned, as the fragment never changes the media.
        TLRPC.MessageMedia out = null;
        // The first matching instanceof branch decides the new object's class, and each branch
        // creates a fresh instance of exactly the tested type.
        if (src instanceof TLRPC.TL_messageMediaUnsupported_old) {
            out = new TLRPC.TL_messageMediaUnsupported_old();
        } else if (src instanceof TLRPC.TL_messageMediaAudio_layer45) {
            out = new TLRPC.TL_messageMediaAudio_layer45();
        } else if (src instanceof TLRPC.TL_messageMediaPhoto_old) {
            out = new TLRPC.TL_messageMediaPhoto_old();
        } else if (src instanceof TLRPC.TL_messageMediaUnsupported) {
            out = new TLRPC.TL_messageMediaUnsupported();
        } else if (src instanceof TLRPC.TL_messageMediaEmpty) {
            out = new TLRPC.TL_messageMediaEmpty();
        } else if (src instanceof TLRPC.TL_messageMediaVenue) {
            out = new TLRPC.TL_messageMediaVenue();
        } else if (src instanceof TLRPC.TL_messageMediaVideo_old) {
            out = new TLRPC.TL_messageMediaVideo_old();
        } else if (src instanceof TLRPC.TL_messageMediaDocument_old) {
            out = new TLRPC.TL_messageMediaDocument_old();
        } else if (src instanceof TLRPC.TL_messageMediaDocument) {
            out = new TLRPC.TL_messageMediaDocument();
        } else if (src instanceof TLRPC.TL_messageMediaContact) {
            out = new TLRPC.TL_messageMediaContact();
        } else if (src instanceof TLRPC.TL_messageMediaPhoto) {
            out = new TLRPC.TL_messageMediaPhoto();
        } else if (src instanceof TLRPC.TL_messageMediaVideo_layer45) {
            out = new TLRPC.TL_messageMediaVideo_layer45();
        } else if (src instanceof TLRPC.TL_messageMediaWebPage) {
            out = new TLRPC.TL_messageMediaWebPage();
        } else if (src instanceof TLRPC.TL_messageMediaGeo) {
            out = new TLRPC.TL_messageMediaGeo();
        } else {
            return src;
        }

        // The same set of fields is assigned whichever type was chosen, including ones a given
        // type does not use. Objects such as photo, document and webpage stay shared with src.
        out.bytes = src.bytes;
        out.caption = src.caption;
        out.photo = src.photo;
        out.audio_unused = src.audio_unused;
        out.geo = src.geo;
        out.title = src.title;
        out.address = src.address;
        out.provider = src.provider;
        out.venue_id = src.venue_id;
        out.document = src.document;
        out.video_unused = src.video_unused;
        out.phone_number = src.phone_number;
        out.first_name = src.first_name;
        out.last_name = src.last_name;
        out.user_id = src.user_id;
        out.webpage = src.webpage;
        return out;
    }

    /**
     * By the time this runs, the send handler has already written the edited text onto message, so
     * the dialog forwards the edited copy as a single-item list.
     */
    private void showForwardDialog(final String caption) {
        ArrayList<MessageObject> messages = new ArrayList<>();
        messages.add(message);
        showDialog(new ForwardDialog(getParentActivity(), messages, false, true, false, new ForwardDialog.SentListener() {
            @Override
            public void onSent() {
                // Runs only when the dialog reports the send as done; finishFragment then closes
                // this screen.
                Toast.makeText(getParentActivity(), LocaleController.getString("Sent", R.string.Sent), Toast.LENGTH_SHORT).show();
                finishFragment();
            }

        }, null));
    }

    /**
     * Counts as media only when the owner and its media are present and the media is neither a
     * web-page preview nor empty. For example, a text message with a link preview carries
     * TL_messageMediaWebPage, so it is treated as plain text and gets the EditText label instead
     * of MediaCaption.
     */
    private boolean hasMedia() {
        if (message.messageOwner != null && message.messageOwner.media != null && !(message.messageOwner.media instanceof TLRPC.TL_messageMediaWebPage) && !(message.messageOwner.media instanceof TLRPC.TL_messageMediaEmpty)) {
            return true;
        }
        return false;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ProForward", R.string.ProForward));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The back button reports id -1; no other menu items are added, so that is the
                // only id handled.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        ContentView contentView = new ContentView(this, context);
        // fragmentView must be set here because it is the view this method returns and the one the
        // fragment shows.
        fragmentView = contentView;
        contentView.setBackgroundImage(Theme.v(), false);
        // container holds the media label panel and the preview cell, and is centered in the
        // content view.
        contentView.addView(container = new FrameLayout(context), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        // Swallow touches so the preview cell stays inert
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        FrameLayout topPanel = new FrameLayout(context);
        topPanel.setBackgroundColor(0xffffffff);
        // The label panel is attached only for media. Without media it and its children are still
        // built, but never appear on screen.
        if (hasMedia())
            container.addView(topPanel, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP));

        View shadow = new View(context);
        shadow.setBackgroundColor(0xffe8e8e8);
        topPanel.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.LEFT | Gravity.BOTTOM));

        TextView labelTextView = new TextView(context);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        labelTextView.setTextColor(0xff377aae);
        labelTextView.setSingleLine(true);
        labelTextView.setEllipsize(TextUtils.TruncateAt.END);
        labelTextView.setMaxLines(1);
        labelTextView.setText(LocaleController.getString("Media", R.string.Media) + " : ");
        topPanel.addView(labelTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10, 4, 10, 0));

        // If createView runs again on the same fragment, the previous input view is destroyed
        // before a new one replaces it.
        if (inputView != null) {
            inputView.onDestroy();
        }

        inputView = new ChatActivityEnterView(getParentActivity(), contentView, null, false);
        inputView.setDialogId(message.getDialogId(), currentAccount);
        // The field grows to at most 10 lines when a media preview shares the screen, and to 15
        // otherwise.
        inputView.getMessageEditText().setMaxLines(hasMedia() ? 10 : 15);
        inputView.setFieldText(caption);
        // If the field still has null text after setFieldText, a localized placeholder is put in
        // instead.
        if (inputView.getFieldText() == null) {
            inputView.setFieldText(LocaleController.getString("FildCaptionNull", R.string.FildCaptionNull));
        }

        inputView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is turned into null. For example, "" becomes null, so clearing the
                // field removes the text from the copy instead of storing an empty string.
                String newCaption = inputView.getFieldText() == null ? null : inputView.getFieldText().toString();
                if (newCaption != null && newCaption.length() == 0)
                    newCaption = null;
                // The text must be written onto the copy before the dialog opens, because
                // ForwardDialog receives the MessageObject and not the string.
                message.messageOwner.message = newCaption;
                inputView.closeKeyboard();
                showForwardDialog(newCaption);
            }
        });
        // Inserted just before the last child added so far rather than at the end, so that child
        // is drawn over the input view.
        contentView.addView(inputView, contentView.getChildCount() - 1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));

        ChatMessageCell messageCell;
        // Both branches build the same kind of cell; the no-media branch also hides the Media
        // label.
        if (hasMedia()) {
            messageCell = new ChatMessageCell(getParentActivity(), currentAccount);
            CharSequence caption2 = message.messageOwner.media.caption;
        } else {
            labelTextView.setVisibility(View.GONE);
            messageCell = new ChatMessageCell(getParentActivity(), currentAccount);
        }
        // Every callback is empty and canPerformActions returns false, so presses on the preview
        // cell do nothing.
        messageCell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
            @Override
            public void didPressViaBot(ChatMessageCell cell, String username) {

            }

            @Override
            public boolean canPerformActions() {
                return false;
            }

            @Override
            public void didPressBotButton(ChatMessageCell cell, TLRPC.KeyboardButton button) {

            }

            @Override
            public void didPressCancelSendButton(ChatMessageCell cell) {

            }

            @Override
            public void didPressInstantButton(ChatMessageCell cell, int type) {

            }
        });

        // The cell gets the edited copy, not the caller's message. It is placed 48dp from the top
        // of container, directly under the 48dp label panel.
        messageCell.setMessageObject(message, null, false, false);
        if (hasMedia())
            container.addView(messageCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, hasMedia() ? 48 : 0, 0, 0));

        FrameLayout topView = new FrameLayout(context);
        topView.setClickable(true);
        View topLine = new View(context);
        // topView sits above the text field inside the input view; the showTopView call near the
        // end makes it visible once its children are in place.
        inputView.addTopView(topView, topLine, 60);

        View editTextLine = new View(context);
        editTextLine.setBackgroundColor(0xffe8e8e8);
        topView.addView(editTextLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.LEFT | Gravity.BOTTOM));

        TextView editTextView = new TextView(context);
        editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editTextView.setTextColor(0xff377aae);
        editTextView.setSingleLine(true);
        editTextView.setEllipsize(TextUtils.TruncateAt.END);
        editTextView.setMaxLines(1);
        if (hasMedia()) {
            editTextView.setText(LocaleController.getString("MediaCaption", R.string.MediaCaption) + " : ");
            // With media, input is capped at 2000 characters through a LengthFilter; without media
            // no filter is set here.
            inputView.getMessageEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        } else
            editTextView.setText(LocaleController.getString("EditText", R.string.EditText) + " : ");
        // The hint follows the same media check as the label above, so the two always name the
        // same thing.
        inputView.getMessageEditText().setHint(hasMedia() ? LocaleController.getString("MediaCaption", R.string.MediaCaption) : LocaleController.getString("EditText", R.string.EditText));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setText(LocaleController.getString("RemoveTag", R.string.RemoveTag));
        textView.setSingleLine(true);
        textView.setCompoundDrawablePadding(AndroidUtilities.dp(8));

        // The check box is clickable but not focusable, so tapping it does not take focus from the
        // text field.
        ToggleCheckBox checkBox = new ToggleCheckBox(context);
        checkBox.setDuplicateParentStateEnabled(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(true);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        topView.addView(editTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10, 10, 10, 0));

        // Called last, after topView already holds its label and divider.
        inputView.showTopView(true, false);

        return fragmentView;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // The null check covers a fragment destroyed before createView ever built the input view.
        if (inputView != null) {
            inputView.onDestroy();
        }
    }
}
