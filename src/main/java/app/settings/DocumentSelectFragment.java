/*
 * Builds a restore picker: initRows scans the backup folder on external storage, keeps the files
 * whose names end in a wanted extension and adds one row per file, and a tap returns that file's
 * path. The files list and the base class's rows are filled together in the same order, so a row
 * position is also the index of its file. The caller sets the extensions and the delegate before
 * the view is built.
 */
package app.settings;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.p4_2;

/**
 * Lists the backups in the backup folder of external storage whose names end in fileExtension or one of
 * fileExtensions; a tap closes the page and hands [path] to the delegate.
 */
public class DocumentSelectFragment extends BaseSettingsFragment {

    public interface SelectListener {
        void startDocumentSelectActivity();

        void onDocumentsSelected(DocumentSelectFragment fragment, ArrayList<String> paths);
    }

    public String fileExtension;
    public String[] fileExtensions;
    private final ArrayList<File> files = new ArrayList<>();
    private SelectListener delegate;

    public void setDelegate(SelectListener delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("RestoreData", R.string.RestoreData);
    }

    @Override
    protected void initRows() {
        super.initRows();
        files.clear();
        // listFiles returns null when the folder is missing or unreadable; the page then has no
        // rows.
        File[] all = new File(Environment.getExternalStorageDirectory() + "/Telegram").listFiles();
        if (all == null) {
            return;
        }
        // Files sort by path name, so the rows appear in name order.
        Arrays.sort(all);
        for (File file : all) {
            if (file.isFile() && matches(file.getName())) {
                files.add(file);
                addRow(file.getAbsolutePath());
            }
        }
    }

    private boolean matches(String name) {
        // A name matching the single extension or any in the array is kept; with both null no file
        // matches.
        if (fileExtension != null && name.endsWith(fileExtension)) {
            return true;
        }
        if (fileExtensions != null) {
            for (String extension : fileExtensions) {
                if (name.endsWith(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onItemClick(View view, int position, float x, float y) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(files.get(position).getAbsolutePath());
        // The page closes first, and the delegate then gets a one-element list with the tapped
        // file's absolute path; startDocumentSelectActivity is not called here.
        finishFragment();
        if (delegate != null) {
            delegate.onDocumentsSelected(this, paths);
        }
    }

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new BaseListAdapter(context) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((p4_2) holder.itemView).b(files.get(position).getName(), "", true);
            }
        };
    }
}
