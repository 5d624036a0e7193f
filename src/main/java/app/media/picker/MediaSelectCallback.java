package app.media.picker;

import com.elronor.meimei.beans.common.MultiMediaBean;

import app.ui.toast.MimeTypeUtils;

import image.picker.bus.a_2;
import image.picker.bus.c_2;

public class MediaSelectCallback implements c_2 {

    public final MediaPicker picker;
    public final boolean enableCheck;
    public final MediaPicker.ResultCallback callback;

    public MediaSelectCallback(MediaPicker picker, boolean enableCheck, MediaPicker.ResultCallback callback){
        this.picker = picker;
        this.enableCheck = enableCheck;
        this.callback = callback;
    }

    @Override
    public void a(a_2 result) {
        String firstPath = result.a();
        if (enableCheck){
            TextUtil.identity(firstPath);
        }

        String mimeType = MimeTypeUtils.getMimeType(firstPath);
        MultiMediaBean multiMediaBean = new MultiMediaBean();
        multiMediaBean.setMultiMediaType(mimeType);
        multiMediaBean.setMultiMediaUrl(firstPath);
        callback.onResult(multiMediaBean);
    }

    @Override
    public void a(Throwable e) {
    }
}
