package app.unread;

/**
 * Holds the total unread count of the signed-in user and tells the registered listener (the main
 * screen's tab bar) of each change.
 */
public class UnreadManager {

    public interface UnreadListener {
        void onUnreadChanged(int count);
    }

    private static final UnreadManager INSTANCE = new UnreadManager();

    private int unread;
    private UnreadListener listener;

    public static UnreadManager getInstance() {
        return INSTANCE;
    }

    public void updateUnread(int count) {
        unread = count;
        if (listener != null) {
            listener.onUnreadChanged(count);
        }
    }

    /** Registers the listener, or unregisters it with null, and tells it the current count. */
    public void setListener(UnreadListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onUnreadChanged(unread);
        }
    }
}
