/*
 * Passes the newly checked id of a CheckGroup to b on the control view, then calls a with true,
 * whereas the box listeners end with a(view, false).
 */
package app.beauty;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.CheckGroup;

public class BeautyTypeChangeListener implements CheckGroup.b_2 {
    public final BeautyControlView view;

    public BeautyTypeChangeListener(BeautyControlView view) {
        this.view = view;
    }

    @Override
    public void a(CheckGroup group, int checkedId) {
        BeautyControlView.b(view, checkedId);
        BeautyControlView.a(view, true);
    }
}
