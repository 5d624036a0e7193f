package imagepicker.lib.core.capture;

import android.os.Environment;

import java.io.File;

/**
 * Album under DCIM on the external storage root (before API 8).
 */
public class LegacyCaptureStrategy extends CaptureStrategy {
    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStorageDirectory(), "dcim/" + albumName);
    }
}
