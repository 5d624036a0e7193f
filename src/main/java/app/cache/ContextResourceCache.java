package app.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.CacheEntry;

/**
 * Keeps entries in memory for the life of the Context it was made for; release drops them all.
 */
public class ContextResourceCache implements ResourceCache {
    private final Context context;
    private final Map<String, CacheEntry> entries = new HashMap<>();

    public ContextResourceCache(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void put(String id, CacheEntry entry) {
        entries.put(id, entry);
    }

    @Override
    public synchronized CacheEntry get(String id) {
        return entries.get(id);
    }

    @Override
    public synchronized void release() {
        entries.clear();
    }
}
