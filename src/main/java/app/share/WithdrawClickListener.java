/*
 * Handles the cash button that WithdrawInfoCallback installs. It checks that withdrawal is allowed
 * and that both inputs are filled, then opens the method selection through
 * GetMoneyFragment.selectWithdrawType.
 */
package app.share;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.share.GetMoneyFragment;

import app.ui.toast.ToastUtils;

public class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawInfoCallback callback;

    public WithdrawClickListener(WithdrawInfoCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        // The eligibility check runs first, so a user below the threshold sees that toast even
        // when the inputs are empty.
        if (!GetMoneyFragment.canWithdraw(callback.fragment)) {
            ToastUtils.showToast("没有达到可提现金额，继续努力哦");
            return;
        }
        String codeStr = GetMoneyFragment.getCodeInput(callback.fragment).getText().toString().trim();
        String withdrawStr = GetMoneyFragment.getWithdrawInput(callback.fragment).getText().toString().trim();

        // Inputs are trimmed, so whitespace-only entries count as empty. The amount is not parsed
        // or range-checked here.
        if (TextUtils.isEmpty(codeStr) || TextUtils.isEmpty(withdrawStr)) {
            ToastUtils.showToast("请输入验证码或提现金额");
            return;
        }
        GetMoneyFragment.selectWithdrawType(callback.fragment);
    }
}
