/*
 * Lets the user pick the font file used for one font family (normal, bold, mono or italic) and
 * apply it app-wide. onFragmentCreate runs loadFonts first, which builds the FontItem list; each
 * item reads the stored path for the fragment's family to set its selected flag. createView then
 * shows that list through FontAdapter, which binds each FontCell to show the title and two sample
 * lines in the font itself. A tap goes to applyFont, which stores the path, clears the typeface
 * cache, posts interface-reload notifications and closes the fragment.
 */
package app.settings;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.B0_2;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import config.AppSettings;

public class FontSettingsFragment extends BaseFragment {

    /**
     * Built by loadFonts in onFragmentCreate, so it is non-null by the time the adapter counts or
     * binds rows.
     */
    private ArrayList<FontItem> fonts;
    private FontAdapter adapter;
    private RecyclerListView list;
    /**
     * Chooses which AppSettings key is read by FontItem and written by saveFontPath, and which
     * title the action bar shows.
     */
    private FontFamily fontFamily;

    public FontSettingsFragment(FontFamily fontFamily) {

        this.fontFamily = fontFamily;
    }


    /**
     * Maps a font asset path to its localized display name; any path not listed, including the
     * "default" entry, falls to the SuperFontDefault title. A switch on a String needs a non-null
     * path.
     */
    public static String getFontTitle(String path) {
        String key;
        int resId;
        switch (path) {
            case "fonts/custom/ravan-sans-1.ttf":
                key = "SuperFontIranSans1";
                resId = R.string.SuperFontIranSans1;
                break;
            case "fonts/custom/ravan-sans-2.ttf":
                key = "SuperFontIranSans2";
                resId = R.string.SuperFontIranSans2;
                break;
            case "fonts/custom/ravan-sans-3.ttf":
                key = "SuperFontIranSans3";
                resId = R.string.SuperFontIranSans3;
                break;
            case "fonts/custom/ravan-sans-4.ttf":
                key = "SuperFontIranSans4";
                resId = R.string.SuperFontIranSans4;
                break;
            case "fonts/custom/ravan-sans-5.ttf":
                key = "SuperFontIranSans5";
                resId = R.string.SuperFontIranSans5;
                break;

            case "fonts/custom/davat.ttf":
                key = "SuperFontDavat";
                resId = R.string.SuperFontDavat;
                break;
            case "fonts/custom/elham.ttf":
                key = "SuperFontElham";
                resId = R.string.SuperFontElham;
                break;
            case "fonts/custom/homa.ttf":
                key = "SuperFontHoma";
                resId = R.string.SuperFontHoma;
                break;
            case "fonts/custom/yekan-1.ttf":
                key = "SuperFontYekan1";
                resId = R.string.SuperFontYekan1;
                break;
            case "fonts/custom/yekan-2.ttf":
                key = "SuperFontYekan2";
                resId = R.string.SuperFontYekan2;
                break;
            case "fonts/custom/yekan-3.ttf":
                key = "SuperFontYekan3";
                resId = R.string.SuperFontYekan3;
                break;
            case "fonts/custom/vazir.ttf":
                key = "SuperFontVazir";
                resId = R.string.SuperFontVazir;
                break;
            case "fonts/custom/morvarid.ttf":
                key = "SuperFontMorvarid";
                resId = R.string.SuperFontMorvarid;
                break;


            case "fonts/custom/dast-sans-1.ttf":
                key = "SuperFontDastSans1";
                resId = R.string.SuperFontDastSans1;
                break;
            case "fonts/custom/dast-sans-2.ttf":
                key = "SuperFontDastSans2";
                resId = R.string.SuperFontDastSans2;
                break;
            case "fonts/custom/dast-sans-3.ttf":
                key = "SuperFontDastSans3";
                resId = R.string.SuperFontDastSans3;
                break;
            default:
                key = "SuperFontDefault";
                resId = R.string.SuperFontDefault;
                break;
        }
        return LocaleController.getString(key, resId);
    }

