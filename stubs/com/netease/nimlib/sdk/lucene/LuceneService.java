// Stands in for the IM SDK's full-text index, kept in the SDK's storage directory.
package com.netease.nimlib.sdk.lucene;

public interface LuceneService {
    long getCacheSize();

    void clearCache();
}
