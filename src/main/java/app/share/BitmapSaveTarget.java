/*
 * A Glide target that receives the decoded QR bitmap and passes it to ImageUtil.saveToAlbum. It
 * uses the owning click listener's activity as the context and a MediaScanListener for the scan
 * callbacks.
 */
package app.share;

import android.graphics.Bitmap;

import com.netease.nim.uikit.common.util.media.ImageUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    public final SaveQrClickListener owner;
    public BitmapSaveTarget( SaveQrClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ImageUtil.saveToAlbum(owner.activity, resource,  new MediaScanListener (this));
    }
}
