// Stand-in for the host app's Theme: one light theme; colour keys, their readable colours and the drawables built from them.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;

public class Theme {
    /** Colours by key: each key is its colour's index. */
    private static final ArrayList<Integer> colors = new ArrayList<>();

    private static int key(int color) {
        colors.add(color);
        return colors.size() - 1;
    }

    public static final int key_windowBackgroundWhite = key(0xffffffff);
    public static final int key_windowBackgroundGrayShadow = key(0xffe1e1e1);
    public static final int key_windowBackgroundWhiteBlueText4 = key(0xff2f7fc0);
    public static final int key_actionBarDefault = key(0xff527da3);
    public static final int key_actionBarDefaultIcon = key(0xffffffff);
    public static final int key_actionBarDefaultTitle = key(0xffffffff);
    public static final int key_actionBarDefaultSelector = key(0x2fffffff);
    public static final int key_actionBarDefaultSearch = key(0xffffffff);
    public static final int key_actionBarDefaultSearchPlaceholder = key(0x88ffffff);
    public static final int key_listSelector = key(0x0f000000);
    public static final int key_dialogBackground = key(0xffffffff);
    public static final int key_dialogTextBlack = key(0xff222222);
    public static final int key_dialogTextBlue = key(0xff2f7fc0);
    public static final int key_dialogTextBlue2 = key(0xff2f7fc0);
    public static final int key_dialogShadowLine = key(0x12000000);
    public static final int key_dialogScrollGlow = key(0xfff5f6f7);
    public static final int key_dialogSearchBackground = key(0xfff0f2f4);
    public static final int key_dialogSearchIcon = key(0xff7d7d7d);
    public static final int key_dialogSearchHint = key(0xff7d7d7d);
    public static final int key_dialogRoundCheckBox = key(0xff2f7fc0);
    public static final int key_dialogRoundCheckBoxCheck = key(0xffffffff);
    public static final int key_dialogRadioBackground = key(0xff9e9e9e);
    public static final int key_dialogRadioBackgroundChecked = key(0xff2f7fc0);
    public static final int key_dialogFloatingButton = key(0xff2f7fc0);
    public static final int key_dialogFloatingButtonPressed = key(0xff24669c);
    public static final int key_dialogFloatingIcon = key(0xffffffff);
    public static final int key_voipgroup_nameText = key(0xff222222);
    public static final int key_voipgroup_searchText = key(0xff222222);
    public static final int key_voipgroup_searchPlaceholder = key(0xff7d7d7d);
    public static final int key_voipgroup_searchBackground = key(0xfff0f2f4);
    public static final int key_voipgroup_mutedIcon = key(0xff7d7d7d);
    public static final int key_voipgroup_inviteMembersBackground = key(0xff2f7fc0);
    public static final int key_emptyListPlaceholder = key(0xff7d7d7d);
    public static final int key_hintText = key(0xff5f5f5f);
    public static final int key_versionText = key(0xff7d7d7d);
    public static final int key_buttonBackground = key(0xff2f7fc0);

    /** The shadow rows' tint. */
    public static final int dividerKey = key_windowBackgroundGrayShadow;
    public static final int X6 = dividerKey;
    public static final int a6 = key_windowBackgroundWhite;
    public static final int n8 = key_actionBarDefault;
    public static final int q8 = key_actionBarDefaultIcon;
    public static final int v8 = key_actionBarDefaultTitle;
    public static final int o8 = key_actionBarDefaultSelector;
    public static final int x8 = key_actionBarDefaultSearch;
    public static final int y8 = key_actionBarDefaultSearchPlaceholder;
    public static final int f6 = key_listSelector;
    public static final int W6 = key(0xfff0f0f0);
    public static final int m9 = key(0xffffffff);
    public static final int Yd = key(0xffffffff);
    public static final int Zd = key(0xff7d7d7d);
    public static final int Z6 = key(0xffd9d9d9);
    public static final int S8 = key(0xff222222);
    public static final int C6 = key(0xff222222);
    public static final int f5 = key(0xff222222);
    public static final int b9 = key(0xff6f6f6f);
    public static final int n5 = key(0xff6f6f6f);
    public static final int w6 = key(0xff7d7d7d);
    public static final int u6 = key(0xff6f6f6f);
    public static final int gh = key(0xffffffff);
    public static final int K9 = key(0xff3f6a8f);
    public static final int J9 = key(0xff2f7fc0);
    public static final int I9 = key(0xffffffff);
    public static final int bh = key(0xff2f7fc0);
    public static final int dh = key(0xff2f7fc0);
    public static final int R8 = key(0xffffffff);
    public static final int Q8 = key(0xff4ca85b);

    /** The divider paint. */
    public static final Paint o0 = new Paint();

    static {
        o0.setColor(getColor(Z6));
    }

    /** Supplies colours in place of the theme's; the stand-in has one theme. */
    public interface ResourcesProvider {
    }

    public static int getColor(int key) {
        return colors.get(key);
    }

    public static int q2(int key) {
        return getColor(key);
    }

    /** The drawable resource tinted with the key's colour. */
    public static Drawable getThemedDrawable(Context context, int resId, int key) {
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    public static Drawable F1(Context context, int resId, int key) {
        return getThemedDrawable(context, resId, key);
    }

    /** The chat wallpaper: a plain colour. */
    public static Drawable v() {
        return new ColorDrawable(0xffdfe6ec);
    }

    public static Drawable createRoundRectDrawable(int rad, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(rad);
        drawable.setColor(color);
        return drawable;
    }

    private static Drawable oval(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        drawable.setColor(color);
        return drawable;
    }

    private static Drawable pressable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        return drawable;
    }

    public static Drawable createSimpleSelectorCircleDrawable(int size, int color, int pressedColor) {
        return pressable(oval(size, color), oval(size, pressedColor));
    }

    public static Drawable U2(int size, int color, int pressedColor) {
        return createSimpleSelectorCircleDrawable(size, color, pressedColor);
    }

    /** A rounded button background in two colours, normal and pressed. */
    public static Drawable d3(int rad, int color, int pressedColor) {
        return pressable(createRoundRectDrawable(rad, color), createRoundRectDrawable(rad, pressedColor));
    }

    public static Drawable createSelectorWithBackgroundDrawable(int backgroundColor, int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(backgroundColor), null);
    }

    /** A ripple of the colour; the host's mask types are not told apart here. */
    public static Drawable createSelectorDrawable(int color, int maskType) {
        return new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(0xffffffff));
    }

    /** A ripple of the colour whose top and bottom corners have these radii. */
    public static Drawable N2(int color, int topRad, int bottomRad) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(0xffffffff);
        mask.setCornerRadii(new float[]{topRad, topRad, topRad, topRad, bottomRad, bottomRad, bottomRad, bottomRad});
        return new RippleDrawable(ColorStateList.valueOf(color), null, mask);
    }

    /** A list row's selector, over white when whiteBackground. */
    public static Drawable V2(boolean whiteBackground) {
        return createSelectorWithBackgroundDrawable(whiteBackground ? getColor(key_windowBackgroundWhite) : 0, getColor(key_listSelector));
    }

    /** The host builds its shared paints here; the stand-in keeps none that depend on fonts. */
    public static void createResources(Context context) {
    }

    /** The host rebuilds its dialog-list paints after a font change; nothing to rebuild here. */
    public static void E2(Context context) {
    }

    /** The host rebuilds its chat paints after a font change; nothing to rebuild here. */
    public static void J0(Context context, boolean fontsOnly) {
    }
}
