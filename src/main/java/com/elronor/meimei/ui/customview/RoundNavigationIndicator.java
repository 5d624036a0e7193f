/*
 * Draws a centred row of circles whose size comes from the view height. Callers set the count and
 * the selected index, then call refresh to redraw.
 */
package com.elronor.meimei.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots for a pager: one dot per page, the selected one filled dark.
 */
public class RoundNavigationIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stays zero until setLenght is called, and onDraw draws nothing while it is zero or
     * negative.
     */
    private int length;
    /**
     * An index outside 0..length-1 leaves every dot light grey.
     */
    private int selected;

    public RoundNavigationIndicator(Context context) {
        super(context);
    }

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of pages. */
    public void setLenght(int length) {
        this.length = length;
    }

    public void setSelected(int position) {
        this.selected = position;
    }

    /** Redraws the dots after setLenght/setSelected. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (length <= 0) return;
        // The radius is a quarter of the height and the centres sit three radii apart. For height
        // 20, width 100 and length 3, the radius is 5, the gap is 15, startX is (100-30)/2=35, and
        // the centres fall at x 35, 50 and 65 with y 10.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float startX = (getWidth() - gap * (length - 1)) / 2f;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
