/*
 * Delivers a PickResult to the callback's onSuccess and then unsubscribes the picker, so only the
 * first result reaches the callback.
 */
package imagepicker.core;

import image.picker.bus.PickCallback;
import image.picker.bus.PickResult;

import rx.functions.Action1;

public class PickResultAction implements Action1<PickResult> {
    public final ImagePicker picker;
    public final PickCallback listener;

    public PickResultAction(ImagePicker picker, PickCallback listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void call(PickResult pickResult) {
        this.listener.onSuccess(pickResult);
        picker.unsubscribe();
    }
}
