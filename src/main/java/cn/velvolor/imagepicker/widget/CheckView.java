/*
 * Draws a circle sized to the view: a white ring when unchecked, an orange filled disc when
 * checked, and, when countable and numbered, a black number centred on the disc. Every setter
 * calls invalidate, so each change is redrawn.
 */
package cn.velvolor.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The check mark on a grid cell: an empty ring when unchecked, a filled disc when checked and,
 * when countable, the image's place in the selection written on it.
 */
public class CheckView extends View {
    /**
     * Integer.MIN_VALUE serves as "no number", so any real number, including 0 or a negative,
     * counts as set.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    public boolean checked;
    public boolean countable;
    public int checkedNum = UNCHECKED;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        // A plain check turns counting off, so no number is drawn until setCountable(true) is
        // called again.
        this.countable = false;
        this.checked = checked;
        invalidate();
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
        invalidate();
    }

    /**
     * UNCHECKED (Integer.MIN_VALUE) clears the mark.
     */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        // Checked state follows the number: any value other than UNCHECKED checks the view.
        this.checked = checkedNum != UNCHECKED;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side less 2 px keeps the 3 px stroke inside the bounds; for example,
        // 40×30 gives a radius of 13.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        // A view too small for a positive radius draws nothing.
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(checked ? Color.rgb(0xFF, 0xB3, 0x00) : Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (checked && countable && checkedNum != UNCHECKED) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(radius);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text size equals the radius, and the baseline sits a third of the radius below the
            // centre to centre the digits roughly; for a radius of 12 the baseline is cy + 4.
            canvas.drawText(String.valueOf(checkedNum), cx, cy + radius / 3, paint);
        }
    }
}
