/*
 * Handles clicks on the Alipay row of the withdrawal-method dialog. It records the choice in the
 * app-wide NimApplication.payType and checks only the Alipay box, so the three boxes act as one
 * single-choice group. PayTypeDialogCallback creates it with the three boxes from the same dialog.
 */
package app.share;

import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;

public class AlipayClickListener implements View.OnClickListener {
    public final PayTypeDialogCallback parent;
    public final CheckBox weixinBox;
    public final CheckBox alipayBox;
    public final CheckBox unionBox;
    public AlipayClickListener(
            final PayTypeDialogCallback parent,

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
        NimApplication.payType="alipay";
        weixinBox.setChecked(false);
        alipayBox.setChecked(true);
        unionBox.setChecked(false);
    }
}
