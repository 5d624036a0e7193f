/*
 * Handles a tap on a file browser row. It looks up the tapped FileItem by position in the
 * activity's item list, then opens the item if it is a directory or selects it if it is a file. If
 * the path is missing or unreadable, it shows a no-permission toast instead.
 */
package app.file.browser;

import android.view.View;
import android.widget.AdapterView;

import com.elronor.meimei.R;
import com.elronor.meimei.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.common.ToastHelper;

import java.io.File;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final FileBrowserActivity activity;

    public FileItemClickListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's item list directly, so that list must match the rows
        // the adapter shows, in the same order.
        final FileAdapter.FileItem item = (FileAdapter.FileItem) FileBrowserActivity.getFileItems(this.activity).get(position);

        final String path = item.getPath();
        final File file = new File(path);
        // A path that does not exist or cannot be read is neither opened nor selected.
        if(file.exists() && file.canRead()) {

            if (file.isDirectory()) {
                FileBrowserActivity.openDirectory(activity, path);
            } else {
                FileBrowserActivity.selectFile(activity, path);
            }

        } else {
            ToastHelper.showToast(activity, R.string.no_permission);
        }
    }
}
