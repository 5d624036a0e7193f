/*
 * Broadcast receiver that holds the application and checks incoming intents for one specific
 * action.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elronor.meimei.NimApplication;

public class UpdateSdkReceiver extends BroadcastReceiver {

    public final NimApplication application;

    public UpdateSdkReceiver(NimApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the constant written first, a null action simply fails the check; the matching
        // branch takes no action.
        if ("cc.hctec.update_sdk_call".equals(intent.getAction())) {
        }
    }
}
