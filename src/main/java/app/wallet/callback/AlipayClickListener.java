/*
 * Handles a tap on the Alipay row of the withdrawal-method dialog built by
 * WithdrawPayTypeCallback. It stores "alipay" in the shared static NimApplication.payType and
 * checks only the Alipay box, so the three boxes behave as one radio group.
 */
package app.wallet.callback;

import android.view.View;
import android.widget.CheckBox;

import com.elronor.meimei.NimApplication;

public class AlipayClickListener implements View.OnClickListener {

    public final WithdrawPayTypeCallback host;
    public final CheckBox weixinBox;
    public final CheckBox alipayBox;
    public final CheckBox unionPayBox;

    public AlipayClickListener(WithdrawPayTypeCallback host, CheckBox weixinBox, CheckBox alipayBox, CheckBox unionPayBox) {
        this.host = host;
        this.weixinBox = weixinBox;
        this.alipayBox = alipayBox;
        this.unionPayBox = unionPayBox;
    }


    @Override
    public void onClick(View v) {
        NimApplication.payType = "alipay";
        // Each box is set explicitly so the choice is cleared whichever box was checked before.
        weixinBox.setChecked(false);
        alipayBox.setChecked(true);
        unionPayBox.setChecked(false);
    }
}
