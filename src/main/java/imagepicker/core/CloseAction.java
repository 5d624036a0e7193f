/*
 * Ends a picker's result subscriptions when a CloseEvent arrives on the bus, by calling
 * ImagePicker.unsubscribe.
 */
package imagepicker.core;

import image.picker.bus.CloseEvent;

import rx.functions.Action1;

public class CloseAction implements Action1<CloseEvent> {
    public final ImagePicker picker;

    public CloseAction(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void call(CloseEvent closeEvent) {
        picker.unsubscribe();
    }
}
