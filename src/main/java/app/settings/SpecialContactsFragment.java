/*
 * Shows a settings screen listing special contacts stored in a local database, each row
 * summarising which change types are tracked for that contact. createView builds the list, an
 * empty-state label, a floating button that opens a user picker, and an action bar item that
 * deletes every row. The static createSpecialDialog reads one contact's record and lets the user
 * toggle six flags held in a shared Boolean list. It then inserts, updates or deletes the record
 * and reports back through SelectionCallback, whose handlers call reloadList to re-read every row.
 * Each database use is bracketed by openDatabase and close, and when the fragment below on the
 * stack is a TW, a custom transition hands the floating button over between the two screens with a
 * slide, a fade and a scale bounce.
 */
package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import config.AppSettings;
import app.contacts.SpecialContactsDbHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.Special;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.P3_2;
import org.telegram.ui.Cells.P_2;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieImageView;
import org.telegram.ui.EK;
import org.telegram.ui.TW;

/**
 * Holds the database helper, the list and the floating button state for the life of the view.
 * createView must run before reloadList, which uses the database, listView and emptyView that
 * createView assigns.
 */
public class SpecialContactsFragment extends BaseFragment {
    private final int kind = 1;
    private FrameLayout container;
    private SpecialsAdapter adapter;
    private ListView listView;
    private EmptyStateView emptyView;
    /**
     * Raw list of Special rows from getAllSpecials, replaced on every reload and handed to a fresh
     * adapter.
     */
    private ArrayList specials;
    /**
     * Created in createView with the view's context and opened and closed around each query rather
     * than kept open.
     */
    private SpecialContactsDbHelper database;

    private FrameLayout fabContainer;

    RLottieImageView fabIcon;
    /**
     * Bounce set currently running, if any. animateFabIcon cancels it before building a new one,
     * and FabAnimatorListener sets it back to null when it ends.
     */
    AnimatorSet fabAnimator;
    /**
     * Starts at -1 and is passed back to setAnimationInProgress so each call reuses and replaces
     * the stored token. FabAnimatorListener hands the same value to onAnimationFinish.
     */
    int notificationToken = -1;

    public SpecialContactsFragment() {
        super();
    }

