/*
 * Opens a gallery picker and delivers the chosen media item through a callback. All callers share
 * the one instance from getInstance. Each open call builds a fresh picker config from its flags,
 * keeps that config and the picker in fields, subscribes a MediaSelectCallback and launches the
 * picker. open is openWithMode with a limit of one item, and the pick reaches the caller as a
 * MultiMediaBean.
 */
package app.media.picker;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import image.picker.core.loader.GlideImageLoader;
import imagepicker.core.ImagePicker;
import imagepicker.core.PickerConfig;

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

    /**
     * The volatile field keeps the double-checked lookup in getInstance from seeing a partly built
     * object.
     */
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

    /**
     * Both fields are replaced on every openWithMode call, so they hold the last config and picker
     * used.
     */
    public PickerConfig options;
    public ImagePicker selector;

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
        // The activity is read back from the weak reference right away, while the caller's own
        // reference still keeps it alive.
        WeakReference<Activity> mWeakContext = new WeakReference<>(context);
        PickerConfig.Builder builder = new PickerConfig.Builder(mWeakContext.get(), new GlideImageLoader());
        builder.setPreviewEnabled(false);
        builder.setShowCamera(showAndroidCamera);
        // Single mode follows the cameraExpoted flag, not maxMediaNum.
        builder.setSingleMode(cameraExpoted);
        builder.setMaxCount(maxMediaNum);
        builder.setTitleTextColor(ContextCompat.getColor(mWeakContext.get(), R.color.yellow_second));
        builder.setConfirmTextColor(ContextCompat.getColor(mWeakContext.get(), R.color.yellow_second));
        options = builder.build();
        ImagePicker picker = ImagePicker.from(mWeakContext.get());
        picker.setConfig(options);
        // The subscriber carries enableCheck and the caller's callback, so results are handled
        // outside this class.
        picker.subscribe(new MediaSelectCallback(this, enableCheck, callback));
        selector = picker;
        selector.launch();
    }
}
