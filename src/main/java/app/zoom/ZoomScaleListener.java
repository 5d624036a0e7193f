package app.zoom;

import android.view.ScaleGestureDetector;

import com.elronor.meimei.widget.ZoomableDraweeView;

/**
 * Pinch zoom of a ZoomableDraweeView: scales its matrix about the pinch focus, never below the
 * unzoomed size, and closes any gap at the edges.
 */
public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableDraweeView view;

    public ZoomScaleListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = ZoomableDraweeView.getScale(view);
        float factor = Math.max(detector.getScaleFactor(), 1.0F / scale);
        ZoomableDraweeView.setScale(view, scale * factor);
        ZoomableDraweeView.getZoomMatrix(view).postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        ZoomableDraweeView.fixBoundsOf(view);
        view.invalidate();
        return true;
    }
}
