/*
 * Updates a BeautyControlView through its static accessors when a box in a BeautyBoxGroup is
 * checked or unchecked. Each event first hides the views returned by L and M. One branch per box
 * id then adjusts a stored value, shows a status message, and passes the box id and value to
 * a(view, id, value). The call a(view, false) ends every event. The first two boxes store 1 or 0
 * outright, while the other five keep their level and toggle a 1000 offset.
 */
package app.beauty;

import android.view.View;

import com.faceunity.beautycontrolview.BeautyBoxGroup;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.R;

public class BeautyBoxChangeListener implements BeautyBoxGroup.b_2 {
    public final BeautyControlView view;

    public BeautyBoxChangeListener(BeautyControlView view) {
        this.view = view;
    }

    // A value of 1000 or more marks a switched-off box; the offset keeps the level for switching it back on
    @Override
    public void a(BeautyBoxGroup group, int checkedId, boolean isChecked) {
        // These are hidden on every event; of all these listeners, only FaceBoxChangeListener
        // shows L again, and only for its face shape box.
        BeautyControlView.L(view).setVisibility(View.GONE);
        BeautyControlView.M(view).setVisibility(View.GONE);
        if (checkedId == R.id.beauty_all_blur_box) {
            // Checked stores 1 and unchecked stores 0. The message is then chosen from the value
            // read back through N, not from isChecked.
            BeautyControlView.q(view, isChecked ? 1.0f : 0.0f);
            BeautyControlView.a(view, BeautyControlView.N(view) == 0.0f ? "\u7cbe\u51c6\u7f8e\u80a4 \u5173\u95ed" : "\u7cbe\u51c6\u7f8e\u80a4 \u5f00\u542f");
            BeautyControlView.a(view, checkedId, BeautyControlView.N(view));
        } else if (checkedId == R.id.beauty_type_box) {
            // Same pattern as the first box, but the written value is read back through c to
            // choose between the two mode messages.
            BeautyControlView.a(view, isChecked ? 1.0f : 0.0f);
            BeautyControlView.a(view, BeautyControlView.c(view) == 0.0f ? "\u5f53\u524d\u4e3a \u6e05\u6670\u78e8\u76ae \u6a21\u5f0f" : "\u5f53\u524d\u4e3a \u6726\u80e7\u78e8\u76ae \u6a21\u5f0f");
            BeautyControlView.a(view, checkedId, BeautyControlView.c(view));
        } else if (checkedId == R.id.beauty_blur_box) {
            // Worked example: d reads 40 and the box is unchecked, so the second branch writes
            // 1040 through b. Checking the box again reads 1040, takes this branch and writes 40.
            // A repeated event in the same state matches neither branch, so nothing is written and
            // no message is shown, but the value is still passed on below.
            if (isChecked && BeautyControlView.d(view) >= 1000.0f) {
                BeautyControlView.b(view, BeautyControlView.d(view) - 1000.0f);
                BeautyControlView.a(view, "\u78e8\u76ae \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.d(view) < 1000.0f) {
                BeautyControlView.b(view, BeautyControlView.d(view) + 1000.0f);
                BeautyControlView.a(view, "\u78e8\u76ae \u5173\u95ed");
            }
            // For a box that is off, the value sent here and to a(view, id, value) still carries
            // the offset, for example 1040 rather than 40.
            BeautyControlView.c(view, BeautyControlView.d(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.d(view));
        } else if (checkedId == R.id.beauty_color_box) {
            if (isChecked && BeautyControlView.e(view) >= 1000.0f) {
                BeautyControlView.d(view, BeautyControlView.e(view) - 1000.0f);
                BeautyControlView.a(view, "\u7f8e\u767d \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.e(view) < 1000.0f) {
                BeautyControlView.d(view, BeautyControlView.e(view) + 1000.0f);
                BeautyControlView.a(view, "\u7f8e\u767d \u5173\u95ed");
            }
            BeautyControlView.c(view, BeautyControlView.e(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.e(view));
        } else if (checkedId == R.id.beauty_red_box) {
            if (isChecked && BeautyControlView.f(view) >= 1000.0f) {
                BeautyControlView.e(view, BeautyControlView.f(view) - 1000.0f);
                BeautyControlView.a(view, "\u7ea2\u6da6 \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.f(view) < 1000.0f) {
                BeautyControlView.e(view, BeautyControlView.f(view) + 1000.0f);
                BeautyControlView.a(view, "\u7ea2\u6da6 \u5173\u95ed");
            }
            BeautyControlView.c(view, BeautyControlView.f(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.f(view));
        } else if (checkedId == R.id.beauty_bright_eyes_box) {
            if (isChecked && BeautyControlView.g(view) >= 1000.0f) {
                BeautyControlView.f(view, BeautyControlView.g(view) - 1000.0f);
                BeautyControlView.a(view, "\u4eae\u773c \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.g(view) < 1000.0f) {
                BeautyControlView.f(view, BeautyControlView.g(view) + 1000.0f);
                BeautyControlView.a(view, "\u4eae\u773c \u5173\u95ed");
            }
            BeautyControlView.c(view, BeautyControlView.g(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.g(view));
        } else if (checkedId == R.id.beauty_teeth_box) {
            if (isChecked && BeautyControlView.h(view) >= 1000.0f) {
                BeautyControlView.g(view, BeautyControlView.h(view) - 1000.0f);
                BeautyControlView.a(view, "\u7f8e\u7259 \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.h(view) < 1000.0f) {
                BeautyControlView.g(view, BeautyControlView.h(view) + 1000.0f);
                BeautyControlView.a(view, "\u7f8e\u7259 \u5173\u95ed");
            }
            BeautyControlView.c(view, BeautyControlView.h(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.h(view));
        }
        // Runs after every branch, even for an id that no branch matches; BeautyTypeChangeListener
        // passes true here instead.
        BeautyControlView.a(view, false);
    }
}
