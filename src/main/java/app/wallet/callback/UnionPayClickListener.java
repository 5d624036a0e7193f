/*
 * Handles a tap on the bank-card row of the withdrawal-method dialog built by
 * WithdrawPayTypeCallback. It stores "unionPay" in the shared static NimApplication.payType and
 * checks only the bank-card box, so the three boxes act as one radio group.
 */
package app.wallet.callback;

import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;

public class UnionPayClickListener implements View.OnClickListener {

    public final WithdrawPayTypeCallback host;
    public final CheckBox weixinBox;
    public final CheckBox alipayBox;
    public final CheckBox unionPayBox;

    public UnionPayClickListener(WithdrawPayTypeCallback host, CheckBox weixinBox, CheckBox alipayBox, CheckBox unionPayBox) {
        this.host = host;
        this.weixinBox = weixinBox;
        this.alipayBox = alipayBox;
        this.unionPayBox = unionPayBox;
    }


    @Override
    public void onClick(View v) {
        NimApplication.payType = "unionPay";
        // Each box is set explicitly so the choice is cleared whichever box was checked before.
        weixinBox.setChecked(false);
        alipayBox.setChecked(false);
        unionPayBox.setChecked(true);
    }
}
