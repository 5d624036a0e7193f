// Stands in for the IM SDK's JS-bridge Base64 helper.
package com.netease.nimlib.jsbridge.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Base64 {
    /** The file's bytes in Base64 without line breaks, or null if it can't be read. */
    public static String encodeFile(String path) {
        try {
            return android.util.Base64.encodeToString(Files.readAllBytes(new File(path).toPath()),
                    android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
