package com.faceunity.beautycontrolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of check buttons of which at most one is checked; clicking the checked one unchecks it
 * (id -1). Each change is passed to the listener.
 */
public class CheckGroup extends LinearLayout {

    public interface b_2 {
        void a(CheckGroup group, int checkedId);
    }

    private b_2 listener;
    private int checkedId = -1;

    public CheckGroup(Context context) {
        this(context, null);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            child.setOnClickListener(v -> a(v.getId() == checkedId ? -1 : v.getId()));
        }
    }

    public void setOnCheckedChangeListener(b_2 listener) {
        this.listener = listener;
    }

    /** Checks the button with this id (-1: none) and tells the listener. */
    public void a(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            }
        }
        if (listener != null) {
            listener.a(this, id);
        }
    }
}
