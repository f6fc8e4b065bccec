/*
 * Builds a bottom sheet that shares either forwarded messages or plain text to chats the user
 * picks from a tabbed, searchable grid. The constructor assembles every view and, for a channel
 * post, requests an exported message link in the background. Each tab switch builds a fresh
 * DialogsAdapter from getDialogsForTab, while typing in the search header swaps in SearchAdapter.
 * Taps toggle entries in selectedDialogs, which persists across tabs and drives
 * updateSelectedCount, the comment panel, the send button and the count badge. Pressing send runs
 * sendToSelected, whose forwarding mode comes from the quote and data switches persisted in
 * per-account preferences, and then dismisses the sheet.
 */
package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.SearchAdapterHelper;
import org.telegram.ui.Cells.ShareDialogCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.CloseProgressDrawable2;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.Components.EditTextEmoji;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.ForegroundColorSpanThemable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.MessageStatisticActivity;

/**
 * Registers as a dialogsNeedReload observer only when the first dialog fetch in the constructor
 * comes back empty. It unregisters after handling one reload, or in dismiss, whichever comes
 * first.
 */
public class ShareSheet extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Texts for text mode, used when messages is null. Index 1 is sent when the group-call mode
     * selector is on its second option; otherwise index 0 is sent.
     */
    private String[] sendTexts = new String[2];
    /**
     * Messages to forward. A null list switches sendToSelected to text mode and leaves pollType at
     * 0.
     */
    private ArrayList messages;
    /**
     * Set to 0 when the messages contain no poll, 1 when only non-public polls were seen, and 2 as
     * soon as a public poll is found. onDialogClick uses it to refuse chats that cannot receive
     * these polls.
     */
    private int pollType;

    /**
     * Index of the active tab: 0 all, 1 users without bots, 2 groups, 3 channels, 4 bots, 5
     * favourites, 6 contacts. getDialogsForTab and updateTabColors switch on it, and shiftTab
     * wraps it within 0..6.
     */
    private int currentTab = 0;
    private ImageView allTab;
    private ImageView userTab;
    private ImageView megagroupTab;
    private ImageView channelTab;
    private ImageView botTab;
    private ImageView favTab;
    private ImageView contactsTab;

    private LinearLayout tabsLayout;

    /**
     * Mirrors the select-all checkbox. reloadDialogs clears both on a tab change, so the box does
     * not stay checked for a list it did not fill.
     */
    private boolean allSelected = false;

    private Activity activity;
    private ChatActivity parentFragment;
    FrameLayout listContainer;
    RecyclerListView dialogList;
    DialogsAdapter dialogsAdapter;
    SearchAdapter searchAdapter;
    FrameLayout sendButtonContainer;
    ImageView sendButton;
    EmptyTextProgressView emptyView;
    private ModeSelector modeSelector;
    GridLayoutManager layoutManager;
    Drawable shadowDrawable;

    View[] shadowViews = new View[2];
    private AnimatorSet[] shadowAnimators = new AnimatorSet[2];

    /**
     * Selected dialogs keyed by dialog id. Both adapters and all tabs read this one map, so a chat
     * picked on one tab stays picked after switching. A non-empty map shows the comment panel,
     * send button and badge.
     */
    private LongSparseArray selectedDialogs = new LongSparseArray<>();
    View countBadge;
    private RectF badgeRect = new RectF();
    private Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the darkTheme argument. When a second link is also given, it adds the mode selector
     * row and grows the header from 58dp to 111dp.
     */
    boolean isGroupCall;

    TextView copyLinkButton;
    /**
     * linkLoading stays true while the export request is in flight. pendingCopy records that copy
     * was pressed during that time, so onLinkResponse performs the copy once the link arrives.
     */
    private boolean linkLoading;
    private boolean pendingCopy;
    /**
     * Links offered by the copy button, indexed the same way as sendTexts. copyLink falls back to
     * exportedLink when the chosen entry is null.
     */
    private String[] linkTexts = new String[2];
    private boolean canExportLink;
    private TLRPC.TL_exportedMessageLink exportedLink;
    EditTextEmoji commentField;
    FrameLayout commentContainer;
    /**
     * pendingOffset is the comment panel's top plus clipOffset, captured when the comment field
     * changes its line count; the panel's next onDraw consumes it and resets it to 0. clipOffset
     * is the number of pixels left undrawn at the panel's top, animated down to 0.
     */
    private float pendingOffset;
    private float clipOffset;
    /**
     * Extra vertical shift that updateLayout adds once into currentTop and again into each header
     * translation.
     */
    float offsetY;
    LinearLayout forwardLayout;
    private Switch quoteSwitch;
    private Switch dataSwitch;
    private CheckBoxSquare selectAllBox;

    private ValueAnimator offsetAnimator;
    private AnimatorSet commentAnimator;

    /**
     * While true, updateLayout ignores the list's scroll position and pins the header at offsetY.
     */
    boolean layoutLocked;
    private int savedTop;
    private SwipeTouchListener touchListener;
    /**
     * Height in dp of the tab strip, which sits 58dp below the sheet's top edge.
     */
    private int tabsHeight = 40;
    private FrameLayout tabsFrame;

    /**
     * currentTop is the header translation that updateLayout last applied; previousTop holds the
     * value before it.
     */
    int previousTop;
    int currentTop;

    /**
     * When channel is true, messages must be non-empty, because the link export reads its first
     * element. A context that is an Activity is kept so copyLink can show its bulletin.
     */
    public ShareSheet(Context context, ChatActivity fragment, ArrayList messages, String text, String text2, boolean channel,
            String copyLink, String copyLink2, boolean fullScreen, boolean darkTheme) {
        super(context, true);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.isGroupCall = darkTheme;
        this.parentFragment = fragment;
        this.shadowDrawable = context.getResources().getDrawable(R.drawable.sheet_shadow_round).mutate();
        this.shadowDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dialogBackground), PorterDuff.Mode.MULTIPLY));
        this.isFullscreen = fullScreen;
        this.linkTexts[0] = copyLink;
        this.linkTexts[1] = copyLink2;
        this.messages = messages;
        this.searchAdapter = new SearchAdapter(context);
        this.canExportLink = channel;
        this.sendTexts[0] = text;
        this.sendTexts[1] = text2;
        this.useSmoothKeyboard = true;
        // Example: for messages [non-public poll, public poll], pollType becomes 1 and then 2, and
        // the loop stops. Because of the break, a value of 2 is never lowered back to 1 by a later
        // message.
        if (this.messages != null) {
            int size = this.messages.size();
            for (int i = 0; i < size; i++) {
                MessageObject messageObject = (MessageObject) this.messages.get(i);
                if (messageObject.isPoll()) {
                    this.pollType = messageObject.isPublicPoll() ? 2 : 1;
                    if (this.pollType == 2) {
                        break;
                    }
                }
            }
        }
        // Requests a shareable link for the first message. The network callback does not run on
        // the UI thread, so onLinkExported posts the result back before any state is touched.
        if (channel) {
            this.linkLoading = true;
            TLRPC.TL_channels_exportMessageLink req = new TLRPC.TL_channels_exportMessageLink();
            req.id = ((MessageObject) messages.get(0)).getId();
            req.channel = MessagesController.getInstance(currentAccount)
                    .getInputChannel(((MessageObject) messages.get(0)).messageOwner.peer_id.channel_id);
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, new RequestDelegate() {
                @Override
                public void run(TLObject response, TLRPC.TL_error error) {
                    onLinkExported(context, response, error);
                }
            });
        }
        ShareSheetContainerLayout containerLayout = new ShareSheetContainerLayout(this, context);
        this.containerView = containerLayout;
        containerLayout.setWillNotDraw(false);
        this.containerView.setClipChildren(false);
        this.containerView.setPadding(this.backgroundPaddingLeft, 0, this.backgroundPaddingLeft, 0);
        this.listContainer = new FrameLayout(context);
        this.listContainer.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        // The mode selector row appears only for a group call with a second link. The same
        // condition sets the 111dp header height, the list's tap cut-off, the top shadow margin
        // and the spacer item height.
        if (this.isGroupCall && this.linkTexts[1] != null) {
            this.modeSelector = new GroupModeSelector(context);
            this.listContainer.addView(this.modeSelector, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36.0F, 51, 0.0F, 11.0F, 0.0F, 0.0F));
        }
        SearchHeader searchHeader = new SearchHeader(context);
        this.listContainer.addView(searchHeader, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 58, 83));
        this.dialogList = new RecyclerListView(context) {
            @Override
            public boolean allowSelectChildAtPosition(float x, float y) {
                // Rejects taps whose y lies above the header height plus the status bar, so
                // touches on the search row never select a cell scrolled beneath it. Example: a
                // 58dp header at density 2 plus a 48px status bar blocks y < 164.
                return y >= AndroidUtilities.dp(ShareSheet.this.isGroupCall && ShareSheet.this.linkTexts[1] != null ? 111.0F : 58.0F)
                        + AndroidUtilities.statusBarHeight;
            }

            @Override
            public void setTranslationY(float translationY) {
                super.setTranslationY(translationY);
                getLocationInWindow(new int[2]);
            }
        };
        this.dialogList.setTag(13);
        this.dialogList.setPadding(0, 0, 0, AndroidUtilities.dp(48.0F));
        this.dialogList.setClipToPadding(false);
        // Four columns per row. Adapter position 0 is the header spacer, and the span lookup makes
        // it span all four.
        this.dialogList.setLayoutManager(this.layoutManager = new GridLayoutManager(getContext(), 4));
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return ShareSheet.this.layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        this.dialogList.setHorizontalScrollBarEnabled(false);
        this.dialogList.setVerticalScrollBarEnabled(false);
        this.dialogList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column is the adapter position modulo 4, so 4dp gaps appear only between
                // cells. Position 5 is column 1 with 4dp on each side; position 7 is column 3 with
                // no right gap; the spacer at 0 counts as column 0.
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder != null) {
                    int column = holder.getAdapterPosition() % 4;
                    outRect.left = column == 0 ? 0 : AndroidUtilities.dp(4.0F);
                    outRect.right = column != 3 ? AndroidUtilities.dp(4.0F) : 0;
                } else {
                    outRect.left = AndroidUtilities.dp(4.0F);
                    outRect.right = AndroidUtilities.dp(4.0F);
                }
            }
        });
        this.containerView.addView(this.dialogList, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 51, 0.0F, 40.0F, 0.0F, 0.0F));
        this.dialogList.setAdapter(this.dialogsAdapter = new DialogsAdapter(context));
        this.dialogList.setGlowColor(Theme.getColor(Theme.key_dialogScrollGlow));
        this.dialogList.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onDialogClick(searchHeader, view, position);
            }
        });
        // Every scroll repositions the header through updateLayout. previousTop is refreshed only
        // when the movement is vertical.
        this.dialogList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ShareSheet.this.updateLayout();
                if (dy != 0) {
                    ShareSheet.this.previousTop = ShareSheet.this.currentTop;
                }
            }
        });
        // One swipe listener is shared by the list, the empty view and the tab strip, so a
        // horizontal swipe over any of them changes the tab.
        this.touchListener = new SwipeTouchListener(context);
        this.dialogList.setOnTouchListener(this.touchListener);
        this.emptyView = new EmptyTextProgressView(context);
        this.emptyView.setShowAtCenter(true);
        this.emptyView.showTextView();
        this.emptyView.setText(LocaleController.getString("NoChats2", R.string.NoChats2));
        this.emptyView.setOnTouchListener(this.touchListener);
        this.dialogList.setEmptyView(this.emptyView);
        this.containerView.addView(this.emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 51, 0.0F, 52.0F, 0.0F, 0.0F));
        // The top shadow starts transparent with tag 1, which runShadowAnimation reads as hidden.
        // It fades in once the list scrolls under the header.
        FrameLayout.LayoutParams topShadowParams = new FrameLayout.LayoutParams(-1, AndroidUtilities.getShadowHeight(), 51);
        topShadowParams.topMargin = AndroidUtilities.dp(this.isGroupCall && this.linkTexts[1] != null ? 111.0F : 58.0F);
        this.shadowViews[0] = new View(context);
        this.shadowViews[0].setBackgroundColor(Theme.getColor(Theme.key_dialogShadowLine));
        this.shadowViews[0].setAlpha(0.0F);
        this.shadowViews[0].setTag(1);
        this.containerView.addView(this.shadowViews[0], topShadowParams);
        // The header is added after dialogList, so it draws on top of the list's upper part.
        this.containerView.addView(this.listContainer,
                LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, this.isGroupCall && this.linkTexts[1] != null ? 111 : 58, 51));
        FrameLayout.LayoutParams bottomShadowParams = new FrameLayout.LayoutParams(-1, AndroidUtilities.getShadowHeight(), 83);
        bottomShadowParams.bottomMargin = AndroidUtilities.dp(48.0F);
        this.shadowViews[1] = new View(context);
        this.shadowViews[1].setBackgroundColor(Theme.getColor(Theme.key_dialogShadowLine));
        this.containerView.addView(this.shadowViews[1], bottomShadowParams);
        // With neither an exportable link nor a first link, there is no copy button and the bottom
        // shadow starts transparent. Otherwise a 48dp copy button fills the bottom bar, matching
        // the list's 48dp bottom padding.
        if (!this.canExportLink && this.linkTexts[0] == null) {
            this.shadowViews[1].setAlpha(0.0F);
        } else {
            this.copyLinkButton = new TextView(context);
            this.copyLinkButton.setBackgroundDrawable(Theme.createSelectorWithBackgroundDrawable(
                    Theme.getColor(Theme.key_dialogBackground), Theme.getColor(Theme.key_listSelector)));
            this.copyLinkButton.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
            this.copyLinkButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            this.copyLinkButton.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
            this.copyLinkButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            this.copyLinkButton.setGravity(Gravity.CENTER);
            if (this.isGroupCall && this.linkTexts[1] != null) {
                this.copyLinkButton.setText(LocaleController.getString("VoipGroupCopySpeakerLink",
                        R.string.VoipGroupCopySpeakerLink).toUpperCase());
            } else {
                this.copyLinkButton.setText(LocaleController.getString("CopyLink", R.string.CopyLink).toUpperCase());
            }
            this.copyLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCopyLinkClick(view);
                }
            });
            this.containerView.addView(this.copyLinkButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, 83));
            // The forward counter appears only when the parent chat grants admin rights and the
            // first message has been forwarded at least once without being a forward itself. The
            // check also guarantees the non-null parentFragment that onForwardInfoClick needs.
            if (this.parentFragment != null && ChatObject.hasAdminRights(this.parentFragment.getCurrentChat())
                    && this.messages.size() > 0 && ((MessageObject) this.messages.get(0)).messageOwner.forwards > 0) {
                MessageObject messageObject = (MessageObject) this.messages.get(0);
                if (!messageObject.isForwarded()) {
                    this.forwardLayout = new LinearLayout(context);
                    this.forwardLayout.setOrientation(LinearLayout.HORIZONTAL);
                    this.forwardLayout.setGravity(Gravity.CENTER_VERTICAL);
                    this.forwardLayout.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2));
                    this.containerView.addView(this.forwardLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 48.0F, 85, 6.0F, 0.0F, -6.0F, 0.0F));
                    this.forwardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onForwardInfoClick(messageObject, view);
                        }
                    });
                    ImageView arrowView = new ImageView(context);
                    arrowView.setImageResource(R.drawable.share_arrow);
                    arrowView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dialogTextBlue2), PorterDuff.Mode.MULTIPLY));
                    this.forwardLayout.addView(arrowView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL, 20, 0, 0, 0));
                    TextView forwardsView = new TextView(context);
                    forwardsView.setText(String.format("%d", messageObject.messageOwner.forwards));
                    forwardsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    forwardsView.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
                    forwardsView.setGravity(Gravity.CENTER_VERTICAL);
                    forwardsView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                    this.forwardLayout.addView(forwardsView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL, 8, 0, 20, 0));
                }
            }
        }
        // Comment panel. It clips its children above clipOffset and paints its own background from
        // the same line down, so text and background move together during the slide.
        this.commentContainer = new FrameLayout(context) {
            private int lastColor;
            private final Paint backgroundPaint = new Paint();

            @Override
            public void dispatchDraw(Canvas canvas) {
                canvas.save();
                canvas.clipRect(0.0F, ShareSheet.this.clipOffset, getMeasuredWidth(), getMeasuredHeight());
                super.dispatchDraw(canvas);
                canvas.restore();
            }

            @Override
            public void onDraw(Canvas canvas) {
                // the comment field changed its line count: slide the panel from its previous top
                if (ShareSheet.this.pendingOffset != 0.0F
                        && ShareSheet.this.pendingOffset != ShareSheet.this.commentContainer.getTop() + ShareSheet.this.pendingOffset) {
                    if (ShareSheet.this.offsetAnimator != null) {
                        ShareSheet.this.offsetAnimator.cancel();
                    }
                    // Example: the panel's old top of 1000 was recorded with clipOffset 0. After a
                    // line is added the top becomes 950, so clipOffset = 1000 − 950 = 50. Drawing
                    // starts 50px down and animates to 0 over 200ms.
                    ShareSheet.this.clipOffset = ShareSheet.this.pendingOffset
                            - (ShareSheet.this.commentContainer.getTop() + ShareSheet.this.clipOffset);
                    ShareSheet.this.offsetAnimator = ValueAnimator.ofFloat(ShareSheet.this.clipOffset, 0.0F);
                    ShareSheet.this.offsetAnimator.addUpdateListener(animation -> {
                        ShareSheet.this.clipOffset = (Float) animation.getAnimatedValue();
                        ShareSheet.this.commentContainer.invalidate();
                        invalidate();
                    });
                    ShareSheet.this.offsetAnimator.setInterpolator(CubicBezierInterpolator.DEFAULT);
                    ShareSheet.this.offsetAnimator.setDuration(200L);
                    ShareSheet.this.offsetAnimator.start();
                    ShareSheet.this.pendingOffset = 0.0F;
                }
                // While the panel fades in, its background and the shadow start lower in
                // proportion to the missing alpha. Example: height 200px, 48dp = 96px, alpha 0.5
                // gives (200 − 96) × 0.5 = 52px.
                float alphaOffset = (ShareSheet.this.commentContainer.getMeasuredHeight() - AndroidUtilities.dp(48.0F)) * (1.0F - getAlpha());
                // Keeps the bottom shadow on the panel's visible top edge, following the clip
                // slide, offsetY and the fade offset. When the panel is hidden, setVisibility puts
                // the shadow back at 0.
                ShareSheet.this.shadowViews[1].setTranslationY(
                        -(ShareSheet.this.commentContainer.getMeasuredHeight() - AndroidUtilities.dp(48.0F))
                        + ShareSheet.this.clipOffset + ShareSheet.this.offsetY + alphaOffset);
                int color = Theme.getColor(Theme.key_voipgroup_inviteMembersBackground);
                if (this.lastColor != color) {
                    this.lastColor = color;
                    this.backgroundPaint.setColor(color);
                }
                canvas.drawRect(0.0F, ShareSheet.this.clipOffset + alphaOffset, getMeasuredWidth(), getMeasuredHeight(), this.backgroundPaint);
            }

            @Override
            public void setAlpha(float alpha) {
                super.setAlpha(alpha);
                invalidate();
            }

            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
                if (visibility != View.VISIBLE) {
                    ShareSheet.this.shadowViews[1].setTranslationY(0.0F);
                }
            }
        };
        this.commentContainer.setWillNotDraw(false);
        // Starts hidden and transparent. showCommentTextView fades it in when the first dialog is
        // selected.
        this.commentContainer.setAlpha(0.0F);
        this.commentContainer.setVisibility(View.INVISIBLE);
        this.containerView.addView(this.commentContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 83));
        // Consumes every touch on the panel, so taps on it never reach the list cells underneath.
        this.commentContainer.setOnTouchListener((view, event) -> true);
        this.commentField = new EditTextEmoji(context, containerLayout, null, 1, false) {
            private ValueAnimator textAnimator;
            private int lastHeight;
            private int lastScrollY;
            private boolean animateOffset;

            @Override
            public void dispatchDraw(Canvas canvas) {
                if (this.animateOffset) {
                    EditTextCaption editText = ShareSheet.this.commentField.getEditText();
                    // dy is the change in the edit text's height plus the change in its scroll.
                    // Example: 100px tall before and 140px after at equal scroll gives dy = −40.
                    // The offset grows by 40 and then animates back to 0, so the text glides
                    // instead of jumping.
                    float dy = this.lastHeight - editText.getMeasuredHeight() + (this.lastScrollY - editText.getScrollY());
                    editText.setOffsetY(editText.getOffsetY() - dy);
                    ValueAnimator animator = ValueAnimator.ofFloat(editText.getOffsetY(), 0.0F);
                    animator.addUpdateListener(animation -> editText.setOffsetY((Float) animation.getAnimatedValue()));
                    if (this.textAnimator != null) {
                        this.textAnimator.cancel();
                    }
                    this.textAnimator = animator;
                    animator.setDuration(200L);
                    animator.setInterpolator(CubicBezierInterpolator.DEFAULT);
                    animator.start();
                    this.animateOffset = false;
                }
                super.dispatchDraw(canvas);
            }

            @Override
            public void onLineCountChanged(int oldLineCount, int newLineCount) {
                // Empty text cancels any offset animation and zeroes the offset, since there is
                // nothing to glide. Either way, the panel's current top is recorded for the
                // commentContainer slide.
                if (!TextUtils.isEmpty(getEditText().getText())) {
                    this.animateOffset = true;
                    this.lastHeight = getEditText().getMeasuredHeight();
                    this.lastScrollY = getEditText().getScrollY();
                    invalidate();
                } else {
                    getEditText().animate().cancel();
                    getEditText().setOffsetY(0.0F);
                    this.animateOffset = false;
                }
                ShareSheet.this.pendingOffset = ShareSheet.this.commentContainer.getTop() + ShareSheet.this.clipOffset;
                ShareSheet.this.commentContainer.invalidate();
            }
        };
        if (darkTheme) {
            this.commentField.getEditText().setTextColor(Theme.getColor(Theme.key_voipgroup_nameText));
        }
        this.commentField.setHint(LocaleController.getString("ShareComment", R.string.ShareComment));
        this.commentField.onResume();
        // The 84dp right margin keeps the text clear of the 60dp send button anchored at the
        // bottom-right.
        this.commentContainer.addView(this.commentField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 51, 0.0F, 0.0F, 84.0F, 0.0F));
        this.commentContainer.setClipChildren(false);
        this.commentField.setClipChildren(false);
        this.sendButtonContainer = new FrameLayout(context);
        // The send button starts at scale 0.2 and alpha 0, the same values showCommentTextView
        // animates back to when hiding.
        this.sendButtonContainer.setVisibility(View.INVISIBLE);
        this.sendButtonContainer.setScaleX(0.2F);
        this.sendButtonContainer.setScaleY(0.2F);
        this.sendButtonContainer.setAlpha(0.0F);
        this.sendButtonContainer.setContentDescription(LocaleController.getString("Send", R.string.Send));
        this.containerView.addView(this.sendButtonContainer, LayoutHelper.createFrame(60, 60.0F, 85, 0.0F, 0.0F, 6.0F, 10.0F));
        this.sendButton = new ImageView(context);
        Drawable sendBackground = Theme.createSimpleSelectorCircleDrawable(AndroidUtilities.dp(56.0F),
                Theme.getColor(Theme.key_dialogFloatingButton), Theme.getColor(Theme.key_dialogFloatingButtonPressed));
        this.sendButton.setBackgroundDrawable(sendBackground);
        this.sendButton.setImageResource(R.drawable.attach_send);
        this.sendButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dialogFloatingIcon), PorterDuff.Mode.MULTIPLY));
        this.sendButton.setScaleType(ImageView.ScaleType.CENTER);
        this.sendButton.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, AndroidUtilities.dp(56.0F), AndroidUtilities.dp(56.0F));
            }
        });
        this.sendButtonContainer.addView(this.sendButton, LayoutHelper.createFrame(56, 56.0F, 51, 2.0F, 0.0F, 0.0F, 0.0F));
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClick(view);
            }
        });
        this.badgeTextPaint.setTextSize(AndroidUtilities.dp(12.0F));
        this.badgeTextPaint.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        this.countBadge = new View(context) {
            @Override
            public void onDraw(Canvas canvas) {
                // The badge shows at least 1 and widens with the number. Example: text "3"
                // measuring 14px at density 2 gives max(32 + 14, 48) = 48px. In the 84px-wide
                // view, centerX 42 places the pill from 18 to 66.
                String text = String.format("%d", Math.max(1, ShareSheet.this.selectedDialogs.size()));
                int textWidth = (int) Math.ceil(ShareSheet.this.badgeTextPaint.measureText(text));
                int size = Math.max(AndroidUtilities.dp(16.0F) + textWidth, AndroidUtilities.dp(24.0F));
                int centerX = getMeasuredWidth() / 2;
                getMeasuredHeight();
                ShareSheet.this.badgeTextPaint.setColor(Theme.getColor(Theme.key_dialogRoundCheckBoxCheck));
                ShareSheet.this.badgePaint.setColor(Theme.getColor(Theme.key_voipgroup_inviteMembersBackground));
                int half = size / 2;
                int left = centerX - half;
                int right = half + centerX;
                ShareSheet.this.badgeRect.set(left, 0.0F, right, getMeasuredHeight());
                // Draws two rounded rects: an outer pill in the panel colour, then an inner one
                // inset by 2dp in the check-box colour, leaving a 2dp ring around the count.
                canvas.drawRoundRect(ShareSheet.this.badgeRect, AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F), ShareSheet.this.badgePaint);
                ShareSheet.this.badgePaint.setColor(Theme.getColor(Theme.key_dialogRoundCheckBox));
                ShareSheet.this.badgeRect.set(left + AndroidUtilities.dp(2.0F), AndroidUtilities.dp(2.0F),
                        right - AndroidUtilities.dp(2.0F), getMeasuredHeight() - AndroidUtilities.dp(2.0F));
                canvas.drawRoundRect(ShareSheet.this.badgeRect, AndroidUtilities.dp(10.0F), AndroidUtilities.dp(10.0F), ShareSheet.this.badgePaint);
                canvas.drawText(text, centerX - textWidth / 2, AndroidUtilities.dp(16.2F), ShareSheet.this.badgeTextPaint);
            }
        };
        this.countBadge.setAlpha(0.0F);
        this.countBadge.setScaleX(0.2F);
        this.countBadge.setScaleY(0.2F);
        this.containerView.addView(this.countBadge, LayoutHelper.createFrame(42, 24.0F, 85, 0.0F, 0.0F, -8.0F, 9.0F));
        // With nothing selected and the panel tag still null, showCommentTextView(false) returns
        // at once, so this call only resets the badge pivot.
        updateSelectedCount(0);
        this.tabsFrame = new FrameLayout(context);
        this.tabsFrame.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        initTabs(context);
        this.containerView.addView(this.tabsFrame, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, this.tabsHeight, 51, 0.0F, 58.0F, 0.0F, 0.0F));
        this.tabsFrame.setOnTouchListener(this.touchListener);
        this.emptyView.setOnTouchListener(this.touchListener);
        this.dialogList.setMinimumHeight(200);
        this.emptyView.setMinimumHeight(200);
        // Starts loading dialogs; the adapter has already copied whatever list existed. If that
        // copy is empty, the sheet waits for dialogsNeedReload to refetch.
        DialogsActivity.loadDialogs(AccountInstance.getInstance(currentAccount));
        if (this.dialogsAdapter.dialogs.isEmpty()) {
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.dialogsNeedReload);
        }
    }

    /**
     * Wraps a single message in a list. A null message yields text mode, which sends text through
     * sendTexts[0]; channel must then be false, because the constructor reads the first message.
     */
    public static ShareSheet createShareAlert(Context context, MessageObject messageObject, String text, boolean channel,
            String copyLink, boolean fullScreen) {
        ArrayList messages;
        if (messageObject != null) {
            messages = new ArrayList<>();
            messages.add(messageObject);
        } else {
            messages = null;
        }
        return new ShareSheet(context, null, messages, text, null, channel, copyLink, null, fullScreen, false);
    }

    // a horizontal swipe over the list switches to the neighbouring tab
    public class SwipeTouchListener implements View.OnTouchListener {

	    /**
	     * All coordinates here are pixels divided by density and rounded, so the swipe thresholds
	     * stay roughly constant in physical size across screens.
	     */
	    private float moveX;
	    private float moveY;
	    private float downX;
	    private float downY;
	    private float density;
	    private DisplayMetrics metrics;

	    public SwipeTouchListener(Context context) {
		    metrics = context.getResources().getDisplayMetrics();
		    // Density is taken from horizontal dots per inch over 160. Example: xdpi 320 gives 2,
		    // so a 200px horizontal move counts as 100 units.
		    density = metrics.xdpi / 160.0f;
	    }

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		    switch (event.getAction()) {
			    case MotionEvent.ACTION_DOWN:
				    downX = Math.round(event.getX() / density);
				    downY = Math.round(event.getY() / density);

				    // Claims the gesture at ACTION_DOWN only for the empty view, which would not
				    // otherwise receive the later ACTION_UP. For the list and tabs, returning
				    // false leaves their own handling intact.
				    return v instanceof EmptyTextProgressView;

			    case MotionEvent.ACTION_UP:
				    moveX = Math.round(event.getX() / density);
				    moveY = Math.round(event.getY() / density);

				    float deltaX = downX - moveX;
				    float deltaY = downY - moveY;

				    // A swipe needs more than 40 units horizontally and under 60 vertically.
				    // Example at density 2: moving from x=400px to x=200px gives deltaX = 200 −
				    // 100 = 100, a leftward swipe, so shiftTab(false) goes to the next tab. A
				    // rightward swipe goes back.
				    if (Math.abs(deltaX) > 40 && Math.abs(deltaY) < 60) { // fling on X
					    boolean reverse = false;
					    if (deltaX < 0) {
						    reverse = true;
					    }
					    shiftTab(reverse);
					    downX = Math.round(event.getX() / density);
				    }

		    }

		    // Always returns false after a move, so the list still scrolls and handles clicks from
		    // the same gesture.
		    return false;
	    }

    }

    /**
     * Returns null for an index outside 0..6. Tabs 2 to 5 return the controller's own list
     * objects, so inserts that onDialogClick makes into dialogsAdapter.dialogs go into that list.
     */
    private ArrayList getDialogsForTab() {
	    switch (currentTab) {
		    case 0:
			    return MessagesController.getInstance(this.currentAccount).getAllDialogs();
		    case 1: {
			    ArrayList<TLRPC.Dialog> usersList = new ArrayList<>();
			    for (TLRPC.Dialog dialog : MessagesController.getInstance(this.currentAccount).dialogsUsersOnly) {
				    // The users tab leaves out any dialog that the bot list also contains.
				    if (dialog != null && !MessagesController.getInstance(this.currentAccount).dialogsCustomsBotOnly.contains(dialog)) {
					    usersList.add(dialog);
				    }
			    }
			    return usersList;
		    }
		    case 2:
			    return MessagesController.getInstance(this.currentAccount).dialogsGroupsOnly;
		    case 3:
			    return MessagesController.getInstance(this.currentAccount).dialogsChannelsOnly;
		    case 4:
			    return MessagesController.getInstance(this.currentAccount).dialogsCustomsBotOnly;
		    case 5:
			    return MessagesController.getInstance(this.currentAccount).dialogsCustomsFavOnly;
		    case 6: {
			    ArrayList<TLRPC.Dialog> contactsList = new ArrayList<>();
			    Iterator<TLRPC.TL_contact> iterator = ContactsController.getInstance(this.currentAccount).contacts.iterator();

			    while (iterator.hasNext()) {
				    // Contacts have no dialog records here, so each gets a fresh TL_dialog that
				    // carries only the contact's user id.
				    TLRPC.Dialog dialog = new TLRPC.TL_dialog();
				    dialog.id = iterator.next().user_id;
				    contactsList.add(dialog);
			    }

			    return contactsList;
		    }
		    default:
			    return null;
	    }
    }

    /**
     * Returns −1000 when no row or holder is available. Otherwise it returns the list's top
     * padding, minus the spacer's top when the spacer is visible at or below the list's edge.
     * Example: padding 0 with the spacer's top at 120 gives −120.
     */
    private int getCurrentTop() {
	    if (this.dialogList.getChildCount() == 0) {
		    return -1000;
	    }
	    View child = this.dialogList.getChildAt(0);
	    RecyclerView.ViewHolder holder = this.dialogList.findContainingViewHolder(child);
	    if (holder == null) {
		    return -1000;
	    }
	    int padTop = this.dialogList.getPaddingTop();
	    return padTop - (holder.getAdapterPosition() == 0 && child.getTop() >= 0 ? child.getTop() : 0);
    }

    /**
     * Replaces the adapter outright, so the list rebinds every cell against the shared selection
     * map and the tab icons are recoloured.
     */
    private void setDialogsAdapter(DialogsAdapter da, Context cx) {
	    this.dialogsAdapter = da;
	    this.dialogList.setAdapter(this.dialogsAdapter);
	    this.dialogsAdapter.notifyDataSetChanged();
	    this.updateTabColors(cx);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
	    // One-shot refetch: once the dialogs arrive, the observer unregisters.
	    if (id == NotificationCenter.dialogsNeedReload) {
		    if (this.dialogsAdapter != null) {
			    this.dialogsAdapter.fetchDialogs();

		    }
		    NotificationCenter.getInstance(this.currentAccount).removeObserver(this, NotificationCenter.dialogsNeedReload);
	    }

    }

    /**
     * Adds seven icons in the same order as the currentTab indexes 0..6. Their click handlers call
     * the matching on…TabClick method with this context.
     */
    private void initTabs(final Context cx) {
	    this.tabsLayout = new LinearLayout(cx);
	    this.tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
	    this.tabsLayout.setGravity(Gravity.CENTER);
	    this.allTab = new ImageView(cx);
	    Drawable drawable_all = cx.getResources().getDrawable(R.drawable.tab_all);
	    drawable_all.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.MULTIPLY);
	    this.allTab.setImageDrawable(drawable_all);
	    this.addTab(cx, this.allTab);
	    this.userTab = new ImageView(cx);
	    Drawable drawable_user = cx.getResources().getDrawable(R.drawable.super_tab_user);
	    drawable_user.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.userTab.setImageDrawable(drawable_user);
	    this.addTab(cx, this.userTab);
	    this.megagroupTab = new ImageView(cx);
	    Drawable drawable_groups = cx.getResources().getDrawable(R.drawable.super_tab_megagroup);
	    drawable_groups.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.megagroupTab.setImageDrawable(drawable_groups);
	    this.addTab(cx, this.megagroupTab);
	    this.channelTab = new ImageView(cx);
	    Drawable drawable_channel = cx.getResources().getDrawable(R.drawable.super_tab_channel);
	    drawable_channel.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.channelTab.setImageDrawable(drawable_channel);
	    this.addTab(cx, this.channelTab);
	    this.botTab = new ImageView(cx);
	    Drawable drawable_bot = cx.getResources().getDrawable(R.drawable.super_tab_bot);
	    drawable_bot.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.botTab.setImageDrawable(drawable_bot);
	    this.addTab(cx, this.botTab);
	    this.favTab = new ImageView(cx);
	    Drawable drawable_fav = cx.getResources().getDrawable(R.drawable.super_tab_fav);
	    drawable_fav.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.favTab.setImageDrawable(drawable_fav);
	    this.addTab(cx, this.favTab);
	    this.contactsTab = new ImageView(cx);
	    Drawable drawable_contacts = cx.getResources().getDrawable(R.drawable.super_tab_contacts);
	    drawable_contacts.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.contactsTab.setImageDrawable(drawable_contacts);
	    this.addTab(cx, this.contactsTab);
	    this.tabsFrame.addView(this.tabsLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
	    this.updateTabColors(cx);
	    this.allTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onAllTabClick(cx, view);
		    }
	    });
	    this.userTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onUsersTabClick(cx, view);
		    }
	    });
	    this.megagroupTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onGroupsTabClick(cx, view);
		    }
	    });
	    this.channelTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onChannelsTabClick(cx, view);
		    }
	    });
	    this.botTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onBotTabClick(cx, view);
		    }
	    });
	    this.favTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onFavTabClick(cx, view);
		    }
	    });
	    this.contactsTab.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    ShareSheet.this.onContactsTabClick(cx, view);
		    }
	    });
    }

    /**
     * Each icon sits in its own weight-1 cell, so the seven tabs split the strip's width equally,
     * with 5dp of padding around each icon.
     */
    private void addTab(Context cx, ImageView image) {
	    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    int pd = AndroidUtilities.dp(5.0F);
	    image.setPadding(pd, pd, pd, pd);
	    RelativeLayout layout = new RelativeLayout(cx);
	    layout.addView(image, LayoutHelper.createRelative(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
	    this.tabsLayout.addView(layout, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0F));
    }

    public Switch getQuoteSwitch() {
        return quoteSwitch;
    }

    public ImageView getSendButton() {
        return sendButton;
    }

    /**
     * Every tab handler follows this pattern: tapping the active tab does nothing; any other tab
     * sets the index and rebuilds the adapter.
     */
    public void onBotTabClick(final Context context, View view) {
	    if (this.currentTab != 4) {
		    this.currentTab = 4;
		    reloadDialogs(context);
	    }
    }

    /**
     * Wraps at both ends. Forward from tab 6 goes to 0; backward from 0 goes to 6.
     */
    private void shiftTab(boolean reverse) {
	    this.currentTab = reverse ? this.currentTab - 1 : this.currentTab + 1;
		if (this.currentTab > 6) {
			this.currentTab = 0;
		}

		if (this.currentTab < 0) {
			this.currentTab = 6;
		}

	    reloadDialogs(this.getContext());
	}

	/**
	 * Selection survives the tab change; only the select-all state is cleared, without animation.
	 * A new adapter fetches the list for the new tab.
	 */
	private void reloadDialogs(Context cx) {
	    if (this.allSelected) {
		    this.selectAllBox.setChecked(false, false);
		    this.allSelected = false;
	    }
	    this.setDialogsAdapter(new DialogsAdapter(cx), cx);
    }

    private void copyLink(Context context) {
	    if (this.exportedLink != null || this.linkTexts[0] != null) {
		    try {
			    String text;
			    if (this.modeSelector != null) {
				    // Picks the link for the selected mode option; without a selector it uses the
				    // first. A null pick falls back to the exported link.
				    text = this.linkTexts[this.modeSelector.selectedOption];
			    } else {
				    text = this.linkTexts[0];
			    }
			    ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService("clipboard");
			    ClipData clip = ClipData.newPlainText("label", text == null ? this.exportedLink.link : text);
			    clipboard.setPrimaryClip(clip);
			    if (this.activity instanceof LaunchActivity) {
				    if (this.exportedLink != null) {
					    this.exportedLink.link.contains("/c/");
				    }
				    ((LaunchActivity) this.activity).showBulletin(new Function() {
					    @Override
					    public Object apply(Object factory) {
						    return ((BulletinFactory) factory).createCopyLinkBulletin();
					    }
				    });
			    }
		    } catch (Exception e) {
			    // Any failure while copying, including a missing clipboard service, is logged and
			    // the sheet stays dismissed.
			    FileLog.e(e);
		    }

	    }
    }

    /**
     * Acts only while no dialogs are selected. The sheet is dismissed first; if the link is still
     * being exported, pendingCopy defers the copy to onLinkResponse. A failed export leaves
     * nothing to copy.
     */
    public void onCopyLinkClick(View view) {
	    if (this.selectedDialogs.size() == 0) {
		    if (this.canExportLink || this.linkTexts[0] != null) {
			    this.dismiss();
			    if (this.linkTexts[0] != null || !this.linkLoading) {
				    this.copyLink(this.getContext());
			    } else {
				    this.pendingCopy = true;
				    Toast.makeText(this.getContext(), LocaleController.getString("Loading", R.string.Loading), Toast.LENGTH_SHORT).show();
			    }

		    }
	    }
    }

    public void onFavTabClick(final Context cx, View view) {
	    if (this.currentTab != 5) {
		    this.currentTab = 5;
		    reloadDialogs(cx);
	    }
    }

    public void onContactsTabClick(final Context cx, View view) {
        if (this.currentTab != 6) {
            this.currentTab = 6;
            reloadDialogs(cx);
        }
    }

    public void onSendClick(View view) {
	    this.sendToSelected();
    }

    /**
     * Dismisses the sheet after sending, even if nothing was sent, such as a null text in text
     * mode.
     */
    public void sendToSelected() {
        int i = 0;
        // Checks slow mode for every selected chat before sending anything. If any check reports a
        // block, the method returns and nothing is sent to any chat.
        for (int j = 0; j < this.selectedDialogs.size(); j++) {
            if (AlertsCreator.checkSlowMode(getContext(), this.currentAccount, this.selectedDialogs.keyAt(j),
                    this.commentContainer.getTag() != null && this.commentField.length() > 0)) {
                return;
            }
        }
        if (this.messages != null) {
            for (; i < this.selectedDialogs.size(); i++) {
                long key = this.selectedDialogs.keyAt(i);
                // The comment is sent before the content, only when the panel is showing and its
                // text is non-empty.
                if (this.commentContainer.getTag() != null && this.commentField.length() > 0) {
                    SendMessagesHelper.getInstance(this.currentAccount)
                            .sendMessage(SendMessagesHelper.SendMessageParams.of(this.commentField.getText().toString(), key, null,
                            null, null, true, null, null, null, true, 0, null, false));
                }
                // The quote switch sends an ordinary forward of the whole list. Otherwise the data
                // switch re-sends each message from the user's own name, keeping captions. With
                // both off, messages are re-sent the same way but with captions removed.
                if (this.quoteSwitch.isChecked()) {
                    SendMessagesHelper.getInstance(this.currentAccount).sendMessage(this.messages, key, false, false, true, 0);
                } else if (this.dataSwitch.isChecked()) {
                    Iterator iterator = this.messages.iterator();
                    while (iterator.hasNext()) {
                        SendMessagesHelper.getInstance(this.currentAccount)
                                .processForwardFromMyName((MessageObject) iterator.next(), key);
                    }
                } else {
                    // stripCaption changes the shared MessageObject in place for the send; its
                    // caption and text are put back afterwards for the chat that shows it.
                    for (MessageObject messageObject : (ArrayList<MessageObject>) this.messages) {
                        CharSequence caption = messageObject.caption, messageText = messageObject.messageText;
                        String message = messageObject.messageOwner.message;
                        stripCaption(messageObject);
                        SendMessagesHelper.getInstance(this.currentAccount).processForwardFromMyName(messageObject, key);
                        messageObject.caption = caption;
                        messageObject.messageText = messageText;
                        messageObject.messageOwner.message = message;
                    }
                }
            }
        } else {
            int num;
            // In text mode, the mode selector's option picks which text is sent. Both the comment
            // and that text go out as separate messages to each selected chat.
            if (this.modeSelector != null) {
                num = this.modeSelector.selectedOption;
            } else {
                num = 0;
            }
            if (this.sendTexts[num] != null) {
                for (; i < this.selectedDialogs.size(); i++) {
                    long key = this.selectedDialogs.keyAt(i);
                    if (this.commentContainer.getTag() != null && this.commentField.length() > 0) {
                        SendMessagesHelper.getInstance(this.currentAccount)
                                .sendMessage(SendMessagesHelper.SendMessageParams.of(this.commentField.getText().toString(), key,
                                null, null, null, true, null, null, null, true, 0, null, false));
                    }
                    SendMessagesHelper.getInstance(this.currentAccount)
                            .sendMessage(SendMessagesHelper.SendMessageParams.of(this.sendTexts[num], key, null, null, null,
                            true, null, null, null, true, 0, null, false));
                }
            }
        }
        dismiss();
    }

    // messages with real media are forwarded without their caption
    private static void stripCaption(MessageObject messageObject) {
        TLRPC.Message messageOwner = messageObject.messageOwner;
        TLRPC.MessageMedia media = messageOwner.media;
        if (media != null && !(media instanceof TLRPC.TL_messageMediaEmpty)
                && !(media instanceof TLRPC.TL_messageMediaWebPage)
                && !(media instanceof TLRPC.TL_messageMediaGame)
                && !(media instanceof TLRPC.TL_messageMediaInvoice)) {
            messageObject.caption = null;
            messageObject.messageText = null;
            messageOwner.message = null;
        }
    }

    public void onGroupsTabClick(final Context cx, View view) {
	    if (this.currentTab != 2) {
		    this.currentTab = 2;
		    reloadDialogs(cx);
	    }
    }

    public void onChannelsTabClick(final Context cx, View view) {
	    if (this.currentTab != 3) {
		    this.currentTab = 3;
		    reloadDialogs(cx);
	    }

    }

    /**
     * Hops to the UI thread before touching sheet state. The error object is not examined; only a
     * null response counts as a failure.
     */
    public void onLinkExported(final Context cx, TLObject obj, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(new Runnable() {
	        @Override
	        public void run() {
		        onLinkResponse(obj, cx);
	        }
        });
    }

    /**
     * A null response leaves exportedLink unset. linkLoading is cleared either way, so a later
     * copy press goes straight to copyLink.
     */
    public void onLinkResponse(TLObject response, Context context) {
        if (response != null) {
            this.exportedLink = (TLRPC.TL_exportedMessageLink) response;
            if (this.pendingCopy) {
                copyLink(context);
            }
        }
        this.linkLoading = false;
    }

    @Override
    public boolean canDismissWithSwipe() {
	    // Drag-to-dismiss is disabled; the sheet closes through back, send or copy link.
	    return false;
    }

    @Override
    public void onBackPressed() {
    	// Back first closes an open emoji popup; only a second press closes the sheet.
    	if (this.commentField != null && this.commentField.isPopupShowing()) {
            this.commentField.hidePopup(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the field is still attached, then drops the reload observer in
        // case no reload ever arrived.
        if (this.commentField != null) {
            AndroidUtilities.hideKeyboard(this.commentField.getEditText());
        }
        super.dismiss();
        NotificationCenter.getInstance(this.currentAccount).removeObserver(this, NotificationCenter.dialogsNeedReload);
    }

    @Override
    public void dismissInternal() {
        // Releases the emoji field only after the base class finishes its own teardown.
        super.dismissInternal();
        if (this.commentField != null) {
            this.commentField.onDestroy();
        }
    }

    public void onAllTabClick(final Context cx, View view) {
	    if (this.currentTab != 0) {
		    this.currentTab = 0;
		    reloadDialogs(cx);
	    }
    }

    public void onUsersTabClick(final Context cx, View view) {
	    if (this.currentTab != 1) {
		    this.currentTab = 1;
		    reloadDialogs(cx);
	    }
    }

    /**
     * Negative positions and the spacer at position 0, which maps to a null item, are ignored. The
     * item comes from whichever adapter is currently attached.
     */
    public void onDialogClick(SearchHeader searchHeader, View view, int position) {
        if (position < 0) {
            return;
        }
        TLRPC.Dialog dialog;
        if (this.dialogList.getAdapter() == this.dialogsAdapter) {
            dialog = this.dialogsAdapter.getItem(position);
        } else {
            dialog = this.searchAdapter.getItem(position);
        }
        if (dialog == null) {
            return;
        }
        if (this.pollType != 0) {
            // A negative id denotes a chat, which is looked up by the positive value. A public
            // poll is refused for broadcast channels, and any poll is refused where polls cannot
            // be sent; the alert names the specific reason.
            long lowerId = (int) dialog.id;
            if (lowerId < 0L) {
                TLRPC.Chat chat = MessagesController.getInstance(this.currentAccount).getChat(-lowerId);
                boolean publicPollInChannel = ChatObject.isChannel(chat) && this.pollType == 2 && !chat.megagroup;
                if (publicPollInChannel || !ChatObject.canSendPolls(chat)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(LocaleController.getString("SendMessageTitle", R.string.SendMessageTitle));
                    if (publicPollInChannel) {
                        builder.setMessage(LocaleController.getString("PublicPollCantForward", R.string.PublicPollCantForward));
                    } else if (ChatObject.isActionBannedByDefault(chat, 10)) {
                        builder.setMessage(LocaleController.getString("ErrorSendRestrictedPollsAll", R.string.ErrorSendRestrictedPollsAll));
                    } else {
                        builder.setMessage(LocaleController.getString("ErrorSendRestrictedPolls", R.string.ErrorSendRestrictedPolls));
                    }
                    builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null);
                    builder.show();
                    return;
                }
            }
        }
        ShareDialogCell cell = (ShareDialogCell) view;
        // A second tap deselects: the cell unchecks and the badge bounces down with value 1. A new
        // pick checks the cell and bounces the badge with value 2.
        if (this.selectedDialogs.indexOfKey(dialog.id) >= 0) {
            this.selectedDialogs.remove(dialog.id);
            cell.setChecked(false, true);
            updateSelectedCount(1);
            return;
        }
        this.selectedDialogs.put(dialog.id, dialog);
        cell.setChecked(true, true);
        updateSelectedCount(2);
        long selfUserId = UserConfig.getInstance(this.currentAccount).clientUserId;
        if (this.dialogList.getAdapter() == this.searchAdapter) {
            // a dialog picked from search results is moved to the front of the main list
            TLRPC.Dialog existing = (TLRPC.Dialog) this.dialogsAdapter.byId.get(dialog.id);
            // New picks are indexed in byId, so a later pick is moved rather than added again.
            // Example: with dialogs [A, B], picking C gives [A, C, B]; an empty list gets C at 0.
            // The user's own chat is left where it is.
            if (existing == null) {
                this.dialogsAdapter.byId.put(dialog.id, dialog);
                this.dialogsAdapter.dialogs.add(!this.dialogsAdapter.dialogs.isEmpty() ? 1 : 0, dialog);
            } else if (existing.id != selfUserId) {
                this.dialogsAdapter.dialogs.remove(existing);
                this.dialogsAdapter.dialogs.add(!this.dialogsAdapter.dialogs.isEmpty() ? 1 : 0, existing);
            }
            // Clearing the field returns the list to the dialogs adapter and hides the search
            // keyboard, so the chosen chat is visible in the main grid.
            searchHeader.searchField.setText("");
            this.dialogList.setAdapter(this.dialogsAdapter);
            searchHeader.hideSearchKeyboard();
        }
    }

    /**
     * Resets all seven icons to the plain tint with no background, then gives only the active tab
     * the blue tint and the tinted selection drawable.
     */
    private void updateTabColors(Context cx) {
	    this.allTab.setBackgroundResource(0);
	    this.userTab.setBackgroundResource(0);
	    this.megagroupTab.setBackgroundResource(0);
	    this.channelTab.setBackgroundResource(0);
	    this.botTab.setBackgroundResource(0);
	    this.favTab.setBackgroundResource(0);
	    this.contactsTab.setBackgroundResource(0);
	    this.allTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.userTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.megagroupTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.channelTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.botTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.favTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    this.contactsTab.setColorFilter(Theme.getColor(Theme.key_dialogTextBlack), PorterDuff.Mode.SRC_IN);
	    int color = Theme.getColor(Theme.key_dialogTextBlue);
	    Drawable drawable = cx.getResources().getDrawable(R.drawable.ic_tab_selected2);
	    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	    switch (this.currentTab) {
		    case 0:
			    this.allTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.allTab.setBackgroundDrawable(drawable);
			    return;
		    case 1:
			    this.userTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.userTab.setBackgroundDrawable(drawable);
			    return;
		    case 2:
			    this.megagroupTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.megagroupTab.setBackgroundDrawable(drawable);
			    return;
		    case 3:
			    this.channelTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.channelTab.setBackgroundDrawable(drawable);
			    return;
		    case 4:
			    this.botTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.botTab.setBackgroundDrawable(drawable);
			    return;
		    case 5:
			    this.favTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.favTab.setBackgroundDrawable(drawable);
			    return;
		    case 6:
			    this.contactsTab.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			    this.contactsTab.setBackgroundDrawable(drawable);
			    return;
	    }
    }

    /**
     * Selecting adds every dialog of the current tab to the map; deselecting clears the whole map,
     * including picks from other tabs. On an empty list, nothing changes. updateSelectedCount(0)
     * never bounces the badge.
     */
    private void selectAllDialogs(boolean selected) {
		for (int i = 0; i < this.dialogsAdapter.dialogs.size(); i++) {
		    TLRPC.Dialog dialog = (TLRPC.Dialog) this.dialogsAdapter.dialogs.get(i);
		    if (!selected) {
			    this.selectedDialogs.clear();
		    } else if (selected) {
			    this.selectedDialogs.put(dialog.id, dialog);
		    }

		    this.updateSelectedCount(0);
		}
		this.dialogsAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the current tab's dialogs behind a leading spacer row. fetchDialogs replaces the list,
     * so every tab change or reload goes through it.
     */
    public class DialogsAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;
        private ArrayList dialogs = new ArrayList<>();
        private LongSparseArray byId = new LongSparseArray<>();

	    public DialogsAdapter(Context cx) {
		    this.context = cx;
		    this.fetchDialogs();
	    }

	    public void fetchDialogs() {
		    this.dialogs = ShareSheet.this.getDialogsForTab();
		    // byId indexes the listed dialogs, so a search pick already listed is moved, not added again.
		    this.byId.clear();
		    for (Object dialog : this.dialogs) {
			    this.byId.put(((TLRPC.Dialog) dialog).id, dialog);
		    }
		    this.notifyDataSetChanged();
	    }

	    @Override
	    public int getItemCount() {
		    // Adds one for the spacer only when there are dialogs. An empty tab reports 0 items,
		    // which lets the list show its empty view.
		    int count = this.dialogs.size();
		    if (count != 0) {
			    ++count;
		    }

		    return count;
	    }

	    public TLRPC.Dialog getItem(int i) {
		    // Shifts by one for the spacer. Example: position 1 returns dialogs[0]; position 0, or
		    // any position past the end, returns null.
		    int position = i - 1;
		    TLRPC.Dialog dialog = null;
		    if (position >= 0 && position < this.dialogs.size()) {
			    dialog = (TLRPC.Dialog) this.dialogs.get(position);
		    }

		    return dialog;
	    }

	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		    View view;
		    RecyclerView.LayoutParams layoutParams;
		    // Type 1 is the spacer, sized to the header (56dp, or 109dp with the mode selector) so
		    // the first cells start below it. Type 0 is a 100dp share cell.
		    if (type != 0) {
			    view = new View(this.context);
			    layoutParams = new RecyclerView.LayoutParams(-1,
					    AndroidUtilities.dp(ShareSheet.this.isGroupCall && ShareSheet.this.linkTexts[1] != null ? 109.0F : 56.0F));
		    } else {
			    view = new ShareDialogCell(this.context, ShareSheet.this.isGroupCall ? 1 : 0, ShareSheet.this.resourcesProvider);
			    layoutParams = new RecyclerView.LayoutParams(-1, AndroidUtilities.dp(100.0F));
		    }

		    view.setLayoutParams(layoutParams);
		    return new RecyclerListView.Holder(view);
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		    switch (holder.getItemViewType()) {
			    case 0:
				    ShareDialogCell cell = (ShareDialogCell) holder.itemView;
				    TLRPC.Dialog dialog = this.getItem(position);
				    // The checked state is read from the shared selection map on every bind, so
				    // recycled cells and new adapters show selections made on other tabs.
				    cell.setDialog((int) dialog.id, ShareSheet.this.selectedDialogs.indexOfKey(dialog.id) >= 0, null);
			    case 1:
				    return;
			    default:
		    }
	    }

	    @Override
	    public boolean isEnabled(RecyclerView.ViewHolder holder) {
		    // The spacer is not clickable, which keeps onDialogClick from receiving position 0
		    // through a tap.
		    return holder.getItemViewType() != 1;
	    }

	    @Override
	    public int getItemViewType(int position) {
		    return position == 0 ? 1 : 0;
	    }
    }

    /**
     * value selects the badge bounce: 0 means none, 1 means a removal (starts at 1.1), 2 means an
     * addition (starts at 0.9). The bounce plays only when the panel was already showing, because
     * a panel transition animates the badge itself.
     */
    public void updateSelectedCount(int value) {
	    if (this.selectedDialogs.size() == 0) {
		    this.countBadge.setPivotX(0.0F);
		    this.countBadge.setPivotY(0.0F);
		    this.showCommentTextView(false);
	    } else {
		    this.countBadge.invalidate();
		    if (!this.showCommentTextView(true) && value != 0) {
			    // The pivot at (21dp, 12dp) is the centre of the 42×24dp badge, so the bounce
			    // scales it in place.
			    this.countBadge.setPivotX(AndroidUtilities.dp(21.0F));
			    this.countBadge.setPivotY(AndroidUtilities.dp(12.0F));
			    AnimatorSet animatorSet = new AnimatorSet();
			    animatorSet.playTogether(ObjectAnimator.ofFloat(this.countBadge, View.SCALE_X, new float[]{value == 1 ? 1.1F : 0.9F, 1.0F}), ObjectAnimator.ofFloat(this.countBadge, View.SCALE_Y, new float[]{value == 1 ? 1.1F : 0.9F, 1.0F}));
			    animatorSet.setInterpolator(new OvershootInterpolator());
			    animatorSet.setDuration(180L);
			    animatorSet.start();
		    } else {
			    this.countBadge.setPivotX(0.0F);
			    this.countBadge.setPivotY(0.0F);
		    }

	    }
    }

    /**
     * Tag null means shown and tag 1 means hidden. A call that matches the current tag does
     * nothing, so repeated scroll callbacks do not restart the fade. The view becomes invisible
     * only when a hide animation ends uncancelled.
     */
    private void runShadowAnimation(final int num, final boolean show) {
	    if (show && this.shadowViews[num].getTag() != null || !show && this.shadowViews[num].getTag() == null) {
		    this.shadowViews[num].setTag(show ? null : 1);
		    if (show) {
			    this.shadowViews[num].setVisibility(View.VISIBLE);
		    }

		    if (this.shadowAnimators[num] != null) {
			    this.shadowAnimators[num].cancel();
		    }

		    this.shadowAnimators[num] = new AnimatorSet();
		    this.shadowAnimators[num].playTogether(ObjectAnimator.ofFloat(this.shadowViews[num], View.ALPHA, new float[]{show ? 1.0F : 0.0F}));
		    this.shadowAnimators[num].setDuration(150L);
		    this.shadowAnimators[num].addListener(new AnimatorListenerAdapter() {
			    @Override
			    public void onAnimationCancel(Animator animator) {
				    if (ShareSheet.this.shadowAnimators[num] != null && ShareSheet.this.shadowAnimators[num].equals(animator)) {
					    ShareSheet.this.shadowAnimators[num] = null;
				    }
			    }

			    @Override
			    public void onAnimationEnd(Animator animator) {
				    if (ShareSheet.this.shadowAnimators[num] != null && ShareSheet.this.shadowAnimators[num].equals(animator)) {
					    if (!show) {
						    ShareSheet.this.shadowViews[num].setVisibility(View.INVISIBLE);
					    }

					    ShareSheet.this.shadowAnimators[num] = null;
				    }
			    }
		    });
		    this.shadowAnimators[num].start();
	    }
    }

    /**
     * The panel's tag records whether it is shown. Returns false when the requested state already
     * holds, and true when it starts a 180ms transition for the panel, send button, badge and,
     * when no copy button is visible, the bottom shadow.
     */
    private boolean showCommentTextView(final boolean show) {
        if (show == (this.commentContainer.getTag() != null)) {
            return false;
        } else {
            if (this.commentAnimator != null) {
                this.commentAnimator.cancel();
            }

            this.commentContainer.setTag(show ? 1 : null);
            // The keyboard and emoji popup are closed on each transition, so neither stays open
            // over a panel that is fading out.
            if (this.commentField.getEditText().isFocused()) {
                AndroidUtilities.hideKeyboard(this.commentField.getEditText());
            }

            this.commentField.hidePopup(true);
            if (show) {
                this.commentContainer.setVisibility(View.VISIBLE);
                this.sendButtonContainer.setVisibility(View.VISIBLE);
            }

            if (this.copyLinkButton != null) {
                // Value 4 hides the copy button and its descendants from accessibility while the
                // panel covers it; value 1 restores it.
                ViewCompat.setImportantForAccessibility(this.copyLinkButton, show ? 4 : 1);
            }

            this.commentAnimator = new AnimatorSet();
            ArrayList<Animator> list = new ArrayList<>();
            list.add(ObjectAnimator.ofFloat(this.commentContainer, View.ALPHA, new float[]{show ? 1.0F : 0.0F}));
            list.add(ObjectAnimator.ofFloat(this.sendButtonContainer, View.SCALE_X, new float[]{show ? 1.0F : 0.2F}));
            list.add(ObjectAnimator.ofFloat(this.sendButtonContainer, View.SCALE_Y, new float[]{show ? 1.0F : 0.2F}));
            list.add(ObjectAnimator.ofFloat(this.sendButtonContainer, View.ALPHA, new float[]{show ? 1.0F : 0.0F}));
            list.add(ObjectAnimator.ofFloat(this.countBadge, View.SCALE_X, new float[]{show ? 1.0F : 0.2F}));
            list.add(ObjectAnimator.ofFloat(this.countBadge, View.SCALE_Y, new float[]{show ? 1.0F : 0.2F}));
            list.add(ObjectAnimator.ofFloat(this.countBadge, View.ALPHA, new float[]{show ? 1.0F : 0.0F}));
            if (this.copyLinkButton == null || this.copyLinkButton.getVisibility() != View.VISIBLE) {
                list.add(ObjectAnimator.ofFloat(this.shadowViews[1], View.ALPHA, new float[]{show ? 1.0F : 0.0F}));
            }

            this.commentAnimator.playTogether(list);
            this.commentAnimator.setInterpolator(new DecelerateInterpolator());
            this.commentAnimator.setDuration(180L);
            this.commentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (animator.equals(ShareSheet.this.commentAnimator)) {
                        ShareSheet.this.commentAnimator = null;
                    }

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (animator.equals(ShareSheet.this.commentAnimator)) {
                        if (!show) {
                            ShareSheet.this.commentContainer.setVisibility(View.INVISIBLE);
                            ShareSheet.this.sendButtonContainer.setVisibility(View.INVISIBLE);
                        }

                        ShareSheet.this.commentAnimator = null;
                    }

                }
            });
            this.commentAnimator.start();
            return true;
        }
    }

    final void updateLayout() {
	    // Example: with the spacer's top at 50px and dp(8) = 16px, top = 34, so the shadow hides
	    // and the header is translated by 34 plus offsetY. Once the spacer scrolls off or above
	    // the edge, the shadow shows and top becomes 0.
	    if (this.dialogList.getChildCount() > 0 && !this.layoutLocked) {
		    View child = this.dialogList.getChildAt(0);
		    RecyclerView.ViewHolder holder = this.dialogList.findContainingViewHolder(child);
		    int top = child.getTop() - AndroidUtilities.dp(8.0F);
		    int newOffset = top > 0 && holder != null && holder.getAdapterPosition() == 0 ? top : 0;
		    if (top >= 0 && holder != null && holder.getAdapterPosition() == 0) {
			    this.runShadowAnimation(0, false);
		    } else {
			    this.runShadowAnimation(0, true);
			    top = newOffset;
		    }

		    if (this.currentTop != top) {
			    this.previousTop = this.currentTop;
			    this.currentTop = (int) (top + this.offsetY);
			    this.dialogList.setTopGlowOffset(this.currentTop);
			    this.listContainer.setTranslationY(this.currentTop + this.offsetY);
			    this.emptyView.setTranslationY(this.currentTop + this.offsetY);
			    this.tabsFrame.setTranslationY(this.currentTop + this.offsetY);
			    this.containerView.invalidate();
		    }
		    return;
	    }
	    // With no rows, or while layoutLocked is set, the header is pinned at offsetY and the
	    // scroll position is ignored.
	    this.previousTop = this.currentTop;
	    this.currentTop = (int) (this.offsetY + 0.0F);
	    this.dialogList.setTopGlowOffset(this.currentTop);
	    this.listContainer.setTranslationY(this.currentTop + this.offsetY);
	    this.emptyView.setTranslationY(this.currentTop + this.offsetY);
	    this.tabsFrame.setTranslationY(this.currentTop + this.offsetY);
	    this.containerView.invalidate();
    }

    /**
     * Debounces queries and pairs each with a searchId, so results from older queries can be
     * recognised and dropped. Local hits are listed first, then server hits, behind the same
     * spacer row used by DialogsAdapter.
     */
    public class SearchAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;
        private Runnable searchRunnable;
        private Runnable serverSearchRunnable;
        private SearchAdapterHelper globalSearch;
        private ArrayList localResults = new ArrayList<>();
        /**
         * Incremented for each non-empty query and set to −1 when the query is cleared.
         * searchServer runs only if its id still matches.
         */
        private int searchId;
        private String lastQuery;

	    public SearchAdapter(Context cx) {
		    this.context = cx;
		    this.globalSearch = new SearchAdapterHelper(false);
		    this.globalSearch.setDelegate(new SearchAdapterHelper.SearchAdapterHelperDelegate() {
			    @Override
			    public void onDataSetChanged(int searchId) {
			    }
		    });
	    }

	    private void searchDialogsInternal(final String query, final int searchId) {
			MessagesStorage.getInstance(ShareSheet.this.currentAccount).getStorageQueue().postRunnable(new Runnable() {
			    @Override
			    public void run() {
					SearchAdapter.this.searchDialogsOnQueue(query, searchId);
				}
			});
		}

		public void searchDialogsOnQueue(String query, int searchId) {
			throw new UnsupportedOperationException("Local dialog search is not available");
		}

	    public void searchServer(int searchId, String query) {
		    this.serverSearchRunnable = null;
		    // A query superseded during the debounce carries an older id and is skipped, so only
		    // the latest text reaches the server.
		    if (searchId == this.searchId) {
			    this.globalSearch.queryServerSearch(query, true, true, true, true, false, 0L, false, 0, searchId);
		    }

	    }

	    /**
	     * Runs on the search queue after the 300ms delay. The local search goes to the storage
	     * queue, and the server search is posted to the UI thread.
	     */
	    public void runDelayedSearch(final String query, final int searchId) {
		    this.searchRunnable = null;
		    this.searchDialogsInternal(query, searchId);
		    AndroidUtilities.runOnUIThread(this.serverSearchRunnable = new Runnable() {
			    @Override
			    public void run() {
				    SearchAdapter.this.searchServer(searchId, query);
			    }
		    });
	    }

	    public void searchDialogs(String query) {
		    // An identical non-null query is ignored. Any other query first cancels pending local
		    // and server runs, so only the newest text proceeds.
		    if (query == null || !query.equals(this.lastQuery)) {
			    this.lastQuery = query;
			    if (this.searchRunnable != null) {
				    Utilities.searchQueue.cancelRunnable(this.searchRunnable);
				    this.searchRunnable = null;
			    }

			    if (this.serverSearchRunnable != null) {
				    AndroidUtilities.cancelRunOnUIThread(this.serverSearchRunnable);
				    this.serverSearchRunnable = null;
			    }

			    // An empty query drops all results, sends an empty server query and remembers the
			    // list's top.
			    if (TextUtils.isEmpty(query)) {
				    this.localResults.clear();
				    this.globalSearch.mergeResults(null);
				    this.globalSearch.queryServerSearch(null, true, true, true, true, false, 0L, false, 0, 0);
				    ShareSheet.this.savedTop = ShareSheet.this.getCurrentTop();
				    this.searchId = -1;
				    this.notifyDataSetChanged();
			    } else {
				    final int searchId = ++this.searchId;
				    Utilities.searchQueue.postRunnable(this.searchRunnable = new Runnable() {
					    @Override
					    public void run() {
						    SearchAdapter.this.runDelayedSearch(query, searchId);
					    }
				    }, 300L);
			    }

		    }
	    }

	    public TLRPC.Dialog getItem(int i) {
		    int position = i - 1;
		    TLRPC.Dialog dialog = null;
		    if (position < 0) {
			    return null;
		    }
		    if (position < this.localResults.size()) {
			    M_2.a(this.localResults.get(position));
			    throw null;
		    }
		    position -= this.localResults.size();
		    // Server results come after local ones. Users keep their positive id and chats are
		    // negated, matching the dialog id convention that onDialogClick relies on.
		    ArrayList<TLObject> serverResults = this.globalSearch.getLocalServerSearch();
		    if (position < serverResults.size()) {
			    TLObject object = serverResults.get(position);
			    dialog = new TLRPC.TL_dialog();
			    dialog.id = object instanceof TLRPC.User ? ((TLRPC.User) object).id : -((TLRPC.Chat) object).id;
		    }

		    return dialog;
	    }

	    @Override
	    public int getItemCount() {
		    // As in DialogsAdapter, the spacer is counted only when there is at least one result.
		    int count = this.localResults.size() + this.globalSearch.getLocalServerSearch().size();
		    if (count != 0) {
			    ++count;
		    }

		    return count;
	    }

	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		    View view;
		    RecyclerView.LayoutParams layoutParams;
		    if (type != 0) {
			    view = new View(this.context);
			    layoutParams = new RecyclerView.LayoutParams(-1, (AndroidUtilities.dp(ShareSheet.this.isGroupCall && ShareSheet.this.linkTexts[1] != null ? 109.0F : 56.0F)));
		    } else {
			    view = new ShareDialogCell(this.context, ShareSheet.this.isGroupCall ? 1 : 0, ShareSheet.this.resourcesProvider);
			    layoutParams = new RecyclerView.LayoutParams(-1, AndroidUtilities.dp(100.0F));
		    }

		    view.setLayoutParams(layoutParams);
		    return new RecyclerListView.Holder(view);
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		    if (holder.getItemViewType() == 0) {
			    int itemPosition = position - 1;
			    ShareDialogCell view = (ShareDialogCell) holder.itemView;
			    if (itemPosition < this.localResults.size()) {
				    M_2.a(this.localResults.get(itemPosition));
				    throw null;
			    }
			    TLObject object = this.globalSearch.getLocalServerSearch().get(itemPosition - this.localResults.size());
			    long id;
			    CharSequence objName;
			    if (object instanceof TLRPC.User) {
				    TLRPC.User user = (TLRPC.User) object;
				    id = user.id;
				    objName = ContactsController.formatName(user.first_name, user.last_name);
			    } else {
				    TLRPC.Chat chat = (TLRPC.Chat) object;
				    id = -chat.id;
				    objName = chat.title;
			    }
			    // Highlights the matched username inside the displayed name, ignoring case.
			    // Example: "Alice Smith" with a match of "smi" colours characters 6 to 9.
			    String foundName = this.globalSearch.getLastFoundUsername();
			    if (!TextUtils.isEmpty(foundName) && objName != null) {
				    int index = AndroidUtilities.indexOfIgnoreCase(objName.toString(), foundName);
				    if (index != -1) {
					    SpannableStringBuilder span = new SpannableStringBuilder(objName);
					    span.setSpan(new ForegroundColorSpanThemable(Theme.key_windowBackgroundWhiteBlueText4), index, foundName.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					    objName = span;
				    }
			    }
			    view.setDialog((int) id, ShareSheet.this.selectedDialogs.indexOfKey(id) >= 0, objName);
		    }
	    }

	    @Override
	    public int getItemViewType(int i) {
		    return i == 0 ? 1 : 0;
	    }

	    @Override
	    public boolean isEnabled(RecyclerView.ViewHolder holder) {
		    return holder.getItemViewType() != 1;
	    }
    }

    public void onForwardInfoClick(MessageObject msg, View v) {
	    // Requires parentFragment, which the constructor guarantees before it wires this handler.
	    this.parentFragment.presentFragment(new MessageStatisticActivity(msg));
    }

    /**
     * Header over the list. The search field and icon start hidden, so the visible row holds the
     * select-all box and the quote and data switches with their labels.
     */
    public class SearchHeader extends FrameLayout {
        private ImageView clearButton;
        private CloseProgressDrawable2 clearDrawable;
        private EditTextBoldCursor searchField;
        private ImageView searchIcon;
        private View searchBackground;

	    public SearchHeader(final Context cx) {
		    super(cx);
		    this.searchBackground = new View(cx);
		    this.searchBackground.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(18.0F), Theme.getColor(Theme.key_voipgroup_searchBackground)));
		    this.addView(this.searchBackground, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36.0F, 51, 14.0F, 11.0F, 14.0F, 0.0F));
		    this.searchIcon = new ImageView(cx);
		    this.searchIcon.setScaleType(ImageView.ScaleType.CENTER);
		    this.searchIcon.setImageResource(R.drawable.smiles_inputsearch);
		    this.searchIcon.setColorFilter(new PorterDuffColorFilter(ShareSheet.this.getThemedColor(ShareSheet.this.isGroupCall ? Theme.key_voipgroup_mutedIcon : Theme.key_dialogSearchIcon), PorterDuff.Mode.MULTIPLY));
		    this.addView(this.searchIcon, LayoutHelper.createFrame(36, 36.0F, 51, 16.0F, 11.0F, 0.0F, 0.0F));
		    this.clearButton = new ImageView(cx);
		    this.clearButton.setScaleType(ImageView.ScaleType.CENTER);
		    this.searchIcon.setVisibility(View.GONE);
		    this.clearDrawable = new CloseProgressDrawable2();
		    this.clearButton.setImageDrawable(this.clearDrawable);
		    this.clearDrawable.setSide(AndroidUtilities.dp(7.0F));
		    this.clearButton.setScaleX(0.1F);
		    this.clearButton.setScaleY(0.1F);
		    this.clearButton.setAlpha(0.0F);
		    this.clearButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_voipgroup_searchPlaceholder), PorterDuff.Mode.MULTIPLY));
		    this.addView(this.clearButton, LayoutHelper.createFrame(36, 36.0F, 53, 14.0F, 11.0F, 150.0F, 0.0F));
		    this.clearButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    onClearClick(view);
			    }
		    });
		    this.searchField = new EditTextBoldCursor(cx) {
			    @Override
			    public boolean dispatchTouchEvent(MotionEvent ev) {
				    // Sends a copy of each touch to the list in raw coordinates, shifted up by the
				    // sheet's translation, so a drag starting on the field also scrolls the list.
				    // The copy is recycled, and the field still handles the original event.
				    MotionEvent e = MotionEvent.obtain(ev);
				    e.setLocation(e.getRawX(), e.getRawY() - ShareSheet.this.containerView.getTranslationY());
				    ShareSheet.this.dialogList.dispatchTouchEvent(e);
				    e.recycle();
				    return super.dispatchTouchEvent(ev);
			    }
		    };
		    this.searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		    this.searchField.setHintTextColor(Theme.getColor(Theme.key_dialogSearchHint));
		    this.searchField.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
		    this.searchField.setBackgroundDrawable(null);
		    this.searchField.setPadding(0, 0, 0, 0);
		    this.searchField.setMaxLines(1);
		    this.searchField.setTextDirection(View.TEXT_DIRECTION_LTR);
		    this.searchField.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		    this.searchField.setLines(1);
		    this.searchField.setSingleLine(true);
		    this.searchField.setImeOptions(268435459);
		    this.searchField.setHint(LocaleController.getString("ShareSendTo", R.string.ShareSendTo));
		    this.searchField.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		    this.searchField.setCursorColor(Theme.getColor(Theme.key_voipgroup_searchText));
		    this.searchField.setCursorSize(AndroidUtilities.dp(20.0F));
		    this.searchField.setCursorWidth(1.5F);
		    this.searchField.setVisibility(View.GONE);
		    this.addView(this.searchField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40.0F, 51, 54.0F, 9.0F, 182.0F, 0.0F));
		    this.searchField.addTextChangedListener(new TextWatcher() {
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }

			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    @Override
			    public void afterTextChanged(Editable s) {
				    boolean show = SearchHeader.this.searchField.length() > 0;
				    // Fades and scales the clear button only when its visibility should change,
				    // judged by its alpha, so each keystroke does not restart the animation.
				    if (show != (SearchHeader.this.clearButton.getAlpha() != 0.0F)) {
					    SearchHeader.this.clearButton.animate().alpha(show ? 1.0F : 0.0F).setDuration(150L).scaleX(show ? 1.0F : 0.1F).scaleY(show ? 1.0F : 0.1F).start();
				    }

				    String text = SearchHeader.this.searchField.getText().toString();
				    if (text.length() == 0) {
					    // Clearing the text restores the dialogs adapter and its empty message. If
					    // the captured top is positive, the first row is scrolled back so the
					    // header does not jump.
					    if (ShareSheet.this.dialogList.getAdapter() != ShareSheet.this.dialogsAdapter) {
						    int top = ShareSheet.this.getCurrentTop();
						    ShareSheet.this.emptyView.setText(LocaleController.getString("NoChats2", R.string.NoChats2));
						    ShareSheet.this.emptyView.showTextView();
						    ShareSheet.this.dialogList.setAdapter(ShareSheet.this.dialogsAdapter);
						    ShareSheet.this.dialogsAdapter.notifyDataSetChanged();
						    if (top > 0) {
							    ShareSheet.this.layoutManager.scrollToPositionWithOffset(0, -top);
						    }
					    }
				    } else if (ShareSheet.this.emptyView != null) {
					    ShareSheet.this.emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
				    }

				    if (ShareSheet.this.searchAdapter != null) {
					    ShareSheet.this.searchAdapter.searchDialogs(text);
				    }

			    }
		    });
		    this.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    @Override
			    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				    return onSearchAction(textView, i, keyEvent);
			    }
		    });
		    ShareSheet.this.selectAllBox = new CheckBoxSquare(cx, false);
		    ShareSheet.this.selectAllBox.setVisibility(View.VISIBLE);
		    ShareSheet.this.selectAllBox.setChecked(ShareSheet.this.allSelected, false);
		    this.addView(ShareSheet.this.selectAllBox, LayoutHelper.createFrame(18, 18.0F, 21, 0.0F, 2.0F, 20.0F, 0.0F));
		    ShareSheet.this.selectAllBox.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    onSelectAllClick(view);
			    }
		    });
		    // Switch states persist in a preferences file named per selected account, so each
		    // account keeps its own share defaults.
		    final SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("BaseConfig_" + UserConfig.selectedAccount, Context.MODE_PRIVATE);
		    ShareSheet.this.quoteSwitch = new Switch(cx);
		    ShareSheet.this.quoteSwitch.setTag("chat");
		    ShareSheet.this.quoteSwitch.setDuplicateParentStateEnabled(false);
		    ShareSheet.this.quoteSwitch.setFocusable(false);
		    ShareSheet.this.quoteSwitch.setFocusableInTouchMode(false);
		    ShareSheet.this.quoteSwitch.setClickable(true);
		    // Both switches default to on. The data switch also starts on whenever quote is stored
		    // as on, so the pair never starts with quote on and data off.
		    ShareSheet.this.quoteSwitch.setChecked(prefs.getBoolean("directShareQuote", true), true);
		    this.addView(ShareSheet.this.quoteSwitch, LayoutHelper.createFrame(50, LayoutHelper.WRAP_CONTENT, 21, 0.0F, 6.0F, 40.0F, 0.0F));
		    ShareSheet.this.quoteSwitch.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    onQuoteSwitchClick(view);
			    }
		    });
		    ShareSheet.this.quoteSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
			    @Override
			    public void onCheckedChanged(Switch view, boolean checked) {
				    onQuoteChanged(prefs, view, checked);
			    }
		    });
		    TextView quote_label = new TextView(cx);
		    quote_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
		    quote_label.setTextColor(Theme.getColor(Theme.key_dialogTextBlue));
		    quote_label.setGravity(Gravity.CENTER);
		    quote_label.setText(LocaleController.getString("Quote", R.string.Quote).toUpperCase());
		    quote_label.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		    this.addView(quote_label, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 53, 0.0F, 11.0F, 54.0F, 0.0F));
		    ShareSheet.this.dataSwitch = new Switch(cx);
		    ShareSheet.this.dataSwitch.setTag("chat");
		    ShareSheet.this.dataSwitch.setDuplicateParentStateEnabled(false);
		    ShareSheet.this.dataSwitch.setFocusable(false);
		    ShareSheet.this.dataSwitch.setFocusableInTouchMode(false);
		    ShareSheet.this.dataSwitch.setClickable(true);
		    ShareSheet.this.dataSwitch.setChecked(prefs.getBoolean("DataSwitch", true) || prefs.getBoolean("directShareQuote", true), true);
		    this.addView(ShareSheet.this.dataSwitch, LayoutHelper.createFrame(50, LayoutHelper.WRAP_CONTENT, 21, 0.0F, 6.0F, 85.0F, 0.0F));
		    ShareSheet.this.dataSwitch.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    onDataSwitchClick(view);
			    }
		    });
		    ShareSheet.this.dataSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
			    @Override
			    public void onCheckedChanged(Switch view, boolean checked) {
				    onDataSwitchChanged(prefs, view, checked);
			    }
		    });
		    TextView switch_label = new TextView(cx);
		    switch_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
		    switch_label.setTextColor(Theme.getColor(Theme.key_dialogTextBlue));
		    switch_label.setGravity(Gravity.CENTER);
		    switch_label.setText(LocaleController.getString("DataSwitch", R.string.DataSwitch).toUpperCase());
		    switch_label.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		    this.addView(switch_label, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 53, 0.0F, 11.0F, 93.0F, 0.0F));
	    }

	    @Override
	    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		    super.requestDisallowInterceptTouchEvent(disallowIntercept);
	    }

	    public void onClearClick(View v) {
		    this.searchField.setText("");
		    AndroidUtilities.showKeyboard(this.searchField);
	    }

	    public boolean onSearchAction(TextView textView, int action, KeyEvent event) {
		    if (event == null) {
			    return false;
		    }
		    // Hides the keyboard on search-key release or enter press. Returns false in every
		    // case, so the field's default editor handling still runs.
		    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			    AndroidUtilities.hideKeyboard(this.searchField);
		    }
		    return false;
	    }

	    public void hideSearchKeyboard() {
	        AndroidUtilities.hideKeyboard(this.searchField);
	    }

	    public void onSelectAllClick(View v) {
		    ShareSheet.this.allSelected = !ShareSheet.this.allSelected;
		    ShareSheet.this.selectAllBox.setChecked(ShareSheet.this.allSelected, true);
		    ShareSheet.this.selectAllDialogs(ShareSheet.this.allSelected);
	    }

	    public void onQuoteSwitchClick(View v) {
		    ShareSheet.this.quoteSwitch.setChecked(!ShareSheet.this.quoteSwitch.isChecked(), true);
	    }

	    public void onQuoteChanged(SharedPreferences prefs, Switch view, boolean checked) {
	        // Saves the new state immediately. Turning quote on forces data on, so quote on always
	        // implies data on.
	        prefs.edit().putBoolean("directShareQuote", checked).commit();
	        if (checked) {
	            ShareSheet.this.dataSwitch.setChecked(true, true);
	        }
	    }

	    public void onDataSwitchClick(View v) {
		    ShareSheet.this.dataSwitch.setChecked(!ShareSheet.this.dataSwitch.isChecked(), true);
	    }

	    public void onDataSwitchChanged(SharedPreferences prefs, Switch view, boolean checked) {
	        // Turning data off forces quote off as well, preserving the rule that quote on implies
	        // data on. In sendToSelected the quote switch still takes priority over data.
	        prefs.edit().putBoolean("DataSwitch", checked).commit();
	        if (!checked) {
	            ShareSheet.this.quoteSwitch.setChecked(false, true);
	        }
	    }

    }

    /**
     * Two-option selector with a sliding gradient pill. selectedOption is 0 for the left button
     * and 1 for the right; copyLink and sendToSelected use it as the index into linkTexts and
     * sendTexts.
     */
    public abstract class ModeSelector extends FrameLayout {
		private Paint gradientPaint;
		private AnimatorSet selectAnimator;
		private View backgroundView;
		private View selectionIndicator;
		private SimpleTextView canSpeakButton;
		private SimpleTextView listenOnlyButton;
		private int selectedOption;
		private LinearGradient gradient;
		private int gradientColor;
		private RectF gradientRect;

		public ModeSelector(Context context) {
			super(context);
			this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			this.gradientRect = new RectF();
			this.backgroundView = new View(context);
			this.backgroundView.setBackgroundDrawable(Theme.createRoundRectDrawable(AndroidUtilities.dp(18.0F), getThemedColor(ShareSheet.this.isGroupCall ? Theme.key_voipgroup_searchBackground : Theme.key_dialogSearchBackground)));
			this.addView(this.backgroundView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36.0F, 51, 14.0F, 0.0F, 14.0F, 0.0F));
			this.selectionIndicator = new View(context) {
				@Override
				public void onDraw(Canvas canvas) {
					super.onDraw(canvas);
					// Blends between two fixed colour pairs by translationX divided by width. The
					// blend is 0 when the pill is on the left option and 1 when it is fully on the
					// right, so the gradient shifts as the pill slides.
					int color = AndroidUtilities.getOffsetColor(-9057429, -10513163, this.getTranslationX() / this.getMeasuredWidth(), 1.0F);
					int color2 = AndroidUtilities.getOffsetColor(-11554882, -4629871, this.getTranslationX() / this.getMeasuredWidth(), 1.0F);
					if (color != ModeSelector.this.gradientColor) {
						ModeSelector.this.gradient = new LinearGradient(0.0F, 0.0F, this.getMeasuredWidth(), 0.0F, new int[] { color, color2 }, null, Shader.TileMode.CLAMP);
						ModeSelector.this.gradientPaint.setShader(ModeSelector.this.gradient);
					}
					ModeSelector.this.gradientRect.set(0.0F, 0.0F, this.getMeasuredWidth(), this.getMeasuredHeight());
					canvas.drawRoundRect(ModeSelector.this.gradientRect, AndroidUtilities.dp(18.0F), AndroidUtilities.dp(18.0F), ModeSelector.this.gradientPaint);
				}

				@Override
				public void setTranslationX(float translationX) {
					super.setTranslationX(translationX);
					this.invalidate();
				}
			};
			this.addView(this.selectionIndicator, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36.0F, 51, 14.0F, 0.0F, 14.0F, 0.0F));
			this.canSpeakButton = new SimpleTextView(context);
			this.canSpeakButton.setTextColor(Theme.getColor(Theme.key_voipgroup_nameText));
			this.canSpeakButton.setTextSize(13);
			this.canSpeakButton.setLeftDrawable(2131231779);
			this.canSpeakButton.setText(LocaleController.getString("VoipGroupInviteCanSpeak", R.string.VoipGroupInviteCanSpeak));
			this.canSpeakButton.setGravity(Gravity.CENTER);
			this.addView(this.canSpeakButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 51, 14.0F, 0.0F, 0.0F, 0.0F));
			this.canSpeakButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ModeSelector.this.onCanSpeakClick(v);
				}
			});
			this.listenOnlyButton = new SimpleTextView(context);
			this.listenOnlyButton.setTextColor(Theme.getColor(Theme.key_voipgroup_nameText));
			this.listenOnlyButton.setTextSize(13);
			this.listenOnlyButton.setLeftDrawable(2131231780);
			this.listenOnlyButton.setText(LocaleController.getString("VoipGroupInviteListenOnly", R.string.VoipGroupInviteListenOnly));
			this.listenOnlyButton.setGravity(Gravity.CENTER);
			this.addView(this.listenOnlyButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 51, 0.0F, 0.0F, 14.0F, 0.0F));
			this.listenOnlyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ModeSelector.this.onListenClick(v);
				}
			});
		}

		private void selectOption(int index) {
			// Re-selecting the current option does nothing. Otherwise the pill slides over 180ms
			// to 0 or one button width, and the subclass is notified immediately, without waiting
			// for the slide to finish.
			if (this.selectedOption != index) {
				this.selectedOption = index;
				if (this.selectAnimator != null) {
					this.selectAnimator.cancel();
				}
				(this.selectAnimator = new AnimatorSet()).playTogether(ObjectAnimator.ofFloat(this.selectionIndicator, View.TRANSLATION_X, new float[] { (this.selectedOption == 0) ? 0.0f : this.selectionIndicator.getMeasuredWidth() }));
				this.selectAnimator.setDuration(180L);
				this.selectAnimator.setInterpolator(CubicBezierInterpolator.EASE_OUT);
				this.selectAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						ModeSelector.this.selectAnimator = null;
					}
				});
				this.selectAnimator.start();
				this.onOptionSelected(this.selectedOption);
			}
		}

		public abstract void onOptionSelected(int option);

		public void onCanSpeakClick(View v) {
			this.selectOption(0);
		}

		public void onListenClick(View v) {
			this.selectOption(1);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Splits the width minus 28dp of side margins evenly. Example: 1000px at density 2
			// gives (1000 − 56) / 2 = 472, placing the right button at 28 + 472 = 500. Any running
			// slide is cancelled and the pill snaps into place.
			int width = (MeasureSpec.getSize(widthMeasureSpec) - AndroidUtilities.dp(28.0F)) / 2;
			this.canSpeakButton.getLayoutParams().width = width;
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.listenOnlyButton.getLayoutParams();
			layoutParams.width = width;
			layoutParams.leftMargin = AndroidUtilities.dp(14.0F) + width;
			layoutParams = (FrameLayout.LayoutParams)this.selectionIndicator.getLayoutParams();
			layoutParams.width = width;
			if (this.selectAnimator != null) {
				this.selectAnimator.cancel();
			}
			this.selectionIndicator.setTranslationX(((this.selectedOption == 0) ? 0.0f : layoutParams.width));
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private class GroupModeSelector extends ModeSelector {
		/**
		 * Relabels the copy button to match the option: 0 for the speaker link, 1 for the invite
		 * link. This follows the link that copyLink picks for the same index.
		 */
		@Override public void onOptionSelected(int option) {
			if (ShareSheet.this.copyLinkButton != null) {
				if (option == 0) {
					ShareSheet.this.copyLinkButton.setText(LocaleController.getString("VoipGroupCopySpeakerLink", R.string.VoipGroupCopySpeakerLink).toUpperCase());
				} else {
					ShareSheet.this.copyLinkButton.setText(LocaleController.getString("VoipGroupCopyInviteLink", R.string.VoipGroupCopyInviteLink).toUpperCase());
				}
			}
		}

		public GroupModeSelector(Context context) {
			super(context);
		}
	}

}
