// Stand-in for PictureSelector 2.x (com.luck.picture.lib); the served io.github.lucksiege 2.7.3 is
// androidx-based, takes only androidx Fragments and no longer has the members the app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int CHOOSE_REQUEST = 188;
}
