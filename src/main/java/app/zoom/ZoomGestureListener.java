package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elronor.meimei.widget.ZoomableDraweeView;

/**
 * Drag, double tap and tap on a ZoomableDraweeView: a zoomed image moves with the finger, a double
 * tap shows it unzoomed again, and a single tap goes to the view's tap listener.
 */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableDraweeView view;

    public ZoomGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (ZoomableDraweeView.getScale(view) <= 1.0F) {
            return false;
        }
        ZoomableDraweeView.setTranslateX(view, ZoomableDraweeView.getTranslateX(view) - distanceX);
        ZoomableDraweeView.setTranslateY(view, ZoomableDraweeView.getTranslateY(view) - distanceY);
        ZoomableDraweeView.getZoomMatrix(view).postTranslate(-distanceX, -distanceY);
        ZoomableDraweeView.fixBoundsOf(view);
        view.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ZoomableDraweeView.resetMatrixOf(view);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ZoomableDraweeView.OnTapListener listener = ZoomableDraweeView.getTapListener(view);
        if (listener != null) {
            listener.onClick();
        }
        return true;
    }
}
