/*
 * Image view that draws its content through a Matrix so it can be zoomed and panned. Touches go to
 * a ScaleGestureDetector and, when no scale is in progress, to a GestureDetector; their listeners
 * change the view through the static accessors, which read or write scale, translation and the
 * matrix and can call fixBounds and resetMatrix. onDraw applies the matrix, fixBounds shifts the
 * mapped bounds back over the view, and loading a new bitmap or URI resets the matrix.
 */
package com.elronor.meimei.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.zoom.ZoomGestureListener;
import app.zoom.ZoomScaleListener;

/**
 * 可缩放控件
 */
public class ZoomableDraweeView extends AppCompatImageView {

    /**
     * Created in init; onDraw concatenates it onto the canvas, and the gesture listeners can reach
     * it through getZoomMatrix.
     */
    public Matrix matrix;
    public float scale = 1.0F;
    public float translateX;
    public float translateY;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public OnTapListener clickListener;

    public interface OnTapListener {
        void onClick();
    }

    public ZoomableDraweeView(Context context) {
        super(context);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 供手势监听器访问
    public static float getScale(ZoomableDraweeView view) {
        return view.scale;
    }

    public static float getTranslateX(ZoomableDraweeView view) {
        return view.translateX;
    }

    public static float getTranslateY(ZoomableDraweeView view) {
        return view.translateY;
    }

    public static Matrix getZoomMatrix(ZoomableDraweeView view) {
        return view.matrix;
    }

    public static void resetMatrixOf(ZoomableDraweeView view) {
        view.resetMatrix();
    }

    public static void fixBoundsOf(ZoomableDraweeView view) {
        view.fixBounds();
    }

    public static OnTapListener getTapListener(ZoomableDraweeView view) {
        return view.clickListener;
    }

    /**
     * Each setter returns the value just stored, so a caller can assign and use it in one
     * expression.
     */
    public static float setScale(ZoomableDraweeView view, float scale) {
        view.scale = scale;
        return scale;
    }

    public static float setTranslateX(ZoomableDraweeView view, float translateX) {
        view.translateX = translateX;
        return translateX;
    }

    public static float setTranslateY(ZoomableDraweeView view, float translateY) {
        view.translateY = translateY;
        return translateY;
    }

    public final void init() {
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring around super.onDraw confines the matrix to this view's image
        // drawing and leaves the canvas as it was afterwards.
        int index = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The second detector only sees events while no pinch is in progress, so a pinch is not
        // also read as another gesture.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true claims every touch stream, so the view keeps receiving each gesture even
        // when no detector acted on it.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The matrix is reset before the new image is set, so each new bitmap or URI starts
        // unzoomed.
        resetMatrix();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageURI(Uri uri) {
        resetMatrix();
        super.setImageURI(uri);
    }

    /**
     * 显示设置点击监听
     */
    public void setOnClickListener(OnTapListener listener) {
        // This overload takes an OnTapListener, not a View.OnClickListener, and only stores it for
        // getTapListener to return.
        clickListener = listener;
    }

    /**
     * 更新图片矩阵
     */
    public final void fixBounds() {
        // Example: a 100x100 view at 2x whose rect maps to (20,0,220,200) gets deltaX -20, which
        // moves it to (0,0,200,200) with no left gap.
        RectF rect = getDisplayRect(matrix);
        float deltaX = 0, deltaY = 0;
        boolean fixFlag = false;
        //缩放后左边有空余，填充空余
        if (rect.left > 0) {
            deltaX = -rect.left;
            fixFlag = true;
        }
        if (rect.top > 0) {
            deltaY = -rect.top;
            fixFlag = true;
        }
        // A right gap overwrites any left shift, and bottom overrides top the same way: a 50-wide
        // rect at (10,0,60,...) in a 100-wide view gets deltaX 40, not -10, ending flush with the
        // right edge.
        if (rect.right < getWidth()) {
            deltaX = getWidth() - rect.right;
            fixFlag = true;
        }
        if (rect.bottom < getHeight()) {
            deltaY = getHeight() - rect.bottom;
            fixFlag = true;
        }
        if (fixFlag) {
            matrix.postTranslate(deltaX, deltaY);
            invalidate();
        }
    }

    /**
     * 获取经矩阵变换后的显示区域
     */
    public final RectF getDisplayRect(Matrix matrix) {
        // Starts from the view's own bounds in its own coordinates, not the drawable's size. A 2x
        // scale about the origin maps (0,0,100,100) to (0,0,200,200).
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rectF);
        return rectF;
    }

    /**
     * 重置矩阵
     */
    public final void resetMatrix() {
        // Only the matrix and scale are reset here; translateX and translateY keep their values.
        matrix.reset();
        scale = 1.0F;
        invalidate();
    }
}
