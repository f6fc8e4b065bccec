// Stand-in for the host app's BulletinFactory: makes the notices a fragment shows.
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

public class BulletinFactory {
    private final Context context;

    private BulletinFactory(Context context) {
        this.context = context;
    }

    public static BulletinFactory of(BaseFragment fragment) {
        return new BulletinFactory(fragment.getParentActivity());
    }

    public Bulletin createCopyLinkBulletin() {
        return new Bulletin(context, "Link copied to clipboard.");
    }
}
