/*
 * Horizontal row widget that inflates widget_long_btn_mine into itself and exposes its title,
 * description, icon and check box children. Every constructor chains to the four-argument one,
 * which inflates the layout and then calls initAttrs to find the children and, when XML attributes
 * are given, fill them from the MineLongButton styleable. The setters and getters act directly on
 * those child views, so they depend on initAttrs having run in the constructor.
 */
package com.elronor.meimei.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;

/**
 * 我的主界面列表组件
 */
public class MineLongButton extends LinearLayout {

    public CheckBox switchBox;
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    /**
     * Icon resource from XML, kept so setChecked can put it back; it stays 0 when the button is
     * built without attributes.
     */
    public int iconRes;

    public MineLongButton(Context context) {
        this(context, null);
    }

    public MineLongButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLongButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MineLongButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with attachToRoot true makes the layout's children direct content of this
        // LinearLayout, which is what lets the findViewById calls in initAttrs reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_long_btn_mine, this, true);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * 初始化属性
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // The children are looked up first, so a button made in code with the one-argument
        // constructor, which has no XML attributes, still has them for the setters below.
        titleView = findViewById(R.id.titleTv);
        descView = findViewById(R.id.descTv);
        switchBox = findViewById(R.id.switchBtn);
        iconView = findViewById(R.id.iconImg);
        // Without XML attributes the children keep their layout defaults and iconRes is not set.
        if (attrs == null) {
            return;
        }
        // Values are read by index from the styleable array; a missing icon falls back to
        // R.drawable.circle and missing booleans fall back to false.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MineLongButton);
        String title = attributes.getString(6);
        String desc = attributes.getString(0);
        iconRes = attributes.getResourceId(3,
                R.drawable.circle);
        boolean boxEnabled = attributes.getBoolean(4,
                false);
        boolean switchDefaultChecked = attributes
                .getBoolean(5, false);
        titleView.setText(title);
        descView.setText(desc);
        iconView.setImageResource(iconRes);
        // A disabled box is made INVISIBLE rather than GONE, so it still takes its space in the
        // row.
        switchBox.setVisibility(boxEnabled ? VISIBLE : View.INVISIBLE);
        switchBox.setChecked(switchDefaultChecked);
        // The TypedArray is recycled only after every value has been read from it.
        attributes.recycle();
    }

    public boolean getChecked() {
        return switchBox.isChecked();
    }

    public void setChecked(boolean checked) {
        // Unchecking puts the stored iconRes back on the icon; checking leaves the current icon as
        // it is.
        if(!checked){
            iconView.setImageResource(iconRes);
        }
        switchBox.setChecked(checked);
    }

    public void setOnC(CompoundButton.OnCheckedChangeListener onC) {
        switchBox.setOnCheckedChangeListener(onC);
    }

    public void setOnDesc(OnClickListener onDesc) {
        descView.setOnClickListener(onDesc);
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public void setDescription(CharSequence charSequence) {
        descView.setText(charSequence);
    }

    public void setTitleTv(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setDescription(@StringRes int resId) {
        descView.setText(resId);
    }

    public String getDescription() {
        // Concatenating with an empty string turns the CharSequence into a String.
        return descView.getText() + "";
    }

    public CheckBox getSwitch() {
        return switchBox;
    }

}
