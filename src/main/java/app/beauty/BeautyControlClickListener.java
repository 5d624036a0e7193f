/*
 * Keeps a reference to a BeautyControlView and answers clicks on any view by taking no action.
 */
package app.beauty;

import android.view.View;

import com.faceunity.beautycontrolview.BeautyControlView;

public class BeautyControlClickListener implements View.OnClickListener {
    public final BeautyControlView view;

    public BeautyControlClickListener(BeautyControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
