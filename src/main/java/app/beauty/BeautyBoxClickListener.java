/*
 * Keeps a reference to a BeautyBox and answers clicks by taking no action.
 */
package app.beauty;

import android.view.View;

import com.faceunity.beautycontrolview.BeautyBox;

public class BeautyBoxClickListener implements View.OnClickListener {
    public final BeautyBox box;

    public BeautyBoxClickListener(BeautyBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {
    }
}
