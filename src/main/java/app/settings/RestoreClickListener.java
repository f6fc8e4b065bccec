/*
 * Carries a chosen backup file's name and path, plus the path of a tg_table.db beside it and
 * whether that file exists, and on a dialog tap hands itself to a RestoreRunnable run on the UI
 * thread.
 */
package app.settings;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;

class RestoreClickListener implements DialogInterface.OnClickListener
{
	final SettingsFragment fragment;
	final String fileName;
	final String filePath;
	final boolean tableExists;
	final String tablePath;
	
	RestoreClickListener(SettingsFragment fragment, String fileName, String filePath, boolean tableExists, String tablePath)
	{
		this.fragment = fragment;
		this.fileName = fileName;
		this.filePath = filePath;
		this.tableExists = tableExists;
		this.tablePath = tablePath;
	}

	@Override
    public void onClick(DialogInterface dialog, int whichButton)
	{
		AndroidUtilities.runOnUIThread(new RestoreRunnable(this));
	}
}
