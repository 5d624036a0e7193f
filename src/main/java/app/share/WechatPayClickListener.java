/*
 * Handles clicks on the WeChat row of the withdrawal-method dialog. It sets NimApplication.payType
 * to the WeChat value and checks only the WeChat box, keeping the three boxes from
 * PayTypeDialogCallback mutually exclusive.
 */
package app.share;

import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;

public class WechatPayClickListener implements View.OnClickListener {

    public final PayTypeDialogCallback parent;
    public final CheckBox weixinBox;
    public final CheckBox alipayBox;
    public final CheckBox unionBox;

    public WechatPayClickListener( final PayTypeDialogCallback parent,
     final CheckBox weixinBox,
     final CheckBox alipayBox,
     final CheckBox unionBox){

        this.parent=parent;
        this.weixinBox=weixinBox;
        this.alipayBox=alipayBox;
        this.unionBox=unionBox;
    }
    @Override
    public void onClick(View v) {
        NimApplication.payType="weixinpay";
        weixinBox.setChecked(true);
        alipayBox.setChecked(false);
        unionBox.setChecked(false);
    }
}
