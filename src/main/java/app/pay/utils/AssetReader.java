package app.pay.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.ui.toast.AppContextHolder;

/**
 * Reads a text file from the app's assets.
 */
public class AssetReader {

    /** The whole asset as UTF-8 text; "" when it cannot be read. */
    public static String readAsset(String fileName) {
        try (InputStream in = AppContextHolder.getAppContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
