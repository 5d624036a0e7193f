/*
 * Handles a tap on a goddess hall banner by first broadcasting a statistics intent carrying the
 * tapped banner's id, then reading that banner's link address and code from
 * GoddessHallFragment.getBannerInfo to pick a destination. Banners coded APP carry an address of
 * the form id_action and can open a NimUIKit chat, a user profile or the convention page. Any
 * other code hands the address to JsBridgeActivity.
 */
package app.ui.liaochang.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.jsbridge.JsBridgeActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimeinew.ui.activity.agreement.ConventionActivity;
import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;
import com.netease.nim.uikit.api.NimUIKit;

import com.youth.banner.listener.OnBannerListener;

public class GoddessHallBannerClickListener implements OnBannerListener {

    /**
     * Supplies both the banner JSON list, indexed by the tapped position, and the context and
     * activity used to start screens.
     */
    public final GoddessHallFragment fragment;
    public final View view;

    public GoddessHallBannerClickListener(GoddessHallFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void OnBannerClick(int pos) {
        //这里先发送统计广播
        Intent actionIntent = new Intent("cc.hctec.p2p_handle");
        actionIntent.addFlags(0x01000000);
        actionIntent.putExtra("banner", GoddessHallFragment.getBannerInfo(fragment).get(pos).getAsJsonObject().get("id").getAsString());
        actionIntent.putExtra("statist_type", "banner");
        actionIntent.putExtra("type", "action_statistics");
        fragment.getContext().sendBroadcast(actionIntent);
        //然后就是跳到具体应用页面，进行业务操作
        String address = GoddessHallFragment.getBannerInfo(fragment).get(pos).getAsJsonObject().get("link_address").getAsString();


        // An empty link address ends the click here, after the statistics broadcast has already
        // been sent.
        if (TextUtils.isEmpty(address)){
            return;
        }else{

            if(GoddessHallFragment.getBannerInfo(fragment).get(pos).getAsJsonObject().get("code").getAsString().equals("APP"))  //APP
            {
                if(!address.contains("_"))
                    return;

                // Example: 12345_chat splits to 12345 and chat, so a P2P session opens with 12345.
                // An action matching none of the three branches does nothing.
                String []content=address.split("_");

                if("chat".equals(content[1]))
                {
                    NimUIKit.startP2PSession(view.getContext(), content[0]);
                }
                else if("userInfo".equals(content[1])) //跳转个人主页
                {
                    UserInfoActivity.start(view.getContext(), content[0]);
                }
                else if("convention".equals(content[1])){

                   // The convention branch ignores the id part of the address.
                   ConventionActivity.jumpFrom(fragment.getActivity());

                }

            }else   //H5
            {
                JsBridgeActivity.start(fragment.getContext(), "action_banner", address);
            }
        }

    }
}
