package org.telegram.ui.Adapters;

import static org.junit.Assert.assertTrue;

import app.settings.SettingsFragment;
import app.settings.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerAccountsAdapterTest {

    @Test
    public void launcherShowsTheDrawerAndOpensSettingsFromIt() {
        LaunchActivity activity = Ui.launch();
        assertTrue(Ui.texts(activity.drawerList).contains("Contacts changes"));
        int settingsRow = -1;
        for (int i = 0; i < activity.drawerAdapter.getItemCount(); i++) {
            if (activity.drawerAdapter.getItemIdAt(i) == 14) settingsRow = i;
        }
        Ui.click(activity.drawerList, settingsRow);
        assertTrue(Ui.top(activity) instanceof SettingsFragment);
    }
}
