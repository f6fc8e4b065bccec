/*
 * Bottom sheet that shows an icon row with the given title and resource id, the hint text below
 * it, and one button that dismisses the sheet. All views are built in the constructor, stacked in
 * a vertical LinearLayout and wrapped in a ScrollView so a long hint can scroll; show only
 * delegates to BottomSheet.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.q3_2;
import org.telegram.ui.Cells.s2_2;
import org.telegram.ui.Components.LayoutHelper;

public class ConfirmDialog extends BottomSheet {

    TextView okButton;

    public ConfirmDialog(Context context, int resourceId, String title, String hint) {
        super(context, false);

        setOpenNoDelay(true);
        fixNavigationBar();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        View spacer = new FrameLayout(context);
        // The spacer has no children, so with WRAP_CONTENT its height is zero and only its margins
        // count: 10dp above plus 10dp below leaves a 20dp gap before the title row.
        linearLayout.addView(spacer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.NO_GRAVITY, 21, 10, 21, 10));

        s2_2 cell = new s2_2(context);
        cell.setBackground(Theme.N2(Theme.q2(Theme.f6), 100, 0));
        // The value is an empty string, so the row carries only the title and icon.
        cell.setTextAndValueAndIcon(title, "", resourceId, true);
        linearLayout.addView(cell);

        q3_2 hintView = new q3_2(context);
        hintView.setTextColor(Theme.q2(Theme.u6));
        hintView.setText(hint);
        linearLayout.addView(hintView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        okButton = new TextView(context);
        okButton.setLines(1);
        okButton.setSingleLine(true);
        okButton.setEllipsize(TextUtils.TruncateAt.END);
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(Theme.q2(Theme.gh));
        okButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        okButton.setText("ok");
        okButton.setOnClickListener(v -> dismiss());
        // The button is 48dp tall, with 16dp side margins and 15dp above and below.
        linearLayout.addView(okButton, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.NO_GRAVITY, 16, 15, 16, 15));
        
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);

        setCustomView(scrollView);

        okButton.setTextColor(Theme.q2(Theme.gh));
        okButton.setBackground(Theme.d3(AndroidUtilities.dp(6), Theme.q2(Theme.n8), Theme.q2(Theme.K9)));
    }

    @Override
    public void show() {
        super.show();
    }
}