    @Override
    public View createView(Context context) {

        // Must be created before reloadList runs at the end of this method.
        database = new SpecialContactsDbHelper(context);

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SpecialContacts", R.string.SpecialContacts));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back arrow; id 1 matches the delete item registered below.
                if (id == -1) {
                    finishFragment();
                } else {
                    if (id == 1){
                        showDeleteAllDialog(context);
                    }
                }
            }
        });

        // Registers the menu item under id 1, the same id the click handler checks before opening
        // the delete-all confirmation.
        actionBar.createMenu().e(1, R.drawable.msg_delete, AndroidUtilities.dp(42));

        fragmentView = new FrameLayout(context);
        fragmentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container = (FrameLayout) fragmentView;

        listView = new ListView(context);
        // Dividers are removed because each row adds its own separator view in getItemView.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        container.addView(listView);

        // The list was added without explicit params, so the container supplied default
        // FrameLayout params; they are widened here to fill the screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        listView.setLayoutParams(layoutParams);

        fabContainer = new FrameLayout(context);
        // The container is 76dp square, a 56dp icon plus 20dp of margin. It is pinned to the
        // bottom corner on the reading-end side, left in RTL and right otherwise, with a 4dp inset
        // on that side.
        container.addView(fabContainer, LayoutHelper.createFrame(56 + 20, 56 + 20, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM, LocaleController.isRTL ? 4 : 0, 0, LocaleController.isRTL ? 0 : 4, 0));
        fabContainer.setOnClickListener(v -> {
            // These flags go to the picker in its Bundle. Its selection callback routes the chosen
            // user into onUserSelected, which opens the types dialog for that user.
            Bundle args = new Bundle();
            args.putBoolean("destroyAfterSelect", true);
            args.putBoolean("returnAsResult", true);
            args.putBoolean("onlyUsers", true);
            args.putBoolean("allowSelf", false);
            final EK fragment = new EK(args);
            fragment.e0((user, s, selectFragment) -> onUserSelected(context, user, s, selectFragment));
            presentFragment(fragment);
        });

        fabIcon = new RLottieImageView(context);
        fabIcon.setScaleType(ImageView.ScaleType.CENTER);

        Drawable drawable = Theme.U2(AndroidUtilities.dp(56), Theme.q2(Theme.J9), Theme.q2(Theme.K9));

        fabIcon.setBackgroundDrawable(drawable);
        fabIcon.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.I9), PorterDuff.Mode.MULTIPLY));
        // The global preference picks the forward or reverse icon animation and defaults to
        // forward when it is unset.
        boolean viewAnimations = MessagesController.getGlobalMainSettings().getBoolean("view_animations", true);
        fabIcon.setAnimation(viewAnimations ? R.raw.write_contacts_fab_icon : R.raw.write_contacts_fab_icon_reverse, 52, 52);
        fabContainer.setContentDescription(LocaleController.getString("CreateNewContact", R.string.CreateNewContact));
        // A StateListAnimator uses the first state set that matches, so the pressed entry
        // (elevation 2dp to 4dp) must come before the empty set, which matches every state and
        // drops the elevation back from 4dp to 2dp.
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofFloat(fabIcon, View.TRANSLATION_Z, AndroidUtilities.dp(2), AndroidUtilities.dp(4)).setDuration(200));
        animator.addState(new int[]{}, ObjectAnimator.ofFloat(fabIcon, View.TRANSLATION_Z, AndroidUtilities.dp(4), AndroidUtilities.dp(2)).setDuration(200));
        fabIcon.setStateListAnimator(animator);
        // An oval outline of the icon's own 56dp size keeps the elevation shadow round.
        fabIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, AndroidUtilities.dp(56), AndroidUtilities.dp(56));
            }
        });
        // The 56dp icon sits inside the 76dp container with 10dp side margins and a 6dp top
        // margin.
        fabContainer.addView(fabIcon, LayoutHelper.createFrame(56, 56, Gravity.LEFT | Gravity.TOP, 10, 6, 10, 0));

        // Added after the list, so it draws on top of it; reloadList toggles its visibility by row
        // count.
        emptyView = new EmptyStateView(context);
        emptyView.setText(LocaleController.getString("SuperEmpty", R.string.SuperEmpty));
        emptyView.setTextColor(Theme.q2(Theme.f5));
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        emptyView.setTextSize(18);

        container.addView(emptyView);

        // The first load has to follow emptyView's creation because reloadList sets emptyView's
        // visibility.
        reloadList(context);

        // A row click opens the types dialog for that row's user; the dialog callback reloads the
        // list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onSpecialClick(context, parent, view, position, id);
        });

        // Shown on every view creation while AppSettings.showIntroDialogs is set.
        if (AppSettings.showIntroDialogs){
            new ConfirmDialog(getParentActivity(), R.drawable.drawable_menu_user_sp, "Special Contacts", "You can define audiences that are especially important to you and make it easier to reach them\nAlso, be informed about their online time soon.").show();
        }

        return fragmentView;
    }

    /**
     * Builds a dialog that edits one user's six flags. The stored record is read once up front,
     * and a user_id of 0 in it marks a user with no saved row: saveSpecial then inserts instead of
     * updating, and no Delete button is offered. OK writes the toggled flags, Cancel leaves the
     * database untouched, and Delete removes the row.
     */
    public static AlertDialog createSpecialDialog(final Context context, long userID, SelectionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString("SuperSpecialContactsTypes", R.string.SuperSpecialContactsTypes));
        builder.setMessage(LocaleController.getString("SuperSpecialContactsTypesInfo", R.string.SuperSpecialContactsTypesInfo));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        builder.setView(linearLayout);

        SpecialContactsDbHelper database = new SpecialContactsDbHelper(context);
        database.openDatabase();
        Special special = database.getSpecial(userID);
        database.close();

        // The index order is fixed: 0 online, 1 offline, 2 picture, 3 name, 4 username, 5 phone.
        // The titles below must follow the same order, and saveSpecial reads the flags back by
        // these indices.
        ArrayList<Boolean> values = new ArrayList<>();
        values.add(special.online);
        values.add(special.offline);
        values.add(special.picture);
        values.add(special.name);
        values.add(special.username);
        values.add(special.phone);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(LocaleController.getString("SuperTypeOnlineTitle", R.string.SuperTypeOnlineTitle));
        titles.add(LocaleController.getString("SuperTypeOfflineTitle", R.string.SuperTypeOfflineTitle));
        titles.add(LocaleController.getString("SuperTypePictureTitle", R.string.SuperTypePictureTitle));
        titles.add(LocaleController.getString("SuperTypeNameTitle", R.string.SuperTypeNameTitle));
        titles.add(LocaleController.getString("SuperTypeUsernameTitle", R.string.SuperTypeUsernameTitle));
        titles.add(LocaleController.getString("SuperTypePhoneTitle", R.string.SuperTypePhoneTitle));

        // The loop count comes from titles, so titles and values must both hold six entries.
        for (int i = 0; i < titles.size(); i++) {
            P3_2 checkCell = new P3_2(context, 1, 21, null);
            checkCell.setBackgroundDrawable(Theme.V2(false));
            checkCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            linearLayout.addView(checkCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
            // A copy is needed because the click lambda can only capture an effectively final
            // index.
            int finalI = i;
            checkCell.f(titles.get(i), null, values.get(finalI), false);
            checkCell.setTextColor(Theme.q2(Theme.f5));
            // A click flips the entry in the shared list only; nothing reaches the database until
            // OK is pressed.
            checkCell.setOnClickListener(v -> toggleTypeCell(values, finalI, v));
        }

        // The helper closed above is reopened inside saveSpecial or deleteSpecial when a button is
        // pressed.
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> saveSpecial(special, values, database, userID, callback, dialogInterface, i));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);

        // Delete is offered only for a user that already has a stored row.
        if (special.user_id != 0){
            builder.setNeutralButton(LocaleController.getString("Delete", R.string.Delete), (dialogInterface, i) -> deleteSpecial(database, userID, callback, dialogInterface, i));
        }
        return builder.create();
    }

    /**
     * Removes the user's row and reports false. Both callers' callbacks ignore the flag and reload
     * the list either way.
     */
    private static void deleteSpecial(SpecialContactsDbHelper database, long userID, SelectionCallback callback, DialogInterface dialogInterface, int i) {
        database.openDatabase();
        database.deleteSpecial(userID);
        database.close();
        callback.onResult(false);
    }

    /**
     * Plays the icon animation and, alongside it, a scale bounce on both fabIcon and the other
     * fragment's menuItem. The notification token taken here is released only by
     * FabAnimatorListener when the bounce ends.
     */
    private void animateFabIcon(AnimatorSet transitionSet, boolean create, RLottieImageView menuItem) {
        // The returned token is stored so FabAnimatorListener can finish the same token when the
        // bounce ends.
        notificationToken = getNotificationCenter().setAnimationInProgress(notificationToken, null);
        // Starts the slide and fade at the same moment the icon animation begins below.
        transitionSet.start();
        fabIcon.setAnimation(create ? R.raw.write_contacts_fab_icon : R.raw.write_contacts_fab_icon_reverse, 52, 52);
        fabIcon.playAnimation();

        // Cancelling a started AnimatorSet also fires its listeners' onAnimationEnd, so the old
        // FabAnimatorListener resets both scales before the new set replaces it.
        if (fabAnimator != null) {
            fabAnimator.cancel();
        }
        fabAnimator = new AnimatorSet();
        // each bounce step lasts a fixed fraction of the icon animation
        float duration = fabIcon.getAnimatedDrawable().getDuration();
        // Each step's start delay is the running sum of the earlier durations, so the steps play
        // one after another even though they are added with playTogether. For a 1000ms icon
        // animation on open, the six steps truncate to 127, 361, 212, 106, 106 and 85ms. They
        // start at 0, 127, 488, 700, 806 and 912, and the bounce ends at 997, which matches the
        // icon animation.
        long delay = 0;
        // On open the scale runs 1, 0.9, 1.06, 0.9, 1.03, 0.98 and back to 1. On close it runs 1,
        // 0.9, 1.06, 0.92, 1.02 and back to 1, over five steps. Both buttons follow the same
        // values so they move as one.
        if (create) {
            for (int a = 0; a < 6; a++) {
                final AnimatorSet animatorSet = new AnimatorSet();
                if (a == 0) {
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.0f, 0.9f));
                    animatorSet.setDuration((long) (0.12765957f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_OUT);
                } else if (a == 1) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 0.9f, 1.06f));
                    animatorSet.setDuration((long) (0.3617021f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 2) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.06f, 0.9f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.06f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.06f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.06f, 0.9f));
                    animatorSet.setDuration((long) (0.21276596f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 3) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 0.9f, 1.03f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 0.9f, 1.03f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 0.9f, 1.03f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 0.9f, 1.03f));
                    animatorSet.setDuration((long) (duration * 0.10638298f));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 4) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.03f, 0.98f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.03f, 0.98f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.03f, 0.98f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.03f, 0.98f));
                    animatorSet.setDuration((long) (duration * 0.10638298f));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 5) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 0.98f, 1f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 0.98f, 1f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 0.98f, 1f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 0.98f, 1f));
                    animatorSet.setDuration((long) (0.08510638f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_IN);
                }
                animatorSet.setStartDelay(delay);
                delay += animatorSet.getDuration();
                fabAnimator.playTogether(animatorSet);
            }
        } else {
            // For a 1000ms animation on close the steps last 194, 222, 194, 250 and 106ms. They
            // start at 0, 194, 416, 610 and 860, so the bounce ends at 966, slightly before the
            // icon animation.
            for (int a = 0; a < 5; a++) {
                final AnimatorSet animatorSet = new AnimatorSet();
                if (a == 0) {
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.0f, 0.9f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.0f, 0.9f));
                    animatorSet.setDuration((long) (0.19444445f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_OUT);
                } else if (a == 1) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 0.9f, 1.06f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 0.9f, 1.06f));
                    animatorSet.setDuration((long) (0.22222222f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 2) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.06f, 0.92f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.06f, 0.92f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.06f, 0.92f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.06f, 0.92f));
                    animatorSet.setDuration((long) (0.19444445f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 3) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 0.92f, 1.02f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 0.92f, 1.02f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 0.92f, 1.02f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 0.92f, 1.02f));
                    animatorSet.setDuration((long) (0.25f * duration));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_BOTH);
                } else if (a == 4) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(fabIcon, View.SCALE_X, 1.02f, 1f),
                            ObjectAnimator.ofFloat(fabIcon, View.SCALE_Y, 1.02f, 1f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_X, 1.02f, 1f),
                            ObjectAnimator.ofFloat(menuItem, View.SCALE_Y, 1.02f, 1f));
                    animatorSet.setDuration((long) (duration * 0.10638298f));
                    animatorSet.setInterpolator(CubicBezierInterpolator.EASE_IN);
                }
                animatorSet.setStartDelay(delay);
                delay += animatorSet.getDuration();
                this.fabAnimator.playTogether(animatorSet);
            }
        }
        // When the bounce ends the listener restores scale 1 on both views, even if the bounce
        // stopped partway.
        this.fabAnimator.addListener(new FabAnimatorListener(this, menuItem));
        this.fabAnimator.start();
    }

    /**
     * Maps the animated value v, from 0 to 1, to a slide of up to 48dp along X and an alpha of 1 -
     * v. For example, v = 0.5 gives a 24dp shift at half opacity.
     */
    private static void updateFabFrame(ValueAnimator animator, ViewGroup view, ValueAnimator val) {
        float v = (float) animator.getAnimatedValue();
        view.setTranslationX(AndroidUtilities.dp(48) * v);
        view.setAlpha(1.0f - v);
    }

    /**
     * Asks for confirmation before removing every row. OK runs deleteAllAndRefresh; Cancel does
     * nothing.
     */
    private void showDeleteAllDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("DeleteAll", R.string.DeleteAll));
        builder.setMessage(LocaleController.getString("SuperDeleteAllText", R.string.SuperDeleteAllText));
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> deleteAllAndRefresh(context, dialogInterface, i));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        AlertDialog dialog = builder.create();
        showDialog(dialog);
    }

    /**
     * Clears the rows through deleteAllForAccount and then rebuilds the list so the empty label
     * appears.
     */
    private void deleteAllAndRefresh(Context context, DialogInterface dialogInterface, int i) {
        database.openDatabase();
        database.deleteAllForAccount();
        database.close();
        reloadList(context);
    }

    private void onSpecialClick(Context context, AdapterView parent, View view, int position, long id) {
        // The list has a single section, so the click position indexes straight into the adapter's
        // rows.
        AlertDialog dialog = createSpecialDialog(getParentActivity(), adapter.getItem(position).user_id, result -> onContactsPicked(context, result));
        showDialog(dialog);
        TextView neutralButton = (TextView)dialog.C(DialogInterface.BUTTON_NEUTRAL);
    }

    private void onUserSelected(Context context, TLRPC.User user, String name, EK selectFragment) {
        // The picked user may already have a stored row; in that case the dialog opens preloaded
        // with the saved flags and offers Delete.
        AlertDialog dialog = createSpecialDialog(getParentActivity(), user.id, result -> onSelectionDone(context, result));
        showDialog(dialog);
        TextView view = (TextView)dialog.C(DialogInterface.BUTTON_NEUTRAL);
    }

    private void onSelectionDone(Context context, boolean result) {
        reloadList(context);
    }

    /**
     * Flips the flag in place in the list shared with the dialog, then pushes the new value back
     * into the clicked cell.
     */
    private static void toggleTypeCell(ArrayList values, int i, View v) {
        P3_2 cell = (P3_2) v;
        values.set(i, !(Boolean)values.get(i));
        cell.j((Boolean) values.get(i), true);
    }

    /**
     * Copies the six flags back by the index order fixed in createSpecialDialog. A user_id of 0
     * means no row exists, so the id is filled in and the record is inserted; otherwise the
     * existing row is updated. The callback then reports true.
     */
    private static void saveSpecial(Special special, ArrayList values, SpecialContactsDbHelper database, long userID, SelectionCallback callback, DialogInterface dialogInterface, int i) {
        special.online = (Boolean) values.get(0);
        special.offline = (Boolean) values.get(1);
        special.picture = (Boolean) values.get(2);
        special.name = (Boolean) values.get(3);
        special.username = (Boolean) values.get(4);
        special.phone = (Boolean) values.get(5);

        database.openDatabase();
        if (special.user_id == 0){
            special.user_id = userID;
            database.insertSpecial(special);
        } else{
            database.updateSpecial(special);
        }
        database.close();

        callback.onResult(true);
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. With zero rows the empty
     * label shows; with any rows it is hidden.
     */
    private void reloadList(Context context) {
        database.openDatabase();
        specials = database.getAllSpecials();
        database.close();

        adapter = new SpecialsAdapter(context, specials);
        listView.setAdapter(adapter);

        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }


    private void onContactsPicked(Context context, boolean result) {
        reloadList(context);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Returning true lets the fragment proceed to creation.
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the back arrow drawable again on every resume.
        updateBackButton();
    }

    private void updateBackButton() {
        Drawable backDrawable = getParentActivity().getResources().getDrawable(R.drawable.ic_ab_back);
        actionBar.setBackButtonDrawable(backDrawable);
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();

        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.q, null, null, null, null, Theme.a6));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.q, null, null, null, null, Theme.n8));
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.F, null, null, null, null, Theme.n8));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.w, null, null, null, null, Theme.q8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.x, null, null, null, null, Theme.v8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.y, null, null, null, null, Theme.o8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.R, null, null, null, null, Theme.x8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.Q, null, null, null, null, Theme.y8));

        return themeDescriptions;
    }

    @Override
    public AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        // Opening runs from 1 to 0, so the screen slides in from 48dp and fades in. Closing runs
        // from 0 to 1 and slides it out while it fades.
        ValueAnimator animator = isOpen ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        ViewGroup view = (ViewGroup) fragmentView.getParent();
        BaseFragment baseFragment = null;
        // The fragment below this one is second from the top of the stack.
        if (parentLayout.getFragmentStack().size() > 1) {
            baseFragment = parentLayout.getFragmentStack().get(parentLayout.getFragmentStack().size() - 2);
        }

        TW previousFragment = null;
        if (baseFragment instanceof TW) {
            previousFragment = (TW) baseFragment;
        }
        if (previousFragment == null) {
            return null;
        }
        RLottieImageView menuItem = previousFragment.Gc();
        View parent = menuItem.getParent() != null ? (View) menuItem.getParent() : null;
        if (fabContainer == null || parent == null || menuItem.getVisibility() != View.VISIBLE) {
            return null;
        }

        // If either button sits more than 4dp off its resting vertical position, the two would not
        // line up for the handoff.
        if (Math.abs(parent.getTranslationY()) > AndroidUtilities.dp(4) || Math.abs(fabContainer.getTranslationY()) > AndroidUtilities.dp(4)) {
            return null;
        }

        // The lower fragment's button is hidden while fabIcon stands in for it.
        menuItem.setVisibility(View.GONE);
        if (isOpen) {
            // The set only starts 50ms later, so the view starts transparent to avoid a frame of
            // the full screen before the fade begins.
            view.setAlpha(0.0f);
        }

        animator.addUpdateListener(valueAnimator -> updateFabFrame(animator, view, valueAnimator));

        // Moving the button into the parent's parent keeps it out of the slide and fade applied to
        // view.
        if (fabContainer != null) {
            ((ViewGroup) fragmentView).removeView(fabContainer);
            ((FrameLayout) view.getParent()).addView(fabContainer);
        }

        animator.setDuration(150);
        animator.setInterpolator(new DecelerateInterpolator(1.5f));
        AnimatorSet animatorSet = new AnimatorSet();

        // At the end the button is put back into fragmentView and the lower button shown again. On
        // close, the lower button plays the reverse animation from fabIcon's current frame so the
        // motion continues unbroken. The callback runs in every case.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fabContainer != null) {
                    if (fabContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fabContainer.getParent()).removeView(fabContainer);
                    }
                    ((ViewGroup) fragmentView).addView(fabContainer);
                    menuItem.setVisibility(View.VISIBLE);
                    if (!isOpen) {
                        menuItem.setAnimation(R.raw.write_contacts_fab_icon_reverse, 52, 52);
                        menuItem.getAnimatedDrawable().setCurrentFrame(fabIcon.getAnimatedDrawable().getCurrentFrame());
                        menuItem.playAnimation();
                    }
                }
                callback.run();
            }
        });
        animatorSet.playTogether(animator);
        // animateFabIcon starts the returned set on the UI thread after 50ms; isOpen becomes its
        // create flag, which picks the bounce shape.
        AndroidUtilities.runOnUIThread(() -> animateFabIcon(animatorSet, isOpen, menuItem), 50);
        return animatorSet;
    }

    /**
     * Holds the fragment and the other screen's button, so both can be reset when a bounce
     * finishes.
     */
    static class FabAnimatorListener extends AnimatorListenerAdapter {
        private final SpecialContactsFragment fragment;
        private final RLottieImageView fab;

        FabAnimatorListener(SpecialContactsFragment fragment, RLottieImageView fab) {
            this.fragment = fragment;
            this.fab = fab;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.fabIcon.setScaleX(1.0f);
            fragment.fabIcon.setScaleY(1.0f);
            fab.setScaleX(1.0f);
            fab.setScaleY(1.0f);
            // With the field cleared, the next animateFabIcon has nothing to cancel.
            fragment.fabAnimator = null;
            fragment.getNotificationCenter().onAnimationFinish(fragment.notificationToken);
        }
    }

    /**
     * Presents the rows as one section. getItemView ignores the passed-in view and builds a new
     * row on every call.
     */
    public class SpecialsAdapter extends BaseSectionsAdapter {
        private Context context;
        private ArrayList specials;
        /**
         * Overwritten for every row built, so it only refers to the most recent row.
         */
        private TextView summaryView;

        public SpecialsAdapter(Context context, ArrayList specials) {
            super();
            this.specials = specials;
            this.context = context;
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getCountForSection(int section) {
            return specials.size();
        }

        @Override
        public Object getItem(int section, int position) {
            // The section is ignored because there is only one.
            return specials.get(position);
        }

        @Override
        public int getItemViewType(int section, int position) {
            return 0;
        }

        @Override
        public boolean isRowEnabled(int section, int row) {
            return true;
        }

        @Override
        public View getSectionHeaderView(int section, View view, ViewGroup parent) {
            return null;
        }


        /**
         * The typed lookup onSpecialClick uses to read a row's user_id.
         */
        @Override
        public Special getItem(int position) {
            return (Special) specials.get(position);
        }

        @Override
        public View getItemView(int section, int position, View view, ViewGroup parent) {
            // Each row stacks a user cell, a right-aligned summary line and a separator.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout summaryLayout = new RelativeLayout(context);
            // These paddings are raw pixels, not dp.
            summaryLayout.setPadding(20, 0, 20, 0);

            summaryView = new EmptyStateView(context);
            summaryView.setPadding(20, 0, 20, 0);
            summaryView.setGravity(Gravity.RIGHT);
            summaryView.setTextColor(Theme.q2(Theme.b9));
            summaryView.setTextSize(14);

            Special item = (Special) specials.get(position);

            String typesTitle = LocaleController.getString("SuperSpecialContactsTypes", R.string.SuperSpecialContactsTypes);
            String onlineTitle = LocaleController.getString("SuperTypeOnline", R.string.SuperTypeOnline);
            String offlineTitle = LocaleController.getString("SuperTypeOffline", R.string.SuperTypeOffline);
            String pictureTitle = LocaleController.getString("SuperTypePicture", R.string.SuperTypePicture);
            String nameTitle = LocaleController.getString("SuperTypeName", R.string.SuperTypeName);
            String usernameTitle = LocaleController.getString("SuperTypeUsername", R.string.SuperTypeUsername);
            String phoneTitle = LocaleController.getString("SuperTypePhone", R.string.SuperTypePhone);

            // Each enabled flag adds its label followed by ", ". With only online and phone set
            // the text ends "<types>: <online>, <phone>, " and the last two characters are cut.
            // With no flags set it still ends in ": ", so the empty label is appended.
            String summary = typesTitle + ": ";
            if (item.online){
                summary += onlineTitle + ", ";
            }
            if (item.offline){
                summary += offlineTitle + ", ";
            }
            if (item.picture){
                summary += pictureTitle + ", ";
            }
            if (item.name){
                summary += nameTitle + ", ";
            }
            if (item.username){
                summary += usernameTitle + ", ";
            }
            if (item.phone){
                summary += phoneTitle + ", ";
            }
            if (summary.endsWith(", ")) {
                summary = summary.substring(0, summary.length() - 2);
            }else if (summary.endsWith(": ")){
                String empty = LocaleController.getString("SuperEmpty", R.string.SuperEmpty);
                summary += empty;
            }
            summaryView.setText(summary);

            summaryLayout.addView(summaryView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));

            // The user is looked up by the row's id in the currently selected account.
            TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(item.user_id);
            UserCell userCell = new UserCell(context, 5, 1  , false);

            layout.addView(userCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            layout.addView(summaryLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            layout.addView(new P_2(context), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

            userCell.setColors(-5723992, -12876608);
            userCell.setData(user, null, null, 0);

            return layout;
        }
    }

    /**
     * Reports true after a save and false after a delete.
     */
    public interface SelectionCallback {
        void onResult(boolean recreate);
    }
}
