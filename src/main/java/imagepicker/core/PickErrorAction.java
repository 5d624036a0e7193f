/*
 * Passes an error from the pick-result stream to the callback's onError, then unsubscribes the
 * picker so the callback fires at most once.
 */
package imagepicker.core;

import image.picker.bus.PickCallback;

import rx.functions.Action1;

public class PickErrorAction implements Action1<Throwable> {
    public final ImagePicker picker;
    public final PickCallback listener;

    public PickErrorAction(ImagePicker picker, PickCallback listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        this.listener.onError(throwable);
        picker.unsubscribe();
    }
}
