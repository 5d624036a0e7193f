/*
 * Validates the withdrawal form on WithdrawActivity when submit is tapped. If the activity does
 * not allow withdrawal it shows a toast and stops. Otherwise it needs a non-blank code and amount,
 * then stores the amount and asks the activity to refresh its info.
 */
package app.wallet.callback;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.wallet.WithdrawActivity;

import app.ui.toast.ToastUtils;

public class WithdrawSubmitClickListener implements View.OnClickListener {

    public final WithdrawActivity activity;

    public WithdrawSubmitClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This check runs first, so a user who cannot withdraw sees the threshold toast even with
        // empty inputs.
        if (!WithdrawActivity.isWithdrawable(activity)) {
            ToastUtils.showToast("没有达到可提现金额，继续努力哦");
            return;
        }

        String code = WithdrawActivity.getCodeInput(this.activity).getText().toString().trim();
        String amount = WithdrawActivity.getAmountInput(this.activity).getText().toString().trim();
        // Both values are trimmed before the check, so input made only of whitespace counts as
        // empty.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入验证码或提现金额");
        } else {
            // The stored amount is the untrimmed text: " 50 " is stored with its spaces, even
            // though the check above used "50".
            WithdrawActivity.setAmount(activity, WithdrawActivity.getAmountInput(this.activity).getText().toString());
            WithdrawActivity.refreshInfo(activity);
        }
    }
}
