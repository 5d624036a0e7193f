package imagepicker.lib.core.capture;

import java.io.File;

/**
 * Where the camera screen keeps its full-size photos.
 */
public abstract class CaptureStrategy {
    public abstract File getAlbumStorageDir(String albumName);
}
