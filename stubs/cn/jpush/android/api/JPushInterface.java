// Stand-in for JPush (cn.jpush.android.api), not served; a push service is a device and server
// matter. Plain: the tags set are kept on this device and the callback, if any, is told 0 (done) on
// the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setTags(Context context, Set<String> newTags, final TagAliasCallback callback) {
        final Set<String> copy;
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
            copy = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, copy);
                }
            });
        }
    }
}
