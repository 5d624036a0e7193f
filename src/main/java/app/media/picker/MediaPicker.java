package app.media.picker;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import imagepicker.core.d_2;
import imagepicker.core.e_2;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.common.MultiMediaBean;

import java.lang.ref.WeakReference;

public class MediaPicker {

    public interface ResultCallback {
        /**
         * 多媒体选择结果回调，单项选择结果
         */
        void onResult(MultiMediaBean path);
    }

    public static volatile MediaPicker instance;

    public static MediaPicker getInstance() {
        if (instance == null) {
            synchronized (MediaPicker.class) {
                if (instance == null) {
                    instance = new MediaPicker();
                }
            }
        }
        return instance;
    }

    public e_2 options;
    public d_2 selector;

    /**
     * 从相册选择多媒体
     */
    public void open(Activity context, boolean showAndroidCamera, boolean cameraExpoted, boolean enableCheck, ResultCallback callback) {
        this.openWithMode(context, showAndroidCamera, cameraExpoted, enableCheck, 1, callback);
    }

    /**
     * 从相册选择多媒体
     */
    public void openWithMode(Activity context, boolean showAndroidCamera, boolean cameraExpoted, boolean enableCheck, int maxMediaNum, ResultCallback callback) {
        WeakReference<Activity> mWeakContext = new WeakReference<>(context);
        e_2.a_2 builder = new e_2.a_2(mWeakContext.get(), new c.a.a.e.a.a_2());
        builder.a(false);
        builder.c(showAndroidCamera);
        builder.b(cameraExpoted);
        builder.a(maxMediaNum);
        builder.c(ContextCompat.getColor(mWeakContext.get(), R.color.yellow_second));
        builder.b(ContextCompat.getColor(mWeakContext.get(), R.color.yellow_second));
        options = builder.a();
        d_2 picker = d_2.a(mWeakContext.get());
        picker.a(options);
        picker.a(new MediaSelectCallback(this, enableCheck, callback));
        selector = picker;
        selector.b();
    }
}
