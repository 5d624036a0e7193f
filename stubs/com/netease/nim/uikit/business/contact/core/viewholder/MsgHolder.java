// Stands in for the IM UI kit's message search hit row holder: the session's name and the newest matching text or the hit count.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

public class MsgHolder extends AbsContactViewHolder<MsgItem> {
    private TextView name;
    private TextView desc;

    @Override
    public View create(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 10);
        column.setPadding(dp(context, 16), pad, pad, pad);
        name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        column.addView(name);
        desc = new TextView(context);
        desc.setTextColor(Color.GRAY);
        column.addView(desc);
        return column;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, MsgItem item) {
        MsgIndexRecord record = item.getRecord();
        name.setText(UserInfoHelper.getUserTitleName(record.getSessionId(), record.getSessionType()));
        desc.setText(record.getCount() > 1 ? record.getCount() + "条相关聊天记录" : record.getMessage().getContent());
    }
}
