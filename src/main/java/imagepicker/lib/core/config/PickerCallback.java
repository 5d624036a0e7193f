package imagepicker.lib.core.config;

import android.net.Uri;

import java.io.File;

/**
 * Implemented by the activity hosting ImagePickerFragment: hears selection, preview, camera and
 * crop events of the grid.
 */
public interface PickerCallback {
    void onCameraShot(File file);

    void onCropImage(Uri uri);

    void onPreviewChanged(int current, int total, boolean shown);

    void onImageSelected(String path);

    void onImageUnselected(String path);

    void onSingleImageSelected(String path);
}
