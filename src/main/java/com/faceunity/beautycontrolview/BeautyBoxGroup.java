package com.faceunity.beautycontrolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of BeautyBoxes. The box last chosen is the selected one: its next click switches it
 * off or on; a click on another box selects that one. Each change is passed to the listener.
 */
public class BeautyBoxGroup extends LinearLayout implements BeautyBox.OnCheckedChangeListener {

    public interface b_2 {
        void a(BeautyBoxGroup group, int checkedId, boolean isChecked);
    }

    private b_2 listener;

    public BeautyBoxGroup(Context context) {
        this(context, null);
    }

    public BeautyBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BeautyBox) {
            ((BeautyBox) child).setOnCheckedChangeListener(this);
        }
    }

    public void setOnCheckedChangeListener(b_2 listener) {
        this.listener = listener;
    }

    /** Selects the box with this id; -1 selects none. */
    public void a(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BeautyBox) {
                ((BeautyBox) child).setSelect(child.getId() == id);
            }
        }
    }

    @Override
    public void onCheckedChanged(BeautyBox beautyBox, boolean isChecked) {
        if (listener != null) {
            listener.a(this, beautyBox.getId(), isChecked);
        }
        a(beautyBox.getId());
    }
}
