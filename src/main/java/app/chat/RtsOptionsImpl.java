/*
 * RTS options for the app that keep the application and replace the kit's logout hook with an
 * empty one.
 */
package app.chat;

import android.content.Context;

import com.elronor.meimei.NimApplication;
import com.netease.nim.rtskit.api.config.RTSOptions;

public class RtsOptionsImpl extends RTSOptions {

    public final NimApplication application;

    public RtsOptionsImpl(NimApplication application) {
        this.application = application;
    }

    /**
     * Logout requests from the RTS kit do nothing here.
     */
    @Override
    public void logout(Context context) {

    }
}
