// Stands in for the IM UI kit's group heading row holder.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {
    private TextView name;

    @Override
    public View create(Context context) {
        name = new TextView(context);
        int pad = dp(context, 8);
        name.setPadding(dp(context, 16), pad, pad, pad);
        name.setTextColor(Color.GRAY);
        name.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        name.setText(item.getText());
    }
}