    /**
     * Does nothing if the fragment has no activity or layout, or if the tapped view is not a
     * FontCell; the position argument is not read, since the font comes from the cell's bound
     * item.
     */
    private void applyFont(Context context, View view, int pos) {
        if (getParentActivity() == null || parentLayout == null) {
            return;
        }


        if (view instanceof FontCell) {
            saveFontPath(((FontCell) view).getFont().path);
            // The stored path has just changed, so cached typefaces are dropped; later lookups
            // load them again instead of reusing a face for the old file.
            AndroidUtilities.typefaceCache.clear();
            Theme.E2(context);
            Theme.J0(context, false);
            // These global notifications come after the setting is written, so listeners that
            // rebuild their views read the new font path.
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.reloadInterface);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.updateInterfaces);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.dialogsNeedReload);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.didApplyNewTheme);
            parentLayout.k(false, false);
            LaunchActivity.A1.s3();
            // Closing here means the list is not rebound in place, so the new check mark is only
            // seen when the fragment is opened again.
            finishFragment();
        }


    }

    /**
     * Writes the chosen path under the key for this fragment's family; the four enum values each
     * have a case, so the default return only covers a value with no key.
     */
    private void saveFontPath(String path) {
        AppSettings.AppSettingKey appSettingKey;
        switch (fontFamily) {
            case NORMAL:
                appSettingKey = AppSettings.AppSettingKey.FontFamilyNormal;
                break;
            case MONO:
                appSettingKey = AppSettings.AppSettingKey.FontFamilyMono;
                break;
            case ITALIC:
                appSettingKey = AppSettings.AppSettingKey.FontFamilyItalic;
                break;
            case BOLD:
                appSettingKey = AppSettings.AppSettingKey.FontFamilyBold;
                break;
            default:
                return;
        }

        AppSettings.setString(appSettingKey, path);

    }


    /**
     * List order here is display order, with the "default" entry first; every FontItem reads the
     * stored setting in its constructor, so fontFamily must already be set, which the constructor
     * guarantees.
     */
    private void loadFonts() {
        fonts = new ArrayList<>();
        fonts.add(new FontItem(LocaleController.getString("SuperFontDefault", R.string.SuperFontDefault), "default"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontIranSans1", R.string.SuperFontIranSans1), "fonts/custom/ravan-sans-1.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontIranSans2", R.string.SuperFontIranSans2), "fonts/custom/ravan-sans-2.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontIranSans3", R.string.SuperFontIranSans3), "fonts/custom/ravan-sans-3.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontIranSans4", R.string.SuperFontIranSans4), "fonts/custom/ravan-sans-4.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontIranSans5", R.string.SuperFontIranSans5), "fonts/custom/ravan-sans-5.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontDastSans1", R.string.SuperFontDastSans1), "fonts/custom/dast-sans-1.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontDastSans2", R.string.SuperFontDastSans2), "fonts/custom/dast-sans-2.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontDastSans3", R.string.SuperFontDastSans3), "fonts/custom/dast-sans-3.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontYekan1", R.string.SuperFontYekan1), "fonts/custom/yekan-1.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontYekan2", R.string.SuperFontYekan2), "fonts/custom/yekan-2.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontYekan3", R.string.SuperFontYekan3), "fonts/custom/yekan-3.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontHoma", R.string.SuperFontHoma), "fonts/custom/homa.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontDavat", R.string.SuperFontDavat), "fonts/custom/davat.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontVazir", R.string.SuperFontVazir), "fonts/custom/vazir.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontElham", R.string.SuperFontElham), "fonts/custom/elham.ttf"));
        fonts.add(new FontItem(LocaleController.getString("SuperFontMorvarid", R.string.SuperFontMorvarid), "fonts/custom/morvarid.ttf"));
    }


    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // No default case: a family without a case leaves the action bar untitled.
        switch (fontFamily) {
            case NORMAL:
                actionBar.setTitle(LocaleController.getString("SuperSettingsFontFamilyNormal", R.string.SuperSettingsFontFamilyNormal));
                break;
            case MONO:
                actionBar.setTitle(LocaleController.getString("SuperSettingsFontFamilyMono", R.string.SuperSettingsFontFamilyMono));
                break;
            case ITALIC:
                actionBar.setTitle(LocaleController.getString("SuperSettingsFontFamilyItalic", R.string.SuperSettingsFontFamilyItalic));
                break;
            case BOLD:
                actionBar.setTitle(LocaleController.getString("SuperSettingsFontFamilyBold", R.string.SuperSettingsFontFamilyBold));
                break;
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only the back button id (-1) is handled, since no menu items are added.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        adapter = new FontAdapter(context);
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.q2(Theme.W6));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        list = new RecyclerListView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setVerticalScrollBarEnabled(false);
        list.setAdapter(adapter);
        frameLayout.addView(list, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // The click listener captures the createView context and passes it to applyFont for the
        // theme and font reload.
        list.setOnItemClickListener((view, position) -> applyFont(context, view, position));
        return fragmentView;
    }

    @Override
    public ArrayList getThemeDescriptions() {
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();

        // The text entries further down name FontCell fields as strings ("textView", "textView2",
        // "textView3", "checkImage"), so renaming those fields means updating these entries as
        // well.
        themeDescriptions.add(new ThemeDescription(list, ThemeDescription.u, new Class[]{FontCell.class}, null, null, null, Theme.a6));
        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.q, null, null, null, null, Theme.W6));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.q, null, null, null, null, Theme.n8));
        themeDescriptions.add(new ThemeDescription(list, ThemeDescription.F, null, null, null, null, Theme.n8));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.w, null, null, null, null, Theme.q8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.x, null, null, null, null, Theme.v8));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.y, null, null, null, null, Theme.o8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.Q, null, null, null, null, Theme.y8));

        themeDescriptions.add(new ThemeDescription(list, ThemeDescription.C, null, null, null, null, Theme.f6));
        themeDescriptions.add(new ThemeDescription(list, 0, new Class[]{View.class}, Theme.o0, null, null, Theme.Z6));

        themeDescriptions.add(new ThemeDescription(list, ThemeDescription.v, new Class[]{B0_2.class}, null, null, null, Theme.X6));

        themeDescriptions.add(new ThemeDescription(list, 0, new Class[]{FontCell.class}, new String[]{"textView"}, null, null, null, Theme.C6));
        themeDescriptions.add(new ThemeDescription(list, 0, new Class[]{FontCell.class}, new String[]{"textView2"}, null, null, null, Theme.w6));
        themeDescriptions.add(new ThemeDescription(list, 0, new Class[]{FontCell.class}, new String[]{"textView3"}, null, null, null, Theme.w6));

        themeDescriptions.add(new ThemeDescription(list, 0, new Class[]{FontCell.class}, new String[]{"checkImage"}, null, null, null, Theme.bh));

        return themeDescriptions;
    }

    /**
     * The list has to exist before createView attaches the adapter, because getItemCount reads
     * fonts.size().
     */
    @Override
    public boolean onFragmentCreate() {
        loadFonts();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Rebinds rows with the existing items; their selected flags stay as they were when loadFonts
     * ran, since the list is not rebuilt here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses a single view type: every row is a FontCell wrapped in a plain holder.
     */
    private class FontAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public FontAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontCell cell = (FontCell) holder.itemView;
            cell.bind(fonts.get(position), position != fonts.size() - 1);
            cell.setFontSelected(fonts.get(position).selected);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new FontCell(context);
            view.setBackgroundColor(Theme.q2(Theme.a6));
            return new RecyclerListView.Holder(view);
        }

    }

    /**
     * Lays out three single-line text views stacked at top margins 3, 30 and 52 dp, with a check
     * image centred vertically on the trailing side. In RTL the 23 and 71 dp side margins swap, so
     * the text always leaves 71 dp clear on the side where the check sits.
     */
    public class FontCell extends FrameLayout {
        private TextView textView;
        private TextView textView2;
        private TextView textView3;
        private ImageView checkImage;
        private boolean showDivider;
        private FontItem item;


        public FontCell(Context context) {
            super(context);
            // A FrameLayout skips its own drawing by default; this is needed for onDraw to paint
            // the divider.
            setWillNotDraw(false);
            textView = new ThemedTextView(context);
            textView.setTextColor(Theme.q2(Theme.f5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setLines(1);
            textView.setMaxLines(1);
            textView.setSingleLine(true);
            textView.setPadding(0, dp(8), 0, dp(8));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);

            // The title starts in the normal typeface and is replaced by the row's own font in
            // bind.
            AndroidUtilities.setNormalTypeface(textView);
            addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                    (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 71 : 23, 3, LocaleController.isRTL ? 23 : 71, 0));


            textView2 = new ThemedTextView(context);
            textView2.setTextColor(Theme.q2(Theme.n5));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView2.setLines(1);
            textView2.setMaxLines(1);
            textView2.setSingleLine(true);
            textView2.setPadding(0, dp(8), 0, dp(8));
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);

            addView(textView2, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                    (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 71 : 23, 30, LocaleController.isRTL ? 23 : 71, 0));


            textView3 = new ThemedTextView(context);
            textView3.setTextColor(Theme.q2(Theme.n5));
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView3.setLines(1);
            textView3.setMaxLines(1);
            textView3.setSingleLine(true);
            textView3.setPadding(0, dp(8), 0, dp(8));
            textView3.setEllipsize(TextUtils.TruncateAt.END);
            textView3.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);


            addView(textView3, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                    (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 71 : 23, 52, LocaleController.isRTL ? 23 : 71, 0));


            checkImage = new ImageView(context);
            // MULTIPLY tints the drawable with the theme colour also used by the checkImage theme
            // entry.
            checkImage.setColorFilter(new PorterDuffColorFilter(Theme.q2(Theme.bh), PorterDuff.Mode.MULTIPLY));
            checkImage.setImageResource(R.drawable.sticker_added);
            addView(checkImage, LayoutHelper.createFrame(19, 14, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 23, 0, 23, 0));
        }

        /**
         * All three lines are drawn in the item's own typeface, so the row previews the title and
         * two fixed sample sentences, one right-to-left and one in English, in that font.
         */
        public void bind(FontItem item, boolean div) {
            this.item = item;
            textView.setText(item.title);
            textView2.setText("سلام این یک متن آزمایشی برای این فونت است.");
            textView3.setText("Hello this is a test text for this font.");
            textView.setTypeface(AndroidUtilities.getTypeface(item.path));
            textView2.setTypeface(AndroidUtilities.getTypeface(item.path));
            textView3.setTypeface(AndroidUtilities.getTypeface(item.path));
            // Only stored here; the row height in onMeasure and the line in onDraw both read it on
            // the next layout and draw.
            showDivider = div;
        }

        public FontItem getFont() {
            return item;
        }


        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn on the bottom pixel row, which onMeasure adds as one extra pixel, and inset 20
            // dp from the leading edge (the right side in RTL).
            if (showDivider) {
                canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.o0);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is taken from the parent and height is fixed: 94 dp plus 1 pixel when a
            // divider is shown, whatever the children ask for.
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(94) + (showDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }

        public void setFontSelected(boolean selected) {
            // INVISIBLE keeps the image's space, so the text does not shift when the selection
            // changes.
            checkImage.setVisibility(selected ? VISIBLE : INVISIBLE);
        }

    }


    public enum FontFamily {
        NORMAL,
        BOLD,
        MONO,
        ITALIC
    }

    /**
     * Holds one list entry; selected is computed once in the constructor from the stored setting
     * and is not refreshed afterwards.
     */
    public class FontItem {
        public boolean selected;
        public String title, path;

        public FontItem(String title, String path) {
            this.title = title;
            this.path = path;
            AppSettings.AppSettingKey appSettingKey;
            switch (fontFamily) {
                case NORMAL:
                    appSettingKey = AppSettings.AppSettingKey.FontFamilyNormal;
                    break;
                case MONO:
                    appSettingKey = AppSettings.AppSettingKey.FontFamilyMono;
                    break;
                case ITALIC:
                    appSettingKey = AppSettings.AppSettingKey.FontFamilyItalic;
                    break;
                case BOLD:
                    appSettingKey = AppSettings.AppSettingKey.FontFamilyBold;
                    break;
                // Leaves selected false for a family with no key.
                default:
                    return;
            }
            // selected when this path is the one stored for the fragment's font family
            this.selected = AppSettings.getString(appSettingKey).equals(path);
        }
    }


}
