// Stands in for the IM whiteboard kit's options; logout is the app's hook when the kit signs the user out.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public class RTSOptions {
    public void logout(Context context) {
    }
}
