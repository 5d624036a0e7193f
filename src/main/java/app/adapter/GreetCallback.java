/*
 * Handles the greeting-list reply for QuickChatAdapter. It parses the JSON, picks one greeting
 * line at random and hands it to the adapter's sendMessage along with the stored accid, context
 * and row holder. A reply with any result other than 1 shows the server's msg as a toast instead.
 */
package app.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.response.GreetResponse;

import java.util.List;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GreetCallback implements ResultCallback {

    private final QuickChatAdapter adapter;
    private final String accid;
    private final Context context;
    private final QuickChatAdapter.QuickChatViewHolder holder;

    public GreetCallback(QuickChatAdapter adapter, String accid, Context context, QuickChatAdapter.QuickChatViewHolder holder) {
        this.adapter = adapter;
        this.accid = accid;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String json) {
        GreetResponse response = JSON.toJavaObject(JSON.parseObject(json), GreetResponse.class);
        int result = response.getResult();
        String msg = response.getMsg();

        if (result == 1) {
            // Math.random() * 100 lies in [0, 100), so for a non-empty list the remainder stays
            // below len. For example, 57.3 with five greetings gives 57.3 % 5 = 2.3, which
            // truncates to index 2.
            List<String> list = response.getData();
            //4.获取随机数
            double random = Math.random() * 100;
            //5.获取List长度
            int len = list.size();
            //6.获取随机数，获取集合索引
            int index = (int) (random % len);
            //7.获取集合元素
            String content = list.get(index);
            adapter.sendMessage(accid, context, content, holder);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * A failure shows nothing and keeps the row's say-hi listener, so another tap can start the
     * greeting again.
     */
    @Override
    public void onFailed(Exception ex) {

    }
}
