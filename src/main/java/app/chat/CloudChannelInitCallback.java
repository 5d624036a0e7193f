/*
 * Logs whether the push cloud channel started, tagging each line with the application's log tag.
 */
package app.chat;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.elronor.meimei.NimApplication;

public class CloudChannelInitCallback implements CommonCallback {

    public final NimApplication application;

    public CloudChannelInitCallback(NimApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String s) {
        // The success argument is not used; only a fixed message is logged.
        Log.d(NimApplication.getLogTag(application), "init cloudchannel success");
    }

    @Override
    public void onFailed(String s, String s1) {
        // The first argument is logged as the error code and the second as the error message.
        Log.d(NimApplication.getLogTag(application), "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" +s1);
    }
}
