/*
 * Adds an audio or video call button to the chat input panel. The button checks the network, asks
 * the server for the peer's call settings and, once the user confirms a dialog, places an outgoing
 * call. onClick leads to startAudioVideoCall, which calls apiGetCallInfo. Its callback reads
 * result, msg and the info object, and reaches dialogCheck only when result is 1 and the chosen
 * kind's status is not "2". The avChatType field set at construction picks the icon and title, the
 * voice or video branch of the reply, the dialog text and the type passed to AVChatKit.
 */
package com.elronor.meimei.session.action;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.ui.toast.ToastUtils;
import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;
import app.core.state.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class AVChatAction extends com.netease.nim.uikit.business.session.actions.BaseAction {

    /**
     * Every later step reads this field. In the server reply only the VIDEO and AUDIO branches are
     * handled, so any other type ends the callback without a toast or dialog.
     */
    public AVChatType avChatType; // 音频或视频

    public AVChatAction(AVChatType avChatType) {
        // One AUDIO test picks both the selector drawable and the title string, so any type other
        // than AUDIO gets the video icon and label.
        super(avChatType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector : R.drawable.message_plus_video_chat_selector, avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        // Without a network the request is never sent and only a toast is shown.
        if (NetworkUtil.isNetAvailable(getActivity())) {
            startAudioVideoCall(avChatType);
        } else {
            ToastUtils.showToastResId(R.string.network_is_not_available);
        }
    }


    public void startAudioVideoCall(final AVChatType type) {
        // The id sent to the server is the session's peer account, taken from the container.
        apiGetCallInfo(getActivity(), getAccount());
    }

    /**
     * The account is posted as accid and the reply is handled in the callback. Each outcome ends
     * either in a toast or in the confirmation dialog.
     */
    private void apiGetCallInfo(Context context, String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("accid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getUserCallInfo(params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        // Only the reading of the info entry is inside the try below. result and
                        // msg are read from the top level before it.
                        JsonObject duJson = new JsonParser().parse(jsonString).getAsJsonObject();
                        int result = duJson.get("result").getAsInt();
                        String msg = duJson.get("msg").getAsString();

                        // Any result other than 1 shows the server's msg as a toast and opens no
                        // dialog.
                        if (result == 1) {
                            JsonObject infoJson = duJson.get("info").getAsJsonObject();
                            try {
                                if (avChatType == AVChatType.VIDEO) {
                                    // The toast for status "2" says the peer's video switch is not
                                    // on, so the dialog is skipped. Any other status value goes on
                                    // to the dialog with that entry's number.
                                    if (infoJson.get("video").getAsJsonObject().get("status").getAsString().equals("2")) {
                                        String number = infoJson.get("video").getAsJsonObject().get("number").getAsString();
                                        ToastUtils.showToast("对方视频开关未开启");
                                    } else {
                                        String number = infoJson.get("video").getAsJsonObject().get("number").getAsString();
                                        // number becomes the money argument that the non-VIP
                                        // dialog text shows as the per-minute cost.
                                        dialogCheck(getActivity(), number);
                                    }
                                } else if (avChatType == AVChatType.AUDIO) {
                                    if (infoJson.get("voice").getAsJsonObject().get("status").getAsString().equals("2")) {
                                        String number = infoJson.get("voice").getAsJsonObject().get("number").getAsString();
                                        ToastUtils.showToast("对方语音开关未开启");
                                    } else {
                                        String number = infoJson.get("voice").getAsJsonObject().get("number").getAsString();
                                        dialogCheck(getActivity(), number);
                                    }
                                }
                            } catch (Exception e) {
                                // Gson throws if the voice or video object, its status or its
                                // number is absent or of another JSON kind. The toast then reports
                                // that the peer has not configured that switch.
                                ToastUtils.showToast(avChatType == AVChatType.AUDIO ? "对方未配置语音开关" : "对方未配置视频开关");
                            }
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }

                    // A failed request shows a toast and opens no dialog.
                    @Override
                    public void onFailed(Exception e) {
                        ToastUtils.showToast("请求失败，请稍后重试");
                    }
                }
        );
    }

    /**
     * The call is placed only from the submit button; cancel just dismisses the dialog. VIP users
     * see the peer's display name in the question. Others see the cost line, for example money "5"
     * formatted into the voice or video wording.
     */
    private void dialogCheck(Context context, String money) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_check_info, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView btnSubmit = (TextView) dialogView.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btnCancel);

        // show() runs before the title and listeners are set. The views belong to the inflated
        // layout already attached to the dialog, so later changes still appear.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(dialogView).show();

        if (AppState.isVip) {
            String msg = UserInfoHelper.getUserDisplayName(getAccount());
            tv_title.setText(String.format("是否确定和 \"%s\" 进行通话？",msg));

        } else {
            // The two types' numeric values are compared, and any non-audio type gets the video
            // wording.
            if (avChatType.getValue() ==  AVChatType.AUDIO.getValue()) {
                tv_title.setText(String.format("对方已开启语音，您将消耗 %s MM币/分钟",money));
            } else {
                tv_title.setText(String.format("对方已开启视频，您将消耗 %s MM币/分钟",money));
            }
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The container's account, its display name and the type's numeric value are
                // passed on, with the last argument fixed at 1.
                AVChatKit.outgoingCall(getActivity(), getAccount(), UserInfoHelper.getUserDisplayName(getAccount()), avChatType.getValue(), 1);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
