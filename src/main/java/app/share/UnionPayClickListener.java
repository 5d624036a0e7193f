/*
 * Handles clicks on the bank-card row of the withdrawal-method dialog. It sets
 * NimApplication.payType to the union value and checks only the union box, so the three boxes act
 * as one single-choice group built by PayTypeDialogCallback.
 */
package app.share;

import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;

public class UnionPayClickListener implements View.OnClickListener {
    public final PayTypeDialogCallback parent;
    public final CheckBox weixinBox;
    public final CheckBox alipayBox;
    public final CheckBox unionBox;
    public UnionPayClickListener(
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
        NimApplication.payType="unionPay";
        weixinBox.setChecked(false);
        alipayBox.setChecked(false);
        unionBox.setChecked(true);
    }
}
