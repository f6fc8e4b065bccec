// Stand-in for the host app's SideMenultItemAnimator: the drawer list's item animator; it can let rows draw outside the list while they move.
package org.telegram.ui.Components;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class SideMenultItemAnimator extends DefaultItemAnimator {
    private final RecyclerListView parent;

    public SideMenultItemAnimator(RecyclerListView parent) {
        this.parent = parent;
    }

    public void setShouldClipChildren(boolean clip) {
        parent.setClipChildren(clip);
    }
}
