// Stands in for the IM UI kit's row for messages no registered view holder draws: a short description.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderUnknown extends MsgViewHolderText {
    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!TextUtils.isEmpty(message.getContent())) {
            return message.getContent();
        }
        return "[" + message.getMsgType().name() + "]";
    }
}
