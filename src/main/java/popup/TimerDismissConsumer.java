package popup;

public class TimerDismissConsumer implements f.a.d.d_2<Long> {
    public final MessagePopup popup;

    public TimerDismissConsumer(MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void accept(Long tick) throws Exception {
        // The tick value is ignored; any emission runs m() when x() holds.
        if (popup.x()) {
            popup.m();
        }
    }
}
