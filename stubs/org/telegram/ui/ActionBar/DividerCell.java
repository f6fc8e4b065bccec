// Stand-in for the host app's ActionBar.DividerCell: the action bar's menu, a row of icon items whose taps go to the bar's listener.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public class DividerCell extends LinearLayout {
    private final ActionBar parentActionBar;

    DividerCell(Context context, ActionBar actionBar) {
        super(context);
        setOrientation(HORIZONTAL);
        parentActionBar = actionBar;
    }

    /**
     * The item is a bare ImageView with no pressed-state background. The host's menu returns its
     * own selectable menu-item view here.
     */
    public View addItemWithWidth(int id, int icon, int width) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setColorFilter(Theme.getColor(Theme.key_actionBarDefaultIcon));
        item.setTag(id);
        item.setOnClickListener(v -> {
            if (parentActionBar.actionBarMenuOnItemClick != null) {
                parentActionBar.actionBarMenuOnItemClick.onItemClick(id);
            }
        });
        addView(item, new LayoutParams(width, AndroidUtilities.dp(56)));
        return item;
    }

    public View e(int id, int icon, int width) {
        return addItemWithWidth(id, icon, width);
    }
}
