// Stand-in for youth Banner 1.x (com.youth.banner), not served: the loader a Banner asks for one
// view per image and then to show the image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
