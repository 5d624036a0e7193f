/*
 * Holds the file browser's list adapter, which passes context, data and delegate straight to the
 * base adapter, together with the name-and-path pair that each list row shows.
 */
package app.file.browser;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class FileAdapter extends TAdapter {

    public FileAdapter(Context context, List<?> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }

    /**
     * One browser row: FileViewHolder displays it and FileItemClickListener opens it. The name may
     * be one of the marker values rather than a real file name.
     */
    public static class FileItem {
        public String name;

        public String path;

        public FileItem(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
