package app.share;

import android.graphics.Bitmap;

import com.netease.nim.uikit.common.util.media.ImageUtil;

import d.e.a.g.a.f_2;
import d.e.a.g.b.d_2;

public class BitmapSaveTarget extends f_2<Bitmap> {
    public final SaveQrClickListener owner;
    public BitmapSaveTarget( SaveQrClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, d_2<? super Bitmap> transition) {
        ImageUtil.saveToAlbum(owner.activity, resource,  new MediaScanListener (this));
    }
}
