// Stands in for the IM SDK's kinds of cached files, each kept in its own directory.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER, LOG
}
