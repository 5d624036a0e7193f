/*
 * When run, calls a and then b on the control view in that order, then passes -1 to a on the
 * objects returned by k and u.
 */
package app.beauty;

import com.faceunity.beautycontrolview.BeautyControlView;

public class ControlRefreshTask implements Runnable {
    public final BeautyControlView view;

    public ControlRefreshTask(BeautyControlView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BeautyControlView.a(view);
        BeautyControlView.b(view);
        BeautyControlView.k(view).a(-1);
        BeautyControlView.u(view).a(-1);
    }
}
