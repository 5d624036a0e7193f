/*
 * Image loader for the banner view that builds plain image views and shows each banner item by
 * reading its path as a URI.
 */
package app.media.picker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    public View b(Context context) {
        return createImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other object fails the cast.
        Uri uri = Uri.parse((String) path);
        // The URI is set on the view directly first, and then Glide loads the same URI into it.
        imageView.setImageURI(uri);
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
