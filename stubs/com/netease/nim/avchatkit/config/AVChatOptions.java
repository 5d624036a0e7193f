// Stands in for the IM audio/video call kit's options; logout is the app's hook when the kit signs the user out.
package com.netease.nim.avchatkit.config;

import android.content.Context;

public class AVChatOptions {
    public void logout(Context context) {
    }
}
