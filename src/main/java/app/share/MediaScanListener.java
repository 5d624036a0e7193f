/*
 * The scan-completion listener that BitmapSaveTarget passes to ImageUtil.saveToAlbum. Both
 * callbacks have empty bodies, so nothing follows once the media scan of the saved image finishes.
 */
package app.share;

import android.net.Uri;

import com.netease.nim.uikit.common.util.media.ImageUtil;

public class MediaScanListener implements ImageUtil.MediaScanner.OnScanCompletedListener {
    public final BitmapSaveTarget owner;

    public MediaScanListener(final BitmapSaveTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(int count, String path, Uri uri) {

    }

    @Override
    public void onLastScanCompleted(String path, Uri uri) {

    }
}
