/*
 * Restores the backup held by its RestoreClickListener according to the last dot-separated part of
 * the file name: xml goes to restorePreferences, db goes to restoreDatabase, and anything else is
 * ignored.
 */
package app.settings;

import config.AppSettings;

import org.telegram.messenger.ApplicationLoader;

class RestoreRunnable implements Runnable
{
	final RestoreClickListener listener;
	
	RestoreRunnable(RestoreClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		// the file extension decides which kind of backup is restored
		String[] nameParts = listener.fileName.split("\\.");
		String extension = nameParts[nameParts.length - 1];
		if (extension == null) return;
		if (extension.contains("xml"))
		{
			// Only a result of 4 continues. When a tg_table.db sits beside the xml, the restart
			// waits for a second dialog that offers that database.
			if (AppSettings.restorePreferences(listener.fragment.getParentActivity(), listener.filePath, "fibro") != 4) return;
			if (listener.tableExists)
			{
				listener.fragment.showRestoreDialog(listener.tablePath);
				return;
			}
		}
		else if (!extension.contains("db") || AppSettings.restoreDatabase(listener.fragment.getParentActivity(), listener.filePath, "tg_table") != 4)
			return;
		AppSettings.restartApp(ApplicationLoader.applicationContext);
	}		
}
