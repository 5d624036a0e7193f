/*
 * Returns either a ContextResourceCache built from the given Context or a NoOpCache that stores
 * nothing.
 */
package app.cache;

import android.content.Context;

public class ResourceCacheFactory {
    public static ResourceCache create(Context context) {
        return new ContextResourceCache(context);
    }

    public static ResourceCache createNoOp() {
        return new NoOpCache();
    }
}
