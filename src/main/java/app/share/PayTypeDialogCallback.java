/*
 * Handles the fee-info response by building and showing the withdrawal-method dialog on
 * GetMoneyFragment's activity. It reads the three fees from the data object into the tip labels.
 * It wires each row to its click listener; all three listeners share the three check boxes and
 * record the choice in NimApplication.payType. The confirm button gets a ConfirmTopUpListener,
 * which closes the dialog and starts the withdrawal on the fragment.
 */
package app.share;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.share.GetMoneyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;

public class PayTypeDialogCallback implements ResultCallback {
    public final GetMoneyFragment fragment;
    public PayTypeDialogCallback(final GetMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        String msg = root.get("msg").getAsString();
        int status = root.get("result").getAsInt();
        // data must be a JSON object, or getAsJsonObject throws before any part of the dialog is
        // built.
        String wxFee = JsonUtil.getString(root.get("data").getAsJsonObject(),"weixinpay");
        String aliFee = JsonUtil.getString(root.get("data").getAsJsonObject(),"alipay");
        String unFee = JsonUtil.getString(root.get("data").getAsJsonObject(),"unionpay");
        AlertDialog dialog;
        // Inflated with a null parent because the AlertDialog adopts the view through setView.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_topup, null);
        Button confirmTopUp = view.findViewById(R.id.btn_top_up);
        final CheckBox weixinBox = view.findViewById(R.id.cb_chat_);
        final CheckBox alipayBox = view.findViewById(R.id.cb_zhifubbao_);
        final CheckBox unionBox = view.findViewById(R.id.cb_yinhang_);
        final TextView wx_tips = view.findViewById(R.id.wx_tips);
        final TextView alifee_tips = view.findViewById(R.id.zhifubao_tips);
        final TextView unionfee_tips = view.findViewById(R.id.yinhang_tips);
        final TextView tips_title = view.findViewById(R.id.tips_title);
        tips_title.setText("请选择提现方式");
        wx_tips.setText("微信支付（手续费" + wxFee + "）");
        alifee_tips.setText("支付宝（手续费" + aliFee + "）");
        unionfee_tips.setText("银行卡/信用卡支付（手续费" + unFee + "）");
        // Every row listener gets the same three boxes, so choosing one row unchecks the other
        // two. No box is checked until a row is tapped, and until then payType keeps its earlier
        // value.
        view.findViewById(R.id.ll_chat_).setOnClickListener(new WechatPayClickListener (this, weixinBox,alipayBox,unionBox));

        // 支付宝
        view.findViewById(R.id.ll_zhifubbao_).setOnClickListener(new AlipayClickListener(this, weixinBox,alipayBox,unionBox));

        // 银行卡支付
        view.findViewById(R.id.ll_yinhang_).setOnClickListener(new UnionPayClickListener(this, weixinBox,alipayBox,unionBox));

        dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.AlertDialog)
                .setView(view)
                .show();
        // Attached after show() because the confirm listener needs the dialog instance that show()
        // returns.
        confirmTopUp.setOnClickListener(new ConfirmTopUpListener(this,dialog));
    }

    /**
     * A failed request shows nothing, so the dialog does not open.
     */
    @Override
    public void onFailed(Exception exception) {

    }
}
