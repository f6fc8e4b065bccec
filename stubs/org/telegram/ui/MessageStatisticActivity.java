// Stand-in for the host app's MessageStatisticActivity: the statistics page of one message (no server, so no figures).
package org.telegram.ui;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

public class MessageStatisticActivity extends BaseFragment {
    public MessageStatisticActivity(MessageObject message) {
    }
}
