package imagepicker.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.velvolor.imagepicker.ImagePickerActivity;

import image.picker.bus.CloseEvent;
import image.picker.bus.PickCallback;
import image.picker.bus.PickResult;
import image.picker.bus.RxBus;

import java.lang.ref.WeakReference;

import rx.Subscription;

/**
 * Image picker entry point.
 */
public final class ImagePicker {
    /**
     * The picker config.
     */
    public PickerConfig config;
    /**
     * Subscription to the pick result.
     */
    public Subscription pickSubscription;
    public Subscription closeSubscription;
    /**
     * Held weakly so a pending picker never keeps the Activity or Fragment alive.
     */
    public final WeakReference<Activity> activity;
    public final WeakReference<Fragment> fragment;

    /**
     * The picker instance from activity.
     *
     * @param activity the activity instance
     * @return the picker instance
     */
    public static ImagePicker from(Activity activity) {
        // No fragment is given, so launch always starts from the activity.
        return new ImagePicker(activity);
    }

    /**
     * Launch the picker Activity.
     */
    public void launch() {
        // The reference itself is never null as built, but wraps null when no fragment was given;
        // the activity may also have been collected by now.
        if (fragment == null || fragment.get() == null) {
            ImagePickerActivity.startActivityFromActivity(activity.get(), config);
        }else {
            ImagePickerActivity.startActivityFromFragment(fragment.get(), config);
        }
    }

    public ImagePicker(Activity activity){
        this(activity, null);
    }

    public ImagePicker(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<Activity>(activity);
        this.fragment = new WeakReference<Fragment>(fragment);
    }

    /**
     * Config your picker config.
     *
     * @param config self config
     * @return current instance
     */
    public ImagePicker setConfig(PickerConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Subscribe the result.
     *
     * @param callback callback
     * @return current instance
     */
    public ImagePicker subscribe(final PickCallback callback) {
        // Drops any earlier subscriptions first, so repeated subscribe calls never deliver to two
        // callbacks.
        unsubscribe();
        // Subscribe the PickResult
        pickSubscription = RxBus.getInstance().toObservable(PickResult.class)
                .subscribe(new PickResultAction(this, callback),
                        // Invoke the error callback when error happened
                        new PickErrorAction(this, callback));
        // A CloseEvent tears down both subscriptions without invoking the callback.
        closeSubscription = RxBus.getInstance().toObservable(CloseEvent.class)
                .subscribe(new CloseAction(this));
        return this;
    }

    /**
     * Cancel the result subscriptions.
     */
    public void unsubscribe() {
        // Fields are nulled, so repeated calls do nothing; the result actions call this from
        // inside their own delivery.
        if (pickSubscription != null) {
            if (!pickSubscription.isUnsubscribed()) {
                pickSubscription.unsubscribe();
            }
            pickSubscription = null;
        }
        if (closeSubscription != null) {
            if (!closeSubscription.isUnsubscribed()) {
                closeSubscription.unsubscribe();
            }
            closeSubscription = null;
        }
    }
}
