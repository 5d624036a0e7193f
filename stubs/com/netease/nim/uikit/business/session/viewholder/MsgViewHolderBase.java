// Stands in for the IM UI kit's message row: sender name, a bubble holding the subclass's content view, and the send state; incoming rows sit left, outgoing right.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole row; the content views are found through it. */
    protected View view;
    protected IMMessage message;

    protected TextView nameView;
    protected FrameLayout contentContainer;
    protected TextView statusView;
    private LinearLayout bubbleRow;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The layout inflated into the bubble. */
    protected abstract int getContentResId();

    /** Looks up the content views, once per row. */
    protected abstract void inflateContentView();

    /** Shows the current message in the content views. */
    protected abstract void bindContentView();

    /** Bubble background for incoming messages; 0 for the plain one. */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background for outgoing messages; 0 for the plain one. */
    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** The bubble's content; by default getContentResId() inflated into it. */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup bubble) {
        return inflater.inflate(getContentResId(), bubble, false);
    }

    public View createView(ViewGroup parent) {
        context = parent.getContext();
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        nameView = new TextView(context);
        nameView.setTextColor(Color.GRAY);
        nameView.setTextSize(12);
        root.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bubbleRow = new LinearLayout(context);
        bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
        bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
        statusView = new TextView(context);
        statusView.setTextColor(Color.RED);
        statusView.setPadding(pad, 0, pad, 0);
        contentContainer = new FrameLayout(context);
        contentContainer.setPadding(pad, pad, pad, pad);
        contentContainer.addView(onCreateContentView(LayoutInflater.from(context), contentContainer));
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        bubbleRow.addView(statusView);
        bubbleRow.addView(contentContainer);
        root.addView(bubbleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view = root;
        inflateContentView();
        return root;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        int gravity = received ? Gravity.START : Gravity.END;
        ((LinearLayout) view).setGravity(gravity);
        ((LinearLayout.LayoutParams) bubbleRow.getLayoutParams()).gravity = gravity;
        ((LinearLayout.LayoutParams) nameView.getLayoutParams()).gravity = gravity;
        // The send state sits on the inner side of the bubble.
        bubbleRow.removeView(statusView);
        bubbleRow.addView(statusView, received ? 1 : 0);
        nameView.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));

        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackgroundColor(received ? Color.WHITE : Color.rgb(0xC8, 0xE6, 0xFF));
        }

        MsgStatusEnum status = message.getStatus();
        if (!received && status == MsgStatusEnum.fail) {
            statusView.setText("!");
            statusView.setVisibility(View.VISIBLE);
        } else if (!received && status == MsgStatusEnum.sending) {
            statusView.setText("…");
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        bindContentView();
        view.requestLayout();
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
