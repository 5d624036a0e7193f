package popup;

public class TimerDismissConsumer implements io.reactivex.functions.Consumer<Long> {
    public final MessagePopup popup;

    public TimerDismissConsumer(MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void accept(Long tick) throws Exception {
        // The tick value is ignored; any emission runs dismiss() when isShowing() holds.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
