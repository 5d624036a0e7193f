package app;

/**
 * One value kept by an app.cache.ResourceCache under its id.
 */
public class CacheEntry {
}
