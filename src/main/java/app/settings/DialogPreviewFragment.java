/*
 * Shows a full-screen dialog that embeds a live ChatActivity for one dialog id, with a header bar
 * and a bottom row of action icons for that dialog. onCreateView reads the id from the arguments,
 * sets a preview flag in preferences, hosts the chat in an ActionBarLayout backed by a shared
 * static fragment stack, and wires each icon. onDestroy finishes the chat fragment, clears the
 * flag and empties the layout. Positive ids are treated as users; zero or negative ids are treated
 * as chats whose chat id is the negation. Favorite and hide write to FavoritesStore and
 * HiddenDialogsStore, while mute, pin, clear-history and delete go through MessagesController, the
 * last two only after OK in a confirmation alert.
 */
package app.settings;

import app.contacts.FavoritesStore;
import app.contacts.HiddenDialogsStore;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import config.AppSettings;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog2;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ChatActivity;

public class DialogPreviewFragment extends DialogFragment {
    /**
     * Set from the "dialogid" argument in onCreateView and read by every listener afterward, so
     * its sign decides user versus chat handling throughout.
     */
    private long dialogId;
    /**
     * Captured once when the instance is constructed, so a later account switch does not change
     * which account's controllers this preview calls.
     */
    protected int currentAccount = UserConfig.selectedAccount;
    protected ArrayList dialogList = new ArrayList<>();


    // The system recreates the fragment through this constructor, with the saved arguments.
    public DialogPreviewFragment() {
        super();
    }

    public DialogPreviewFragment(Bundle args) {
        super();
        setArguments(args);
    }

    /**
     * Created in onCreateView and emptied in onDestroy, so onDestroy relies on onCreateView having
     * run first.
     */
    ActionBarLayout actionLayout;

    /**
     * Static, so all instances share one stack; onCreateView clears it before handing it to a new
     * ActionBarLayout, dropping whatever an earlier preview left in it.
     */
    private static ArrayList fragmentStack = new ArrayList<>();
    /**
     * Both flags are filled from the stores in onCreateView only when the controller has the user
     * or chat cached; otherwise they stay false.
     */
    private boolean isFavorite;
    private boolean isHidden;

