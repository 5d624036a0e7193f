/*
 * Builds its three children in code inside a RelativeLayout: a back text pinned left, a title
 * centred and a text button pinned right, all in black. The back text starts with a
 * TitleBackListener bound to this view, and the setters replace that listener or set the texts.
 */
package com.elronor.commonres;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.progress.TitleBackListener;

/**
 * Title bar: a back button on the left (closes the screen unless told otherwise), the title in
 * the middle and a text button on the right.
 */
public class CommonTitle extends RelativeLayout {

    private final TextView backButton;
    private final TextView titleText;
    private final TextView rightButton;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels is used as the buttons' side padding and, times four, as the bar's
        // minimum height (48 dp).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);

        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.BLACK);
        backButton.setGravity(Gravity.CENTER_VERTICAL);
        backButton.setPadding(padding, 0, padding, 0);
        // The default back action; setBackButtonClickListener replaces it.
        backButton.setOnClickListener(new TitleBackListener(this));
        // Full-height buttons with vertically centred text make the whole height of the bar
        // tappable at each end.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backButton, backParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the parent itself, not between the buttons, so the title stays in the middle
        // whatever the button widths are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        // The right button starts with no text and no listener; setTextRight and
        // setRightButtonClickListener supply them.
        rightButton = new TextView(context);
        rightButton.setTextColor(Color.BLACK);
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        rightButton.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, rightParams);
    }

    /**
     * Static access to the view's own context.
     */
    public static Context getOwnerContext(CommonTitle title) {
        return title.getContext();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTextRight(String text) {
        rightButton.setText(text);
    }

    public void setBackButtonClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
