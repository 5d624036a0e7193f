/*
 * Loads picker images from file paths through Glide: displayImage loads the whole picture tied to
 * the activity, and displayThumbnail loads a square, center-cropped thumbnail that shows the
 * placeholder resource until it is ready.
 */
package image.picker.core.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Picker images through Glide: full size for the preview, square thumbnails for the grid.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path) {
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void displayThumbnail(Context context, int size, int placeholderRes, ImageView imageView, String path) {
        // Decoding at size by size pixels keeps each grid thumbnail small in memory.
        Glide.with(context).load(new File(path))
                .apply(new RequestOptions().override(size, size).centerCrop().placeholder(placeholderRes))
                .into(imageView);
    }
}
