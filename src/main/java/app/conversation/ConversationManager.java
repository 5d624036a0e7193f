package app.conversation;

/**
 * Keeps the total unread count for the conversation list, in step with UnreadManager.
 */
public class ConversationManager {

    private static final ConversationManager INSTANCE = new ConversationManager();

    private int unread;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void updateUnread(int count) {
        unread = count;
    }
}
