/*
 * Binds one file browser row. inflate looks up the icon and name views and decodes the directory
 * and file bitmaps, and refresh then fills those views from a FileItem. The root and parent marker
 * entries show as "/" and ".." with the directory icon. Other entries show their own name, with an
 * icon chosen by checking the path on disk.
 */
package app.file.browser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.netease.nim.uikit.common.adapter.TViewHolder;

import java.io.File;

import app.chat.NimConfig;

public class FileViewHolder extends TViewHolder {
    public TextView nameView;

    public ImageView iconView;

    public FileAdapter.FileItem item;

    public Bitmap directoryBitmap;

    public Bitmap fileBitmap;

    @Override
    public void inflate() {
        final Resources res = NimConfig.getAppContext().getResources();
        // Both bitmaps are decoded once per holder, so refresh can swap icons without decoding
        // again.
        directoryBitmap = BitmapFactory.decodeResource(res, R.drawable.directory);
        fileBitmap = BitmapFactory.decodeResource(res, R.drawable.file);

        this.iconView = (ImageView)view.findViewById(R.id.file_image);
        this.nameView = (TextView)view.findViewById(R.id.file_name);
    }

    @Override
    public void refresh(Object item) {
        // The row object must be a FileAdapter.FileItem; any other type throws ClassCastException
        // here.
        this.item = (FileAdapter.FileItem)item;

        final File file = new File(this.item.getPath());

        // "@1" marks the root entry, "@2" the parent directory entry
        if(this.item.getName().equals("@1")) {
            nameView.setText("/");
            iconView.setImageBitmap(directoryBitmap);

        } else if(this.item.getName().equals("@2")) {
            nameView.setText("..");
            iconView.setImageBitmap(directoryBitmap);

        } else {
            nameView.setText(this.item.getName());
            // isDirectory returns false for a path that does not exist, so such an entry gets the
            // file icon.
            if (file.isDirectory()) {
                iconView.setImageBitmap(directoryBitmap);

            } else {
                iconView.setImageBitmap(fileBitmap);

            }
        }
    }

    @Override
    public int getResId() {
        // The layout inflated for each row; it must contain the file_image and file_name views
        // that inflate looks up.
        return R.layout.file_browser_list_item;
    }
}
