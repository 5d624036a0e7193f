// Stands in for the IM SDK's files: one directory per kind under the SDK's storage root.
package com.netease.nimlib.impl;

import android.content.Context;

import java.io.File;

public final class Storage {
    public static final String FILE = "file";
    public static final String NOS = "nos";
    public static final String LUCENE = "lucene";

    private static File root;

    static void init(Context context, String rootPath) {
        root = rootPath != null ? new File(rootPath) : new File(context.getCacheDir(), "nim");
    }

    public static File dir(String kind) {
        if (root == null) {
            throw new IllegalStateException("the IM SDK is not initialised");
        }
        File dir = new File(root, kind);
        dir.mkdirs();
        return dir;
    }

    static long size(File file, long start, long end) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += size(child, start, end);
                }
            }
            return total;
        }
        return inRange(file, start, end) ? file.length() : 0;
    }

    static void delete(File file, long start, long end) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delete(child, start, end);
                    child.delete();
                } else if (inRange(child, start, end)) {
                    child.delete();
                }
            }
        }
    }

    private static boolean inRange(File file, long start, long end) {
        if (start == 0 && end == 0) {
            return true;
        }
        long modified = file.lastModified();
        return modified >= start && (end == 0 || modified <= end);
    }
}
