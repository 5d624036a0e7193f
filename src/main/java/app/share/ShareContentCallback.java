/*
 * Fills StartShareActivity's share content from the share-content response, parsed with fastjson
 * into a ShareContentResponse. It copies the content's URL into the share source that
 * CopyLinkListener puts on the clipboard. A failed request shows a retry toast.
 */
package app.share;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.share.ShareContentResponse;
import com.elronor.meimei.ui.share.StartShareActivity;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ShareContentCallback implements ResultCallback {
    public final StartShareActivity activity;
    public ShareContentCallback(StartShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailed(Exception exception) {
        ToastUtils.showToast("处理失败，请重试");
    }

    @Override
    public void onSuccess(String result) {
        // Each step is null-guarded. An empty body, a null parse result or a null response leaves
        // the activity untouched. Null data is stored, but the share source then keeps its earlier
        // value.
        if (!TextUtils.isEmpty(result)) {
            JSONObject com = JSON.parseObject(result);
            if (com != null) {
                ShareContentResponse response = JSON.toJavaObject(com, ShareContentResponse.class);
                if (response != null) {
                    StartShareActivity.setShareContent(activity, response.getData());
                    if (StartShareActivity.getShareContent(activity) != null) {
                        StartShareActivity.setShareSource(activity, StartShareActivity.getShareContent(activity).getUrl());
                    }
                }
            }
        }
    }
}
