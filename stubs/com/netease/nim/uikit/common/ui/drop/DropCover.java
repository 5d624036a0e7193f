// Stands in for the IM UI kit's drag overlay: draws the dragged badge where the finger is.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DropCover extends View {
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text;
    private float x;
    private float y;
    private boolean dragging;

    public DropCover(Context context) {
        this(context, null);
    }

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    void show(CharSequence text) {
        this.text = text;
        dragging = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    void moveTo(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        x = rawX - location[0];
        y = rawY - location[1];
        invalidate();
    }

    void hide() {
        dragging = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!dragging) {
            return;
        }
        float radius = 10 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, radius, circlePaint);
        if (text != null) {
            canvas.drawText(text.toString(), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
