/*
 * A ResourceCache that discards every put and answers every get with null, so every lookup is a
 * miss.
 */
package app.cache;

import app.CacheEntry;

public class NoOpCache implements ResourceCache {
    @Override
    public void put(String id, CacheEntry entry) {

    }

    @Override
    public CacheEntry get(String id) {
        return null;
    }

    @Override
    public void release() {

    }
}
