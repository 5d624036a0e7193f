/*
 * AV chat options for the app that keep a reference to the application and replace the kit's
 * logout hook with an empty one.
 */
package app.chat;

import android.content.Context;

import com.elronor.meimei.NimApplication;
import com.netease.nim.avchatkit.config.AVChatOptions;

public class AppAvChatOptions extends AVChatOptions {

    public final NimApplication application;

    public AppAvChatOptions(NimApplication application) {
        this.application = application;
    }

    /**
     * Logout requests coming from the AV chat kit do nothing here.
     */
    @Override
    public void logout(Context context) {
    }
}
