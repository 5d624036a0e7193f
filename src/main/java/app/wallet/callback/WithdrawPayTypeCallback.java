/*
 * Turns the withdrawal-fee response into a dialog for choosing how to withdraw. Each of the three
 * rows gets its own listener that shares one set of checkboxes and writes the choice into
 * NimApplication.payType. The button hands the dialog to TopUpConfirmClickListener, which submits
 * through this object's activity field. That field is the link those listeners use to reach
 * WithdrawActivity.
 */
package app.wallet.callback;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.wallet.WithdrawActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

// WithdrawActivity: choose pay type
public class WithdrawPayTypeCallback implements ResultCallback {

    public final WithdrawActivity activity;

    public WithdrawPayTypeCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        // The response must hold "msg" and "result". Only result 1 reads the "data" object and
        // opens the dialog; any other result toasts msg. Fee strings are shown exactly as sent.
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        String msg = json.get("msg").getAsString();
        int result = json.get("result").getAsInt();
        if (result != 1) {
            ToastUtils.showToast(msg);
            return;
        }
        JsonObject data = json.get("data").getAsJsonObject();
        // The three fee strings are read from data with JsonUtil.getString; the bank-card key is
        // the lowercase "unionpay".
        String weixinpay = JsonUtil.getString(data, "weixinpay");
        String alipay = JsonUtil.getString(data, "alipay");
        String unionPay = JsonUtil.getString(data, "unionpay");

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_topup, null);
        Button btnTopup = dialogView.findViewById(R.id.btn_top_up);
        btnTopup.setText("立即提现");
        // The variable names differ from their content: qb_hint carries the WeChat fee, wx_hint
        // the Alipay fee and zfb_hint the bank-card fee, each matching its view id.
        TextView qb_hint = dialogView.findViewById(R.id.wx_tips);//弹层信息显示
        TextView wx_hint = dialogView.findViewById(R.id.zhifubao_tips);
        TextView zfb_hint = dialogView.findViewById(R.id.yinhang_tips);
        TextView tips_title = dialogView.findViewById(R.id.tips_title);//弹窗标题
        tips_title.setText("请选择提现方式");
        // Fees are inserted verbatim, so a weixinpay value of "1%" shows 微信支付（手续费1%）.
        qb_hint.setText("微信支付（手续费" + weixinpay + "）");
        wx_hint.setText("支付宝（手续费" + alipay + "）");
        zfb_hint.setText("银行卡/信用卡支付（手续费" + unionPay + "）");

        // No box is checked when the dialog opens, so NimApplication.payType keeps its earlier
        // value until a row is tapped.
        final CheckBox cb_chat = dialogView.findViewById(R.id.cb_chat_);
        final CheckBox cb_zhifubbao = dialogView.findViewById(R.id.cb_zhifubbao_);
        final CheckBox cb_yinhang = dialogView.findViewById(R.id.cb_yinhang_);

        View ll_chat = dialogView.findViewById(R.id.ll_chat_);
        View ll_zhifubbao = dialogView.findViewById(R.id.ll_zhifubbao_);
        View ll_yinhang = dialogView.findViewById(R.id.ll_yinhang_);


        // Every listener receives the same three boxes in the same order (WeChat, Alipay, bank
        // card), and it relies on that order to check one box and clear the others.
        ll_chat.setOnClickListener(new WeixinPayClickListener(this, cb_chat, cb_zhifubbao, cb_yinhang));
        ll_zhifubbao.setOnClickListener(new AlipayClickListener(this, cb_chat, cb_zhifubbao, cb_yinhang));
        ll_yinhang.setOnClickListener(new UnionPayClickListener(this, cb_chat, cb_zhifubbao, cb_yinhang));

        // show both builds and displays the dialog. The confirm listener is attached afterwards
        // because it needs this dialog instance in order to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).setView(dialogView).show();

        btnTopup.setOnClickListener(new TopUpConfirmClickListener(this, dialog));
    }


    @Override
    public void onFailed(Exception e) {

    }
}
