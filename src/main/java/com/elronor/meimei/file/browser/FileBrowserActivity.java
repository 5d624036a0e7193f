/*
 * A file picker that lists directories on external storage in a ListView, starting at the storage
 * root. openDirectory rebuilds the item list the adapter is built on, and FileItemClickListener
 * handles taps. selectFile ends the screen with the chosen path as its result. The activity also
 * serves as the adapter's delegate, with one view holder type for every row.
 */
package com.elronor.meimei.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.elronor.meimei.R;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.file.browser.FileAdapter;
import app.file.browser.FileItemClickListener;
import app.file.browser.FileViewHolder;

/**
 * 文件浏览: lists a directory ("@1" = the root, "@2" = the parent, then its entries by name); a tapped
 * directory opens, a tapped file is returned as EXTRA_DATA_PATH.
 */
public class FileBrowserActivity extends AppCompatActivity implements TAdapterDelegate {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    /**
     * Top of the browsable tree. openDirectory compares paths to it by string equality, so the
     * same directory written differently, such as with a trailing slash, counts as below the root.
     */
    public String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Shared with the adapter, which is built on this list.
     */
    public List<FileAdapter.FileItem> fileItems = new ArrayList<>();
    public FileAdapter adapter;

    /**
     * The picked path comes back to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        ListView listView = findViewById(R.id.file_list);
        adapter = new FileAdapter(this, fileItems, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FileItemClickListener(this));
        openDirectory(this, rootPath);
    }

    public static List<FileAdapter.FileItem> getFileItems(FileBrowserActivity activity) {
        return activity.fileItems;
    }

    /**
     * Rebuilds the list in place, then tells the adapter.
     */
    public static void openDirectory(FileBrowserActivity activity, String path) {
        activity.fileItems.clear();
        if (!path.equals(activity.rootPath)) {
            activity.fileItems.add(new FileAdapter.FileItem("@1", activity.rootPath));
            // Parent of the opened path, e.g. "/sdcard/Music" gives "/sdcard".
            activity.fileItems.add(new FileAdapter.FileItem("@2", new File(path).getParent()));
        }
        // listFiles returns null when the path isn't a readable directory; only the navigation
        // rows remain then.
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Files sort by pathname, char by char, so "Zeta" comes before "alpha".
            Arrays.sort(files);
            for (File file : files) {
                if (!file.isHidden()) {
                    activity.fileItems.add(new FileAdapter.FileItem(file.getName(), file.getPath()));
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    public static void selectFile(FileBrowserActivity activity, String path) {
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, path));
        activity.finish();
    }

    /**
     * One row type, FileViewHolder, for every position, and every row is enabled.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return FileViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return true;
    }
}
