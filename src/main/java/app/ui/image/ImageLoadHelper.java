package app.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.chat.NimConfig;

import d.e.a.c_2;
import d.e.a.g.g_2;
import d.e.a.l_2;

import h.a.a.a.b_2;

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
            c_2.e(context).a(Integer.valueOf(id)).a(iv);
        } else {
            l_2<Drawable> builder = c_2.e(context).a(Integer.valueOf(id));
            new g_2();
            builder.a(g_2.a(new b_2(5)));
            builder.a(iv);
        }
    }

}
