/*
 * Runs an Alipay payment for a prepared order string. The SDK's result map is passed to the
 * activity's handler as a message with what set to 1.
 */
package app.pay.listeners;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.elronor.meimei.ui.pay.PayActivity;

import java.util.Map;

public class AlipayRunnable implements Runnable {

    public final PayActivity activity;
    public final String orderInfo;

    public AlipayRunnable(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the payment ends, so this runnable has to run off the main thread.
        // Passing true asks the SDK to show its loading UI.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        // 支付结果交给界面的 Handler 处理
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.mHandler.sendMessage(msg);
    }
}
