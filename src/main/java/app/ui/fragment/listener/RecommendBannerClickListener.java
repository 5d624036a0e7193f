/*
 * Handles a tap on one banner slide of RecommendFragment. It first broadcasts a statistics event
 * carrying the slide's id, then reads the same slide's link_address and code fields to choose a
 * destination. A code of "APP" means an in-app target written as "value_kind", where the kind
 * picks a chat session, a user profile or the convention screen. Any other code opens the address
 * in JsBridgeActivity, and an empty address stops right after the broadcast.
 */
package app.ui.fragment.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.jsbridge.JsBridgeActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.ui.activity.agreement.ConventionActivity;
import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;
import com.netease.nim.uikit.api.NimUIKit;

import com.youth.banner.listener.OnBannerListener;

public class RecommendBannerClickListener implements OnBannerListener {
    public final RecommendFragment fragment;
    /**
     * Used only for its context when starting a chat or a profile screen.
     */
    public final View view;

    public RecommendBannerClickListener(RecommendFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent("cc.hctec.p2p_handle");
        intent.addFlags(16777216);
        // The banner JSON list is indexed by the click position, so the slides must be shown in
        // the same order as this list.
        intent.putExtra("banner", RecommendFragment.accessBannerJson(fragment).get(position).getAsJsonObject().get("id").getAsString());
        intent.putExtra("statist_type", "banner");
        intent.putExtra("type", "action_statistics");
        fragment.getContext().sendBroadcast(intent);
        // The broadcast has already been sent, so every click is counted even when the address is
        // empty.
        String addr = RecommendFragment.accessBannerJson(fragment).get(position).getAsJsonObject().get("link_address").getAsString();
        if (TextUtils.isEmpty(addr)) {
            return;
        }

        if (RecommendFragment.accessBannerJson(fragment).get(position).getAsJsonObject().get("code").getAsString().equals("APP")) { // app内部跳转
            if (!addr.contains("_"))
                return;
            // Example: "12345_convention" splits into ["12345", "convention"]. array[1] picks the
            // target, which here ignores array[0], and a kind that matches none of the branches
            // does nothing.
            String[] array = addr.split("_");
            if ("chat".equals(array[1])) { // 跳转到聊天界面
                NimUIKit.startP2PSession(view.getContext(), array[0]);
            } else if ("userInfo".equals(array[1])) { // 跳转到详情
                UserInfoActivity.start(view.getContext(), array[0]);
            } else if ("convention".equals(array[1])) { // 跳转到服务条款
                ConventionActivity.jumpFrom(fragment.getActivity());
            }
        } else { // h5跳转
            JsBridgeActivity.start(fragment.getContext(), "action_banner", addr);
        }
    }
}
