/*
 * Decides, after the server returns call settings for the viewed profile, whether an audio or
 * video call may start and how. Checks run in a fixed order: the two users must be allowed to
 * interact, the other user must pass isGoddess, and the chosen media switch must not have status
 * "2". When AppState.isGirl is false, the caller sees a per-minute cost dialog whose confirm and
 * cancel buttons are handled by separate listeners, which reach the activity back through this
 * callback. When it is true, the caller must be certified and the call starts at once.
 */
package app.userinfo;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.call.CallInfoBean;
import com.elronor.meimei.beans.call.CallInfoResponse;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.tencent.bugly.crashreport.CrashReport;
import app.core.state.AppState;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class CallInfoCallback implements ResultCallback {
    /**
     * Screen the checks read from; the dialog listeners reach it through this field to place the
     * call.
     */
    public final UserInfoActivity activity;
    /**
     * A value of 1 asks for audio and 2 for video. Any other value passes the early checks and
     * then does nothing.
     */
    public final int callType;

    public CallInfoCallback(UserInfoActivity activity, int callType) {
        this.activity = activity;
        this.callType = callType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String json) {
        // fastjson maps the reply onto CallInfoResponse. A null bean or a result other than 1 ends
        // the method with no toast.
        CallInfoResponse bean = JSON.toJavaObject(JSON.parseObject(json), CallInfoResponse.class);
        // 请求成功
        if (bean != null && bean.getResult() == 1) {
            final CallInfoBean info = bean.getInfo();
            // Any exception inside, for example from a missing voice or video block in info, is
            // reported to Bugly instead of crashing, and the user sees nothing.
            try {
                // Interaction is checked before the goddess flag, so users of the same sex always
                // get the same-sex toast first.
                if (UserInfoActivity.isCanInteract(this.activity)) {
                    if (!UserInfoActivity.isGoddess(this.activity)) {
                        ToastUtils.showToast("对方还不是认证女神，无法执行该操作");
                    } else {
                        if (this.callType == 1) {
                            // 语音聊天
                            if ("2".equals(info.getVoice().getStatus())) {
                                // 对方语音未开启
                                ToastUtils.showToast("对方语音开关未开启");
                            } else {
                                // 开启
                                if (!AppState.isGirl) {
                                    // The layout is inflated without a parent and handed to the
                                    // dialog. The title id comes from the xpopup library's R
                                    // class, while the buttons use the app's own ids.
                                    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_check_info, null);
                                    TextView tv_title = dialogView.findViewById(com.lxj.xpopup.R.id.tv_title);
                                    TextView btnSubmit = dialogView.findViewById(R.id.btnSubmit);
                                    TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
                                    // show() displays the dialog and returns it, so the listeners
                                    // made below can dismiss that same instance.
                                    final AlertDialog dialog = new AlertDialog
                                            .Builder(activity, R.style.AlertDialog)
                                            .setView(dialogView)
                                            .show();
                                    // Cost comes straight from info; for example, a number of 10
                                    // produces a title ending in "10MM币/分钟".
                                    tv_title.setText("对方已开启语音，您将消耗 " + info.getVoice().getNumber() + "MM币/分钟");
                                    btnSubmit.setOnClickListener(new AudioCallConfirmListener(CallInfoCallback.this, dialog, info));
                                    btnCancel.setOnClickListener(new DismissDialogListener(CallInfoCallback.this, dialog));
                                } else {
                                    // Callers flagged as girl skip the cost dialog but must be
                                    // certified; otherwise they get a toast asking them to certify
                                    // first.
                                    if (!AppState.isCertified) {
                                        // 不是认证女神
                                        ToastUtils.showToast("你还不是认证女神，请认证后使用");
                                    } else {
                                        // 直接拨打
                                        AVChatKit.outgoingCall(
                                                activity,
                                                info.getAccid() + "",
                                                UserInfoHelper.getUserDisplayName(info.getAccid() + ""),
                                                AVChatType.AUDIO.getValue(),
                                                1
                                        );
                                    }
                                }
                            }
                        } else if (this.callType == 2) {
                            // Video branch mirrors the audio one but reads info.getVideo() and
                            // uses the video confirm and cancel listeners.
                            if ("2".equals(info.getVideo().getStatus())) {
                                // 对方视频未开启
                                ToastUtils.showToast("对方视频开关未开启");
                            } else {
                                // 开启
                                if (!AppState.isGirl) {
                                    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_check_info, null);
                                    TextView tv_title = dialogView.findViewById(com.lxj.xpopup.R.id.tv_title);
                                    TextView btnSubmit = dialogView.findViewById(R.id.btnSubmit);
                                    TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
                                    final AlertDialog dialog = new AlertDialog
                                            .Builder(activity, R.style.AlertDialog)
                                            .setView(dialogView)
                                            .show();
                                    tv_title.setText("对方已开启视频，您将消耗 " + info.getVideo().getNumber() + "MM币/分钟");
                                    btnSubmit.setOnClickListener(new VideoCallConfirmListener(CallInfoCallback.this, dialog, info));
                                    btnCancel.setOnClickListener(new VideoCallCancelListener(CallInfoCallback.this, dialog));
                                } else {
                                    if (!AppState.isCertified) {
                                        // 不是认证女神
                                        ToastUtils.showToast("你还不是认证女神，请认证后使用");
                                    } else {
                                        // Arguments match the audio call except for the type,
                                        // which here is AVChatType.VIDEO.
                                        AVChatKit.outgoingCall(
                                                activity,
                                                info.getAccid() + "",
                                                UserInfoHelper.getUserDisplayName(info.getAccid() + ""),
                                                AVChatType.VIDEO.getValue(),
                                                1
                                        );
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 同性之间不可操作
                    ToastUtils.showToast("同性之间不可操作");
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    public void onFailed(Exception e) {
        // A failed request only shows a retry toast; no dialog opens and no call starts.
        ToastUtils.showToast("请求失败，请稍后重试");
    }
}
