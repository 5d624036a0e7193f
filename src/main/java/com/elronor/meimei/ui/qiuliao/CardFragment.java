/*
 * Fragment with a single button: the inflated layout's request button is wired to this fragment,
 * and a tap on it opens RequestChatActivity.
 */
package com.elronor.meimei.ui.qiuliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elronor.meimei.R;

public class CardFragment extends Fragment implements View.OnClickListener {
    public Button requestChatMoneyButton;

    /**
     * Must be given the inflated root, since the button is looked up there. The fragment itself is
     * the listener, so onClick below routes by view id.
     */
    public final void initView(View view) {
        requestChatMoneyButton = (Button) view.findViewById(R.id.btn_request_chat_money);
        requestChatMoneyButton.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_chat_adapter_boy, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_request_chat_money:
                startActivity(new Intent(getActivity(), RequestChatActivity.class));
                break;
        }
    }
}
