package image.picker.core.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads the picker's images into its views; kept in the (Serializable) picker config.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, ImageView imageView, String path);

    void displayThumbnail(Context context, int size, int placeholderRes, ImageView imageView, String path);
}
