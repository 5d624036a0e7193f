/*
 * Creates threads whose names are a fixed prefix plus a running counter. For example, the prefix
 * io yields io-thread-0, then io-thread-1.
 */
package app.media.picker.thread;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public String prefix;
    public int count = 0;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + "-thread-" + count);
        ++count;
        return thread;
    }
}
