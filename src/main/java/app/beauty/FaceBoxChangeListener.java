/*
 * Handles face-shaping boxes in a BeautyBoxGroup with the same steps as BeautyBoxChangeListener.
 * Each event hides L and M, one branch per box id toggles the 1000 offset on a stored value, shows
 * a status message and passes the id and value to a(view, id, value), and a(view, false) ends
 * every event. The face shape box instead only shows L again. The eye and cheek boxes choose
 * between two stored values depending on whether i reads 4. The chin, forehead and mouth boxes
 * pass their value to a three-argument a together with -50 and 50, instead of calling c.
 */
package app.beauty;

import android.view.View;

import com.faceunity.beautycontrolview.BeautyBoxGroup;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.R;

public class FaceBoxChangeListener implements BeautyBoxGroup.b_2 {
    public final BeautyControlView view;

    public FaceBoxChangeListener(BeautyControlView view) {
        this.view = view;
    }

    // A value of 1000 or more marks a switched-off box; the offset keeps the level for switching it back on
    @Override
    public void a(BeautyBoxGroup group, int checkedId, boolean isChecked) {
        BeautyControlView.L(view).setVisibility(View.GONE);
        BeautyControlView.M(view).setVisibility(View.GONE);
        if (checkedId == R.id.face_shape_box) {
            // This is the only branch that shows a view. It changes no value and shows no message
            // before a(view, false) runs.
            BeautyControlView.L(view).setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.enlarge_eye_level_box) {
            // This is an exact float comparison, so only 4.0 selects the j value written through
            // i; any other reading, such as 4.5, uses the l value written through j.
            if (BeautyControlView.i(view) == 4.0f) {
                if (isChecked && BeautyControlView.j(view) >= 1000.0f) {
                    BeautyControlView.i(view, BeautyControlView.j(view) - 1000.0f);
                    BeautyControlView.a(view, "\u5927\u773c \u5f00\u542f");
                } else if (!isChecked && BeautyControlView.j(view) < 1000.0f) {
                    BeautyControlView.i(view, BeautyControlView.j(view) + 1000.0f);
                    BeautyControlView.a(view, "\u5927\u773c \u5173\u95ed");
                }
                BeautyControlView.c(view, BeautyControlView.j(view));
                BeautyControlView.a(view, checkedId, BeautyControlView.j(view));
            } else {
                if (isChecked && BeautyControlView.l(view) >= 1000.0f) {
                    BeautyControlView.j(view, BeautyControlView.l(view) - 1000.0f);
                    BeautyControlView.a(view, "\u5927\u773c \u5f00\u542f");
                } else if (!isChecked && BeautyControlView.l(view) < 1000.0f) {
                    BeautyControlView.j(view, BeautyControlView.l(view) + 1000.0f);
                    BeautyControlView.a(view, "\u5927\u773c \u5173\u95ed");
                }
                BeautyControlView.c(view, BeautyControlView.l(view));
                BeautyControlView.a(view, checkedId, BeautyControlView.l(view));
            }
        } else if (checkedId == R.id.cheek_thin_level_box) {
            // Splits on i in the same way as the eye box: m is read and written through k when i
            // is 4.0, otherwise n is read and written through l.
            if (BeautyControlView.i(view) == 4.0f) {
                if (isChecked && BeautyControlView.m(view) >= 1000.0f) {
                    BeautyControlView.k(view, BeautyControlView.m(view) - 1000.0f);
                    BeautyControlView.a(view, "\u7626\u8138 \u5f00\u542f");
                } else if (!isChecked && BeautyControlView.m(view) < 1000.0f) {
                    BeautyControlView.k(view, BeautyControlView.m(view) + 1000.0f);
                    BeautyControlView.a(view, "\u7626\u8138 \u5173\u95ed");
                }
                BeautyControlView.c(view, BeautyControlView.m(view));
                BeautyControlView.a(view, checkedId, BeautyControlView.m(view));
            } else {
                if (isChecked && BeautyControlView.n(view) >= 1000.0f) {
                    BeautyControlView.l(view, BeautyControlView.n(view) - 1000.0f);
                    BeautyControlView.a(view, "\u7626\u8138 \u5f00\u542f");
                } else if (!isChecked && BeautyControlView.n(view) < 1000.0f) {
                    BeautyControlView.l(view, BeautyControlView.n(view) + 1000.0f);
                    BeautyControlView.a(view, "\u7626\u8138 \u5173\u95ed");
                }
                BeautyControlView.c(view, BeautyControlView.n(view));
                BeautyControlView.a(view, checkedId, BeautyControlView.n(view));
            }
        } else if (checkedId == R.id.chin_level_box) {
            // Worked example: o reads 30 and the box is unchecked, so 1030 is written through m;
            // checking the box again writes 30 back.
            if (isChecked && BeautyControlView.o(view) >= 1000.0f) {
                BeautyControlView.m(view, BeautyControlView.o(view) - 1000.0f);
                BeautyControlView.a(view, "\u4e0b\u5df4 \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.o(view) < 1000.0f) {
                BeautyControlView.m(view, BeautyControlView.o(view) + 1000.0f);
                BeautyControlView.a(view, "\u4e0b\u5df4 \u5173\u95ed");
            }
            // Where the other toggle branches hand the value to c, the chin, forehead and mouth
            // branches call a with the value followed by the numbers -50 and 50.
            BeautyControlView.a(view, BeautyControlView.o(view), -50, 50);
            BeautyControlView.a(view, checkedId, BeautyControlView.o(view));
        } else if (checkedId == R.id.forehead_level_box) {
            if (isChecked && BeautyControlView.p(view) >= 1000.0f) {
                BeautyControlView.n(view, BeautyControlView.p(view) - 1000.0f);
                BeautyControlView.a(view, "\u989d\u5934 \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.p(view) < 1000.0f) {
                BeautyControlView.n(view, BeautyControlView.p(view) + 1000.0f);
                BeautyControlView.a(view, "\u989d\u5934 \u5173\u95ed");
            }
            BeautyControlView.a(view, BeautyControlView.p(view), -50, 50);
            BeautyControlView.a(view, checkedId, BeautyControlView.p(view));
        } else if (checkedId == R.id.thin_nose_level_box) {
            if (isChecked && BeautyControlView.q(view) >= 1000.0f) {
                BeautyControlView.o(view, BeautyControlView.q(view) - 1000.0f);
                BeautyControlView.a(view, "\u7626\u9f3b \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.q(view) < 1000.0f) {
                BeautyControlView.o(view, BeautyControlView.q(view) + 1000.0f);
                BeautyControlView.a(view, "\u7626\u9f3b \u5173\u95ed");
            }
            BeautyControlView.c(view, BeautyControlView.q(view));
            BeautyControlView.a(view, checkedId, BeautyControlView.q(view));
        } else if (checkedId == R.id.mouth_shape_box) {
            if (isChecked && BeautyControlView.r(view) >= 1000.0f) {
                BeautyControlView.p(view, BeautyControlView.r(view) - 1000.0f);
                BeautyControlView.a(view, "\u5634\u5f62 \u5f00\u542f");
            } else if (!isChecked && BeautyControlView.r(view) < 1000.0f) {
                BeautyControlView.p(view, BeautyControlView.r(view) + 1000.0f);
                BeautyControlView.a(view, "\u5634\u5f62 \u5173\u95ed");
            }
            BeautyControlView.a(view, BeautyControlView.r(view), -50, 50);
            BeautyControlView.a(view, checkedId, BeautyControlView.r(view));
        }
        // Reached for every id, including the face shape box and ids that no branch matches.
        BeautyControlView.a(view, false);
    }
}
