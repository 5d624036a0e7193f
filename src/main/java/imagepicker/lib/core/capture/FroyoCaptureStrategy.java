package imagepicker.lib.core.capture;

import android.os.Environment;

import java.io.File;

/**
 * Album under the shared Pictures directory (API 8 and up).
 */
public class FroyoCaptureStrategy extends CaptureStrategy {
    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
