package com.elronor.meimei.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.report.ReportActivity;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.elronor.meimei.ui.wallet.WalletActivity;
import com.netease.nim.avchatkit.common.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import app.callback.AvChatDispatchCallback;
import app.callback.CallEndedCallback;
import app.callback.CallIdCallback;
import app.callback.CallStartCallback;
import app.callback.CallDelayCallback;
import app.callback.GiftSendCallback;
import app.callback.IgnoreResponseCallback;
import app.callback.ImageUrlSendCallback;
import app.callback.MessagePriceUpdateCallback;
import app.callback.MessageSettingUpdateCallback;
import app.callback.NextCallStatusCallback;
import app.callback.OutgoingCallCallback;
import app.callback.OutgoingCallCheckCallback;
import app.callback.UserInfoCallback;
import app.chat.ImageUploader;
import app.chat.NimConfig;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.net.callback.ApiClient;

/**
 * The app's receiver of call and message events ("cc.hctec.p2p_handle" by its "type" extra, and
 * "cc.hctec.send_message"). Calls are checked with the server before they are placed, billed a
 * minute at a time while they run, and closed with the server when they end; a long enough call
 * then opens the rating screen. Private messages are sent only at the price the user has seen.
 */
public class NimRecevier extends BroadcastReceiver {
    private static final String TAG = "NimRecevier";

    public static String getTag(NimRecevier recevier) {
        return TAG;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cc.hctec.send_message".equals(intent.getAction())) {
            // a paid message went out: reload the own account (balance)
            ApiClient.userInfo(put(put(new JSONObject(), "accid", NimConfig.getAccount()), "page", "1"), new UserInfoCallback(this, context));
            return;
        }
        String type = intent.getStringExtra("type");
        String accid = intent.getStringExtra("accid");
        int callType = intent.getIntExtra("call_type", 0);
        Log.d(TAG, "type: " + type + ", accid: " + accid);
        if ("action_statistics".equals(type)) {
            JSONObject data = put(new JSONObject(), "type", intent.getStringExtra("statist_type"));
            ApiClient.statistics(put(data, "banner", intent.getStringExtra("banner")), new IgnoreResponseCallback(this));
        } else if ("action_god".equals(type)) {
            Intent open = new Intent(context, AppState.isGoddess ? ApplyGodActivity.class : WalletActivity.class);
            open.putExtra("flag", 1);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        } else if ("action_send_gift".equals(type)) {
            Bundle b = new Bundle();
            b.putString("type", "action_send_gift");
            context.startActivity(new Intent(context, TranslucentThemeActiviy.class).putExtras(b).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("action_call".equals(type)) {
            // checks the callee's switch and price first (OutgoingCallCallback)
            ApiClient.getUserCallInfo(put(new JSONObject(), "accid", accid), new OutgoingCallCallback(this, callType, context, accid,
                    intent.getStringExtra("name"), intent.getIntExtra("source", 1), intent.getBooleanExtra("grab", false)));
        } else if ("action_call_start".equals(type)) {
            if (intent.getBooleanExtra("grab", false)) {
                // a grabbed request: the server made the call when it was grabbed
                ApiClient.activation(put(new JSONObject(), "call_id", NimApplication.callid), new CallIdCallback(this));
            } else {
                // the call screen names the peer and type (AVChatType 1 audio, 2 video, as the server's numbers);
                // without them, the call the app last checked
                JSONObject data = put(new JSONObject(), "receive_id", accid != null ? accid : NimApplication.call_account);
                put(data, "call_type", callType > 0 ? String.valueOf(callType) : NimApplication.call_type);
                ApiClient.storeCall(data, new CallStartCallback(this, context));
            }
        } else if ("action_call_next".equals(type)) {
            ApiClient.verifyCall(put(new JSONObject(), "call_id", NimApplication.callid), new NextCallStatusCallback(this, context));
        } else if ("action_call_end".equals(type)) {
            long seconds = intent.getLongExtra("time", 0);
            PreferenceHelper.getInstance(context).putString("call_time_second", String.valueOf(seconds));
            PreferenceHelper.getInstance(context).putString("call_time", TimeUtil.getFormatHMS(seconds * 1000));
            ApiClient.closeCall(put(new JSONObject(), "call_id", NimApplication.callid), new CallEndedCallback(this, context, accid));
        } else if ("action_price_change".equals(type)) {
            ApiClient.getUserCallInfo(put(new JSONObject(), "accid", accid), new AvChatDispatchCallback(this, callType, context));
        } else if ("action_message".equals(type)) {
            ApiClient.getUserCallInfo(put(new JSONObject(), "accid", accid), new MessagePriceUpdateCallback(this, context, accid, intent.getStringExtra("content")));
        } else if ("action_message_setting".equals(type)) {
            ApiClient.getUserCallInfo(put(new JSONObject(), "accid", accid), new MessageSettingUpdateCallback(this, context));
        } else if ("action_image".equals(type)) {
            new ImageUploader().uploadImage(new File(intent.getStringExtra("path")), new ImageUrlSendCallback(this));
        } else if ("action_look".equals(type)) {
            // the server toggles the follow
            ApiClient.likeOtherPost(put(new JSONObject(), "accid", intent.getStringExtra("sessionId")), new IgnoreResponseCallback(this));
        } else if ("action_black".equals(type)) {
            Intent open = new Intent(context, TranslucentThemeActiviy.class).putExtra("type", "action_black");
            context.startActivity(open.putExtra("sessionId", intent.getStringExtra("sessionId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("action_report".equals(type)) {
            Intent open = new Intent(context, ReportActivity.class).putExtra("account", intent.getStringExtra("sessionId"));
            context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("action_gift".equals(type)) {
            JSONObject data = put(put(new JSONObject(), "recipient", accid), "goods_id", intent.getStringExtra("goods_id"));
            put(data, "award_id", String.valueOf(System.currentTimeMillis()));
            ApiClient.award(put(data, "award_type", "2"), new GiftSendCallback(this));
        }
    }

    /**
     * Asks the server whether the call may start (callee, balance); OutgoingCallCheckCallback then opens
     * the call screen. callNumber is the server's call type: "1" voice, "2" video.
     */
    public static void sendCallRequest(NimRecevier recevier, Context context, String accid, String callNumber, String displayName, int callType, int source) {
        JSONObject data = put(put(new JSONObject(), "receive_id", accid), "call_type", callNumber);
        ApiClient.checkCall(data, new OutgoingCallCheckCallback(recevier, accid, displayName, callNumber, context, callType, source));
    }

    /** After a call with sessionId (the peer) ended: asks the least length of a call to rate. */
    public static void loadSession(NimRecevier recevier, Context context, String sessionId) {
        ApiClient.minLimit(put(new JSONObject(), "accid", sessionId), new CallDelayCallback(recevier, context, sessionId));
    }

    private static JSONObject put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
