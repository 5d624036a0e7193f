package app.media.picker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import d.e.a.c_2;

public class BannerImageLoader extends d.q.a.b.a_2 {

    @Override
    public View b(Context context) {
        return b_4(context);
    }

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        Uri uri = Uri.parse((String) path);
        imageView.setImageURI(uri);
        c_2.e(context).a(uri).a(imageView);
    }

    @Override
    public ImageView b_4(Context context) {
        return super.b_4(context);
    }
}
