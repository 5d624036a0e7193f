/*
 * Decides what a tap on a row's call control does from the global AppState flags. An unrestricted
 * goddess sends a broadcast. Anyone else starts a greeting request for the row's user, except a
 * non-VIP on a featured row, who gets the VIP dialog instead.
 */
package app.ixsatix;

import android.content.Intent;
import android.view.View;

import app.core.state.AppState;
import app.util.JsonUtil;

import com.google.gson.JsonObject;

import java.util.Objects;

public class GodCallClickListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final IxsaTixAdapter.IxsaTixHolder holder;
    public final JsonObject item;

    public GodCallClickListener(IxsaTixAdapter owner, IxsaTixAdapter.IxsaTixHolder holder, JsonObject item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Both flags are read at click time, so a change to AppState after the row was bound still
        // applies on the next tap.
        if (AppState.isGoddess && !AppState.isLimited) {
            Intent intent = new Intent("cc.hctec.p2p_handle");
            intent.addFlags(16777216);
            intent.putExtra("type", "action_god");
            Objects.requireNonNull(holder.sayHiIcon.getContext()).sendBroadcast(intent);
        } else {
            if (AppState.isGoddess) {
                try {
                    // A limited goddess greets directly whatever the VIP state or featured flag.
                    // Exceptions from the request, such as a missing id, are swallowed with no
                    // feedback.
                    IxsaTixAdapter.requestIxsaTix(owner, item.get("id").getAsString(),view.getContext(), holder);
                } catch (Exception ignored) {
                }
            } else {
                // VIP users may greet any row; non-VIP users only rows whose is_featured is not
                // "1".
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
