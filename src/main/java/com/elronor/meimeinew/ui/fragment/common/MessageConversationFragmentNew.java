/*
 * Holds the conversation list. On view setup it places a new MessageMainFragment into the
 * fl_conversation container through the child fragment manager, and its lazy-load, click and
 * argument hooks do nothing.
 */
package com.elronor.meimeinew.ui.fragment.common;

import android.os.Bundle;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.message.MessageMainFragment;
import com.elronor.meimeinew.base.BaseFragment;

/**
 * 消息列表页 会话Fragment
 */

public class MessageConversationFragmentNew extends BaseFragment {

    /**
     * Plain factory with no arguments. The page holds the conversation list, MessageMainFragment.
     */
    public static MessageConversationFragmentNew newInstance() {
        return new MessageConversationFragmentNew();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The child manager ties the embedded list to this fragment's lifecycle. replace keeps a
        // single list in the container even if initView runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_conversation, new MessageMainFragment()).commit();

    }

    @Override
    public void initArguments(Bundle arguments) {

    }
}
