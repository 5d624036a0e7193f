/*
 * Listens for the update-dynamic broadcast action; on receiving it, it sets DynamicActivity back
 * to page 1 and reloads. Any other action is ignored.
 */
package app.mine.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elronor.meimei.ui.mine.DynamicActivity;

public class DynamicReceiver extends BroadcastReceiver {

    public final DynamicActivity activity;

    public DynamicReceiver(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cc.hctec.update_dynamic".equals(intent.getAction())) {
            // The page is reset first so that DynamicDetailCallback replaces the list instead of
            // appending to it.
            DynamicActivity.setPage(activity, 1);
            activity.apiGetDetail();
        }
    }
}
