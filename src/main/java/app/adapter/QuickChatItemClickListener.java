/*
 * Reports a tap on a quick-chat row by passing the bean captured at bind time to the adapter's
 * QuickChatClickListener, read through the static accessor when the tap happens.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.quickchat.QuickChatUserBean;

public class QuickChatItemClickListener implements View.OnClickListener {

    private final QuickChatAdapter adapter;
    private final QuickChatUserBean bean;

    public QuickChatItemClickListener(QuickChatAdapter adapter, QuickChatUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        QuickChatAdapter.getListener(adapter).onQuickChatClick(bean);
    }
}
