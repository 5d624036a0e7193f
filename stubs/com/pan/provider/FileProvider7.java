// Stand-in for the FileProvider7 helper (com.pan.provider), not served: a content uri for a file,
// through the support FileProvider declared in the manifest with authority
// <package>.android7.fileprovider (paths in res/xml/file_paths.xml).
package com.pan.provider;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }
}
