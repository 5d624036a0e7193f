/*
 * Declares a string-keyed store of CacheEntry values with put, get and release.
 */
package app.cache;

import app.CacheEntry;

public interface ResourceCache {
    void put(String id, CacheEntry entry);
    CacheEntry get(String id);
    void release();
}
