/*
 * Turns a tap on a row's call button into a grab request for that row's bean, with call type 1 or
 * 2 taken from the bean's type.
 */
package app.grab;

import android.view.View;

import com.elronor.meimei.beans.chat.GrabChatUserInfoBean;

public class GrabCallClickListener implements View.OnClickListener {

    public final GrabChatAdapter adapter;
    public final GrabChatUserInfoBean bean;
    public final GrabChatAdapter.GrabViewHolder holder;

    public GrabCallClickListener(GrabChatAdapter adapter, GrabChatUserInfoBean bean, GrabChatAdapter.GrabViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // type "1" is a voice call, "2" a video call
        String type = bean.getType();
        // A type other than "1" or "2" sends no request; the context comes from the row's call
        // button view.
        if ("1".equals(type)) {
            GrabChatAdapter.sendGrabRequest(adapter, bean.getId(), 1, holder.countView.getContext());
        } else if ("2".equals(type)) {
            GrabChatAdapter.sendGrabRequest(adapter, bean.getId(), 2, holder.countView.getContext());
        }
    }
}
