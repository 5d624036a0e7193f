/*
 * Receives the picker result and passes one item to the caller. It takes the first picked path,
 * looks up its MIME type and packs both into a MultiMediaBean. Only that first path reaches the
 * callback, even when several items were picked.
 */
package app.media.picker;

import com.elronor.meimei.beans.common.MultiMediaBean;

import app.ui.toast.MimeTypeUtils;

import image.picker.bus.PickResult;
import image.picker.bus.PickCallback;

public class MediaSelectCallback implements PickCallback {

    public final MediaPicker picker;
    public final boolean enableCheck;
    public final MediaPicker.ResultCallback callback;

    public MediaSelectCallback(MediaPicker picker, boolean enableCheck, MediaPicker.ResultCallback callback){
        this.picker = picker;
        this.enableCheck = enableCheck;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PickResult result) {
        String firstPath = result.getFirstPath();
        if (enableCheck){
            TextUtil.identity(firstPath);
        }

        // The media type is worked out from the path string alone.
        String mimeType = MimeTypeUtils.getMimeType(firstPath);
        MultiMediaBean multiMediaBean = new MultiMediaBean();
        multiMediaBean.setMultiMediaType(mimeType);
        multiMediaBean.setMultiMediaUrl(firstPath);
        callback.onResult(multiMediaBean);
    }

    @Override
    public void onError(Throwable e) {
    }
}
