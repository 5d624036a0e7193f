/*
 * Handles a tap on a row's greeting control. It checks the row's "online" value and the global
 * AppState flags, then does one of four things: shows a toast, broadcasts a goddess action, starts
 * a greeting request through IxsaTixAdapter.requestIxsaTix, or shows the VIP dialog.
 */
package app.ixsatix;

import android.content.Intent;
import android.view.View;

import app.core.state.AppState;
import app.util.JsonUtil;
import app.ui.toast.ToastUtils;

import com.google.gson.JsonObject;

import java.util.Objects;

public class CallClickListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final JsonObject item;
    public final IxsaTixAdapter.IxsaTixHolder holder;

    public CallClickListener(IxsaTixAdapter owner, JsonObject item, IxsaTixAdapter.IxsaTixHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // An "online" value of "0" only shows a toast and sends nothing. The key must be present,
        // or get returns null and this call throws.
        if ("0".equals(item.get("online").getAsString())) {
            ToastUtils.showToast("已经打过招呼了");
        } else {
            // An unrestricted goddess does not greet from here. The tap only sends a broadcast
            // with type action_god, sent from the greeting icon's context.
            if (AppState.isGoddess && !AppState.isLimited) {
                Intent intent = new Intent("cc.hctec.p2p_handle");
                intent.addFlags(16777216);
                intent.putExtra("type", "action_god");
                Objects.requireNonNull(holder.sayHiIcon.getContext()).sendBroadcast(intent);
            } else {
                if (AppState.isGoddess) {
                    try {
                        IxsaTixAdapter.requestIxsaTix(owner, item.get("id").getAsString(),view.getContext(), holder);
                    } catch (Exception ignored) {
                    }
                } else {
                    // A non-VIP user reaches the VIP dialog only on a featured row (is_featured
                    // "1"). Every other row is greeted directly, and any exception from the
                    // request, such as a missing id, is dropped.
                    if (AppState.isVip || !JsonUtil.getString(item, "is_featured").equals("1")) {
                        try {
                            IxsaTixAdapter.requestIxsaTix(owner, item.get("id").getAsString(),view.getContext(), holder);
                        } catch (Exception ignored) {
                        }
                    } else {
                        IxsaTixAdapter.showVipDialog(owner, holder.avatar.getContext());
                    }
                }
            }
        }
    }
}
