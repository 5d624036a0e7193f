// Stands in for the IM UI kit's text message row.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup bubble) {
        TextView text = new TextView(bubble.getContext());
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        return text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = (TextView) contentContainer.getChildAt(0);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(getDisplayText());
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