    /**
     * Positive ids take the user path, where the dialog id is the user id.
     * Zero and negative ids take the channel/megagroup leave-or-delete path. The action runs only
     * after the user presses OK.
     */
    private void confirmDelete(long selectedDialog) {
        AlertDialog2 dialog;
        if (selectedDialog > 0) {
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            // the whole dialog id is the user id; an unknown user is not a bot, so no block is sent
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(selectedDialog);
            boolean isBot = user != null && user.bot;
            builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The bot flag was computed while the alert was built, so it reflects the
                    // cached user at that moment, not when OK is pressed.
                    MessagesController.getInstance(currentAccount).deleteDialog(selectedDialog, 0);
                    if (isBot) {
                        MessagesController.getInstance(currentAccount).blockPeer(selectedDialog);
                    }
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeChats, selectedDialog);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            dialog = builder.create();
        } else {
            // The lookup negates the id, e.g. dialog -100 looks up chat 100; a null chat falls to
            // the non-megagroup branch below and gets the channel-leave wording.
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-selectedDialog);
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            // Four outcomes: megagroup non-creator leave, megagroup creator delete, other creator
            // delete, and anything else, including an unknown chat, leave.
            if (chat != null && chat.megagroup) {
                if (!chat.creator) {
                    builder.setMessage(LocaleController.getString("MegaLeaveAlert", R.string.MegaLeaveAlert));
                } else {
                    builder.setMessage(LocaleController.getString("MegaDeleteAlert", R.string.MegaDeleteAlert));
                }
            } else {
                if (chat != null && chat.creator) {
                    builder.setMessage(LocaleController.getString("ChannelDeleteAlert", R.string.ChannelDeleteAlert));
                } else {
                    builder.setMessage(LocaleController.getString("ChannelLeaveAlert", R.string.ChannelLeaveAlert));
                }
            }
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Leaving and deleting are both sent as removing the current user from the
                    // chat with the positive id; only the alert text differs. The notification
                    // below still carries the signed dialog id.
                    MessagesController.getInstance(currentAccount).deleteParticipantFromChat(-selectedDialog, UserConfig.getInstance(currentAccount).getCurrentUser());
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeChats, selectedDialog);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            dialog = builder.create();
        }

        dialog.show();
    }

    ImageView muteIcon;

    /**
     * Reads the muted state at click time and passes 3 to setDialogNotificationsSettings when the
     * dialog is not muted, 4 when it is, after swapping the icon. muteIcon must already be bound
     * by onCreateView, which is also where the listener calling this is attached.
     */
    public void toggleMute(long selectedDialog) {
        if (!MessagesController.getInstance(currentAccount).isDialogMuted(selectedDialog, 0)) {

            muteIcon.setImageResource(R.drawable.msg_unmute);
            MessagesController.getInstance(currentAccount).getNotificationsController().setDialogNotificationsSettings(selectedDialog, 0, 3);
        } else {
            muteIcon.setImageResource(R.drawable.msg_mute);
            MessagesController.getInstance(currentAccount).getNotificationsController().setDialogNotificationsSettings(selectedDialog, 0, 4);
        }
    }

    /**
     * Users get deleteDialog with 1; chats get megagroup or channel wording and deleteDialog with
     * 2. The branch tests the dialogId field while the OK actions use the parameter; the one
     * caller here passes dialogId, so both agree.
     */
    public void confirmClearHistory(long selectedDialog) {

        AlertDialog2 dialog;
        if (dialogId > 0) {
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MessagesController.getInstance(currentAccount).deleteDialog(selectedDialog, 1);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            dialog = builder.create();
        } else {
            // A chat missing from the cache gets the channel wording, since only a non-null
            // megagroup takes the first message.
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-dialogId);
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.setTitle(LocaleController.getString("AppName1", R.string.AppName1));
            if (chat != null && chat.megagroup) {
                builder.setMessage(LocaleController.getString("AreYouSureClearHistorySuper", R.string.AreYouSureClearHistorySuperGroup));
            } else {
                builder.setMessage(LocaleController.getString("AreYouSureClearHistoryChannel", R.string.AreYouSureClearHistoryChannel));
            }
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MessagesController.getInstance(currentAccount).deleteDialog(selectedDialog, 2);
                }
            });
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            dialog = builder.create();
        }

        dialog.show();
    }

    @Override
    public int getTheme() {
        // DialogFragment uses this style for the Dialog it builds, so the preview's window takes
        // its look from FullScreenDialog.
        return R.style.FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout v = new FrameLayout(getActivity());
        // getArguments must be non-null, supplied through the Bundle constructor or setArguments;
        // a missing key yields 0, which takes the chat path with chat_id 0.
        dialogId = getArguments().getLong("dialogid", 0);


        ViewGroup view = new RelativeLayout(getActivity());
        // Clearing before the new layout takes the stack keeps a preview from stacking on top of
        // fragments left by an earlier one.
        fragmentStack.clear();

        // commit writes synchronously, so the flag is stored before the ChatActivity below is
        // constructed; the reset in onDestroy goes through AppSettings instead.
        SharedPreferences sp = ApplicationLoader.applicationContext.getSharedPreferences("fibro", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("previewMode", true);
        editor.commit();
        // Called before this method returns, which is before DialogFragment attaches the returned
        // view to the dialog, the point after which window features can no longer be requested.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle chatArgs = new Bundle();
        // The sign picks the key: dialog 42 gives user_id 42, dialog -100 gives chat_id 100.
        if (dialogId > 0) {//user
            chatArgs.putLong("user_id", dialogId);
        } else {
            chatArgs.putLong("chat_id", -dialogId);
        }
        // ChatActivity receives the preview flag under exactly this key, so the spelling has to
        // match what it reads.
        chatArgs.putBoolean("privew", true);

        // The stack is set before presentFragment so the chat is pushed onto the freshly cleared
        // static list; the padding values are raw pixels.
        actionLayout = new ActionBarLayout(getActivity(), false);
        actionLayout.setFragmentStack(fragmentStack);
        actionLayout.setPadding(10, 10, 10, 10);
        actionLayout.presentFragment(new ChatActivity(chatArgs));

        view.addView(actionLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        v.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        // The theme color is an ARGB int, so subtracting 50 lowers the low byte first, e.g.
        // 0xFFFFFFFF becomes 0xFFFFFFCD; a blue channel under 50 borrows from green.
        v.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground) - 50);


        LayoutInflater headerInflater = getActivity().getLayoutInflater();

        View headerView = headerInflater.inflate(R.layout.my_app_row_action, null);

        ImageView close = (ImageView) headerView.findViewById(R.id.close);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.text);
        titleTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        // Kept as the title when the user or chat is not in the controller's cache.
        String title = "chat preview";
        {
            MessagesController messagesController = MessagesController.getInstance(currentAccount);

            if (dialogId > 0) {
                TLRPC.User user = messagesController.getUser(dialogId);
                if (user != null) {
                    title = user.first_name;
                }
            } else {
                TLRPC.Chat chat = messagesController.getChat(-dialogId);
                if (chat != null) {
                    title = chat.title;
                }
            }
        }

        LinearLayout panel = new LinearLayout(getActivity());
        // FrameLayout draws children in the order added: chat first, this bottom panel next,
        // header last, so panel and header sit over the chat.
        v.addView(panel, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        v.addView(headerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 51, Gravity.TOP));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the chat fragment through ChatActivity's static activity_is before
                // dismissing; dismissing removes this fragment, which then reaches onDestroy.
                ChatActivity.activity_is.finishFragment();
                dismiss();
            }
        });
        titleTextView.setText(title);

        LayoutInflater actionsInflater = getActivity().getLayoutInflater();
        View actionsRow = actionsInflater.inflate(R.layout.my_app_row_preivew, null);
        // Both bars use the same darkened background as the frame so they blend with it.
        actionsRow.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground) - 50);
        headerView.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground) - 50);

        panel.addView(actionsRow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 51, Gravity.CENTER));

        ImageView hideIcon = (ImageView) actionsRow.findViewById(R.id.hidden);
        ImageView favoriteIcon = (ImageView) actionsRow.findViewById(R.id.fav);
        muteIcon = (ImageView) actionsRow.findViewById(R.id.mute);
        ImageView pinIcon = (ImageView) actionsRow.findViewById(R.id.pin);
        ImageView historyIcon = (ImageView) actionsRow.findViewById(R.id.history);
        ImageView delete  = (ImageView) actionsRow.findViewById(R.id.left);


        // Multiplying by opaque white leaves every channel as it was, so the icons keep their
        // drawable colors while any filter already on the view is replaced.
        hideIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        favoriteIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        muteIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        pinIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        historyIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        delete.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));



        // At open, a muted dialog shows msg_unmute and any other shows msg_mute.
        if (MessagesController.getInstance(currentAccount).isDialogMuted(dialogId, 0)) {
            muteIcon.setImageResource(R.drawable.msg_unmute);
        } else {
            muteIcon.setImageResource(R.drawable.msg_mute);
        }
        
        // set toggle status
        {
            MessagesController messagesController = MessagesController.getInstance(currentAccount);

            // Users are looked up in the stores by user.id, chats by the negative dialogId. The
            // favorite icon gets the same drawable either way, so only the hide icon shows state
            // here; an uncached user or chat leaves both icons as the layout set them.
            if (dialogId > 0) {
                TLRPC.User user = messagesController.getUser(dialogId);
                if (user != null) {
                    isFavorite = FavoritesStore.getInstance().isFavorite(user.id);
                    isHidden = HiddenDialogsStore.getInstance().isHidden(user.id);
                    favoriteIcon.setImageResource(R.drawable.emoji_love);
                    hideIcon.setImageResource(isHidden ? R.drawable.large_hidden : R.drawable.msg_archive_hide);

                }
            } else {
                TLRPC.Chat chat = messagesController.getChat(-dialogId);
                if (chat != null) {
                    isFavorite = FavoritesStore.getInstance().isFavorite(dialogId);
                    isHidden = HiddenDialogsStore.getInstance().isHidden(dialogId);
                    favoriteIcon.setImageResource(R.drawable.emoji_love);
                    hideIcon.setImageResource(isHidden ? R.drawable.large_hidden : R.drawable.msg_archive_hide);
                }
            }
        }

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry from dialogs_dict is what gets added to or removed from
                // dialogsCustomsFavOnly, while the store itself is updated by dialogId.
                TLRPC.TL_dialog dialog = (TLRPC.TL_dialog) MessagesController.getInstance(currentAccount).dialogs_dict.get(dialogId);
                {
                    MessagesController messagesController = MessagesController.getInstance(currentAccount);

                    // The branch reads the store at click time rather than the isFavorite field,
                    // so repeated taps alternate between add and remove even though the icon does
                    // not change.
                    if (dialogId > 0) {
                        TLRPC.User user = messagesController.getUser(dialogId);
                        if (user != null) {
                            // Membership, add and remove all use dialogId, the negated id for chats.
                            if (FavoritesStore.getInstance().isFavorite(user.id)) {
                                FavoritesStore.getInstance().removeFavorite(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.remove(dialog);
                                favoriteIcon.setImageResource(R.drawable.emoji_love);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);

                            } else {
                                FavoritesStore.getInstance().addFavorite(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.add(dialog);
                                favoriteIcon.setImageResource(R.drawable.emoji_love);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);

                            }
                        }
                    } else {
                        TLRPC.Chat chat = messagesController.getChat(-dialogId);
                        if (chat != null) {
                            if (FavoritesStore.getInstance().isFavorite(dialogId)) {
                                FavoritesStore.getInstance().removeFavorite(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.remove(dialog);
                                favoriteIcon.setImageResource(R.drawable.emoji_love);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);

                            } else {
                                FavoritesStore.getInstance().addFavorite(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.add(dialog);
                                favoriteIcon.setImageResource(R.drawable.emoji_love);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);
                            }
                        }
                    }
                }
            }
        });

        // Same shape as the favorite toggle: the store is read at click time, the icon becomes
        // large_hidden after hiding and msg_archive_hide after unhiding, matching onCreateView,
        // and both branches also edit dialogsCustomsFavOnly, the list the favorite toggle edits.
        hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TLRPC.TL_dialog dialog = (TLRPC.TL_dialog) MessagesController.getInstance(currentAccount).dialogs_dict.get(dialogId);
                {
                    MessagesController messagesController = MessagesController.getInstance(currentAccount);
                    if (dialogId > 0) {
                        TLRPC.User user = messagesController.getUser(dialogId);
                        if (user != null) {
                            if (HiddenDialogsStore.getInstance().isHidden(user.id)) {
                                HiddenDialogsStore.getInstance().removeHidden(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.remove(dialog);
                                hideIcon.setImageResource(R.drawable.msg_archive_hide);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);

                            } else {
                                HiddenDialogsStore.getInstance().addHidden(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.add(dialog);
                                hideIcon.setImageResource(R.drawable.large_hidden);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);
                            }
                        }
                    } else {
                        TLRPC.Chat chat = messagesController.getChat(-dialogId);
                        if (chat != null) {
                            if (HiddenDialogsStore.getInstance().isHidden(dialogId)) {
                                HiddenDialogsStore.getInstance().removeHidden(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.remove(dialog);
                                hideIcon.setImageResource(R.drawable.msg_archive_hide);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);
                            } else {
                                HiddenDialogsStore.getInstance().addHidden(dialogId);
                                MessagesController.getInstance(currentAccount).dialogsCustomsFavOnly.add(dialog);
                                hideIcon.setImageResource(R.drawable.large_hidden);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.refreshDialogActivity);
                            }
                        }
                    }
                }
            }
        });

        // Defers to toggleMute, which re-reads the muted state each tap instead of keeping its own
        // flag.
        muteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMute(dialogId);
            }
        });

        // The initial pin icon is set only when the dialog is loaded; otherwise the layout's own
        // drawable stays.
        TLRPC.Dialog dialog = MessagesController.getInstance(currentAccount).getDialog(dialogId);
        if (dialog != null) {
            pinIcon.setImageResource(dialog.pinned ? R.drawable.chats_unpin : R.drawable.chats_pin);
        }
        pinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean pinned;
                // A dialog that is not loaded counts as unpinned.
                TLRPC.Dialog dialog = MessagesController.getInstance(currentAccount).getDialog(dialogId);
                pinned = dialog != null && dialog.pinned;
                // pinFromMe is posted only when pinning, never when unpinning.
                if (MessagesController.getInstance(currentAccount).pinDialog(dialogId, !pinned, null, 0)) {
                    if (!pinned) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.pinFromMe);
                    }
                    // The icon is flipped only when pinDialog changed the state.
                    pinIcon.setImageResource(pinned ? R.drawable.chats_pin : R.drawable.chats_unpin);
                }
            }
        });

        // Nothing is cleared until OK is pressed in the alert confirmClearHistory builds.
        historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClearHistory(dialogId);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(dialogId);
            }
        });

        return v;
    }

    /**
     * Runs three steps in order: finish the embedded chat through the static activity_is, reset
     * the preview flag, then remove every fragment from actionLayout, which must have been created
     * by onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatActivity.activity_is.finishFragment();
        AppSettings.setBoolean(AppSettings.AppSettingKey.previewMode, false);
        actionLayout.removeAllFragments();
    }
}
