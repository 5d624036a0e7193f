/*
 * Assigns each key a drawable from the icons table in turn and shows it through Glide. The map
 * remembers which icon each key received, so later calls with the same key reuse it. A new key
 * takes the next index, which wraps to zero at the end of the table.
 */
package app.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.chat.NimConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.HashMap;
import java.util.Map;

public class ImageLoadHelper {

    public static final int[] icons = new int[]{
    };

    public static Map<String, Integer> iconCache = new HashMap<>();
    public static int nextIconIndex = 0;

    public static void loadIconByKey(String key, ImageView iv, boolean isCircle) {
        if (iconCache.containsKey(key)) {
            showIcon(isCircle, iv, iconCache.get(key));
        } else {
            // Wrapping the index hands the icons out round-robin, so keys share icons once the
            // table runs out.
            if (nextIconIndex >= icons.length) {
                nextIconIndex = 0;
            }
            iconCache.put(key, icons[nextIconIndex]);
            showIcon(isCircle, iv, icons[nextIconIndex]);
            nextIconIndex++;
        }
    }

    public static void showIcon(boolean isCircle, ImageView iv, int id) {
        Context context = NimConfig.getAppContext();
        if (!isCircle) {
            // When isCircle is false, the resource id is loaded as it is.
            Glide.with(context).load(Integer.valueOf(id)).into(iv);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(context).load(Integer.valueOf(id));
            new RequestOptions();
            // When isCircle is true, the icon is loaded with a BlurTransformation applied.
            builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(5)));
            builder.into(iv);
        }
    }

}
