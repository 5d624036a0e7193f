/*
 * Compound checkable view pairing an icon with a label whose drawable, text and colour switch
 * between a normal and a checked look. The constructor inflates the layout, reads the BeautyBox
 * styleable attributes and installs a BeautyBoxClickListener. A click goes through performClick to
 * toggle, which applies checkedModel and routes every change through setChecked. setChecked always
 * repaints first and then notifies the OnCheckedChangeListener, and the notifying flag blocks
 * nested notifications.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.beauty.BeautyBoxClickListener;

public class BeautyBox extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BeautyBox beautyBox, boolean isChecked);
    }

    public Drawable drawableNormal;
    public Drawable drawableChecked;
    public int textColorNormal;
    public int textColorChecked;
    public String textNormal;
    public String textChecked;
    public boolean checked;
    /**
     * True while the listener runs; a setChecked call made from inside the callback still repaints
     * but does not notify again.
     */
    public boolean notifying;
    public OnCheckedChangeListener listener;
    public ImageView iconView;
    public TextView textView;
    /**
     * Read only by toggle, and only in CHECK_MODEL_SINGLE_SELECT mode.
     */
    public boolean select;

    /**
     * Click modes for toggle: single-select checks the box unless select is set, in-turn flips it,
     * and only-one keeps the state; any other checkedModel value makes toggle do nothing.
     */
    public static final int CHECK_MODEL_SINGLE_SELECT = 1;
    public static final int CHECK_MODEL_IN_TURN = 2;
    public static final int CHECK_MODEL_ONLY_ONE = 3;
    public int checkedModel = CHECK_MODEL_SINGLE_SELECT;

    public BeautyBox(Context context) {
        this(context, null);
    }

    public BeautyBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_box, this);
        iconView = findViewById(R.id.beauty_box_img);
        textView = findViewById(R.id.beauty_box_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BeautyBox, defStyleAttr, 0);
        drawableNormal = a.getDrawable(R.styleable.BeautyBox_drawable_normal);
        drawableChecked = a.getDrawable(R.styleable.BeautyBox_drawable_checked);
        textNormal = a.getString(R.styleable.BeautyBox_text_normal);
        textChecked = a.getString(R.styleable.BeautyBox_text_checked);
        // An empty or missing checked text falls back to the normal text, so the label stays the
        // same when checked.
        if (TextUtils.isEmpty(textChecked)) {
            textChecked = textNormal;
        }
        textColorNormal = a.getColor(R.styleable.BeautyBox_textColor_normal, getResources().getColor(R.color.main_color_c5c5c5));
        textColorChecked = a.getColor(R.styleable.BeautyBox_textColor_checked, getResources().getColor(R.color.main_color));
        // This local shadows the field; setChecked below stores it, and no listener is set yet
        // during construction, so nothing is notified.
        boolean checked = a.getBoolean(R.styleable.BeautyBox_checked, false);
        checkedModel = a.getInt(R.styleable.BeautyBox_checked_model, CHECK_MODEL_SINGLE_SELECT);
        textView.setText(textNormal);
        // Replaced by the resolved colour when setChecked runs below.
        textView.setTextColor(getResources().getColor(R.color.main_color_c5c5c5));
        iconView.setImageDrawable(drawableNormal);
        setChecked(checked);
        a.recycle();
        setOnClickListener(new BeautyBoxClickListener(this));
    }

    public void clearBackground() {
        iconView.setBackground(null);
    }

    public void setBackgroundImg(int res) {
        iconView.setBackgroundResource(res);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        iconView.setImageDrawable(this.checked ? drawableChecked : drawableNormal);
        textView.setText(this.checked ? textChecked : textNormal);
        textView.setTextColor(this.checked ? textColorChecked : textColorNormal);
        if (notifying) {
            return;
        }
        notifying = true;
        if (listener != null) {
            listener.onCheckedChanged(this, this.checked);
        }
        notifying = false;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        if (checkedModel == CHECK_MODEL_SINGLE_SELECT) {
            // With select false, a checked box stays checked when clicked; with select true, it
            // flips.
            setChecked(select ? !checked : true);
        } else if (checkedModel == CHECK_MODEL_IN_TURN) {
            setChecked(!checked);
        } else if (checkedModel == CHECK_MODEL_ONLY_ONE) {
            // Re-applies the current state, which repaints and still fires the listener with the
            // unchanged value.
            setChecked(checked);
        }
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick so the click listener already sees the new state.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
