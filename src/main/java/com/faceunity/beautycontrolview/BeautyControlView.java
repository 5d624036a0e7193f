/*
 * Builds the whole beauty panel in code. A vertical column holds a hidden level bar, two hidden
 * option layouts, two BeautyBoxGroups of seven boxes each and a two-tab CheckGroup, with a hidden
 * cover image above the column. The float fields hold each box's level. The listener classes in
 * app.beauty receive this view and read or write those fields, the groups and the bar through the
 * static accessors, and call a(v, id, value) to pass a level to the BeautyParams. a(v) and b(v)
 * redraw each box's on or off look from its level.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import app.beauty.BeautyBoxChangeListener;
import app.beauty.BeautyControlClickListener;
import app.beauty.BeautyParams;
import app.beauty.BeautyTypeChangeListener;
import app.beauty.ControlRefreshTask;
import app.beauty.FaceBoxChangeListener;

/**
 * The beauty panel: two tabs (美肤, 美型), each with a row of BeautyBoxes, and a level bar.
 * A level of 1000 or more is a switched-off box (see app.beauty.BeautyBoxChangeListener); each
 * change goes to the BeautyParams set with setBeautyParams.
 */
public class BeautyControlView extends FrameLayout {
    /**
     * These are the starting levels. allBlur and blurType act as switches: a(v) draws their boxes
     * as on only when the value is exactly 1.0. A faceShape of 4.0 makes b(v) use eyeLevel4 and
     * cheek4 instead of eyeLevel and cheek.
     */
    private float allBlur = 1.0f, blurType, blurLevel = 0.7f, colorLevel = 0.5f, redLevel = 0.5f,
            eyeBright = 0.5f, teeth = 0.5f, faceShape = 4.0f, eyeLevel4 = 0.4f, eyeLevel = 0.4f,
            cheek4 = 0.4f, cheek = 0.4f, chin = 0.3f, forehead = 0.3f, nose = 0.5f, mouth = 0.4f;
    /**
     * This is null until setBeautyParams is called, and a(v, id, value) drops every level sent
     * before then.
     */
    private BeautyParams params;
    public final CheckGroup typeGroup;
    public final BeautyBoxGroup beautyGroup;
    public final BeautyBoxGroup faceGroup;
    /**
     * generateViewId gives ids that do not clash with resource ids, so the tab check in b(v,
     * checkedId) cannot match a box id.
     */
    public final int beautyTabId = View.generateViewId();
    public final int faceTabId = View.generateViewId();
    private final LinearLayout faceShapeLayout;
    private final LinearLayout blurTypeLayout;
    private final SeekBar seekBar;
    private final ImageView cover;
    private MediaPlayer mediaPlayer;
    /**
     * Hides the cover image. Keeping the Runnable in a field lets the same instance be posted and
     * removed later by reference.
     */
    public final Runnable aa = () -> K(this).setVisibility(View.GONE);

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(context);
        // Stays hidden until a(v, false) shows it after a box change.
        seekBar.setVisibility(View.GONE);
        column.addView(seekBar);
        faceShapeLayout = new LinearLayout(context);
        faceShapeLayout.setVisibility(View.GONE);
        column.addView(faceShapeLayout);
        blurTypeLayout = new LinearLayout(context);
        blurTypeLayout.setVisibility(View.GONE);
        column.addView(blurTypeLayout);
        beautyGroup = new BeautyBoxGroup(context);
        // The boxes are added in the same order that a(v, id, value) maps them to setLevelB
        // through setLevelO. The first two use the in-turn check model and all the others use
        // single-select.
        addBox(beautyGroup, R.id.beauty_all_blur_box, "精准美肤", BeautyBox.CHECK_MODEL_IN_TURN);
        addBox(beautyGroup, R.id.beauty_type_box, "朦胧磨皮", BeautyBox.CHECK_MODEL_IN_TURN);
        addBox(beautyGroup, R.id.beauty_blur_box, "磨皮", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(beautyGroup, R.id.beauty_color_box, "美白", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(beautyGroup, R.id.beauty_red_box, "红润", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(beautyGroup, R.id.beauty_bright_eyes_box, "亮眼", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(beautyGroup, R.id.beauty_teeth_box, "美牙", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        // Both box rows stay hidden until b(v, checkedId) shows the row for the chosen tab.
        beautyGroup.setVisibility(View.GONE);
        column.addView(beautyGroup);
        faceGroup = new BeautyBoxGroup(context);
        addBox(faceGroup, R.id.face_shape_box, "脸型", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.enlarge_eye_level_box, "大眼", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.cheek_thin_level_box, "瘦脸", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.chin_level_box, "下巴", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.forehead_level_box, "额头", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.thin_nose_level_box, "瘦鼻", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        addBox(faceGroup, R.id.mouth_shape_box, "嘴形", BeautyBox.CHECK_MODEL_SINGLE_SELECT);
        faceGroup.setVisibility(View.GONE);
        column.addView(faceGroup);
        typeGroup = new CheckGroup(context);
        addTab(beautyTabId, "美肤");
        addTab(faceTabId, "美型");
        column.addView(typeGroup);
        // The cover is added after the column, so this FrameLayout draws it on top of the column.
        addView(column);
        cover = new ImageView(context);
        cover.setVisibility(View.GONE);
        addView(cover);
        // This runs once, synchronously, before the three group listeners below are attached, so
        // it runs without them in place.
        ControlRefreshTask refresh = new ControlRefreshTask(this);
        refresh.run();
        beautyGroup.setOnCheckedChangeListener(new BeautyBoxChangeListener(this));
        faceGroup.setOnCheckedChangeListener(new FaceBoxChangeListener(this));
        typeGroup.setOnCheckedChangeListener(new BeautyTypeChangeListener(this));
        // Clicks on the panel stay on it instead of reaching the preview below.
        setOnClickListener(new BeautyControlClickListener(this));
    }

    /**
     * The normal and checked text are the same, so the label does not change with the state. The
     * group's onViewAdded connects each box to the group when it is added.
     */
    private void addBox(BeautyBoxGroup group, int id, String text, int model) {
        BeautyBox box = new BeautyBox(getContext());
        box.setId(id);
        box.textNormal = text;
        box.textChecked = text;
        box.checkedModel = model;
        group.addView(box);
    }

    private void addTab(int id, String text) {
        RadioButton tab = new RadioButton(getContext());
        tab.setId(id);
        tab.setText(text);
        typeGroup.addView(tab);
    }

    public void setBeautyParams(BeautyParams params) {
        this.params = params;
    }

    /** Redraws a box as on (level below 1000) or off, without telling its group. */
    private void show(BeautyBoxGroup group, int id, float level) {
        // The id must belong to this group; otherwise findViewById returns null and the next line
        // throws.
        BeautyBox box = group.findViewById(id);
        // The flag covers only the setChecked call and is cleared straight after, so later user
        // clicks behave as before.
        box.notifying = true;
        // Any level below 1000 draws the box as on: 0.7 is on and 1000 is off.
        box.setChecked(level < 1000.0f);
        box.notifying = false;
    }

    /** Redraws the 美肤 boxes from their levels. */
    public static void a(BeautyControlView v) {
        // allBlur 1.0 maps to 0, which is on; any other value maps to 1000, which is off. blurType
        // on the next line works the same way.
        v.show(v.beautyGroup, R.id.beauty_all_blur_box, v.allBlur == 1.0f ? 0.0f : 1000.0f);
        v.show(v.beautyGroup, R.id.beauty_type_box, v.blurType == 1.0f ? 0.0f : 1000.0f);
        v.show(v.beautyGroup, R.id.beauty_blur_box, v.blurLevel);
        v.show(v.beautyGroup, R.id.beauty_color_box, v.colorLevel);
        v.show(v.beautyGroup, R.id.beauty_red_box, v.redLevel);
        v.show(v.beautyGroup, R.id.beauty_bright_eyes_box, v.eyeBright);
        v.show(v.beautyGroup, R.id.beauty_teeth_box, v.teeth);
    }

    /** Redraws the 美型 boxes from their levels. */
    public static void b(BeautyControlView v) {
        // With the default faceShape of 4.0 this uses eyeLevel4 (0.4), so the box is drawn as on.
        // The face shape box itself is not redrawn here.
        v.show(v.faceGroup, R.id.enlarge_eye_level_box, v.faceShape == 4.0f ? v.eyeLevel4 : v.eyeLevel);
        v.show(v.faceGroup, R.id.cheek_thin_level_box, v.faceShape == 4.0f ? v.cheek4 : v.cheek);
        v.show(v.faceGroup, R.id.chin_level_box, v.chin);
        v.show(v.faceGroup, R.id.forehead_level_box, v.forehead);
        v.show(v.faceGroup, R.id.thin_nose_level_box, v.nose);
        v.show(v.faceGroup, R.id.mouth_shape_box, v.mouth);
    }

    /** Shows the box row of the chosen tab (-1: none). */
    public static void b(BeautyControlView v, int checkedId) {
        // -1, or any id that is not one of the two tab ids, hides both rows.
        v.beautyGroup.setVisibility(checkedId == v.beautyTabId ? View.VISIBLE : View.GONE);
        v.faceGroup.setVisibility(checkedId == v.faceTabId ? View.VISIBLE : View.GONE);
    }

    /** Shows the level bar after a box change, hides it after a tab change. */
    public static void a(BeautyControlView v, boolean tabChanged) {
        // Only the bar changes here; the box rows keep their visibility.
        v.seekBar.setVisibility(tabChanged ? View.GONE : View.VISIBLE);
    }

    public static void a(BeautyControlView v, String text) {
        Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a 0..1 level on the bar as min..max. */
    public static void a(BeautyControlView v, float value, int min, int max) {
        // The bar always starts at 0 and spans max-min, and the cast truncates the result. For
        // value 0.555 with min 0 and max 100, the bar max is 100 and progress is 55. For min -50
        // and max 50 with value 0.5, max is 100 and progress is 50.
        v.seekBar.setMax(max - min);
        v.seekBar.setProgress((int) (value * (max - min)));
    }

    public static void c(BeautyControlView v, float value) {
        // This is the common 0..100 case, so a level of 0.7 shows as 70.
        a(v, value, 0, 100);
    }

    /** Hands a box's level to the params (B..O in the boxes' order). */
    public static void a(BeautyControlView v, int checkedId, float value) {
        BeautyParams p = v.params;
        // Does nothing before setBeautyParams has been called.
        if (p == null) {
            return;
        }
        // An id that matches none of the fourteen boxes falls through and changes nothing.
        if (checkedId == R.id.beauty_all_blur_box) {
            p.setLevelB(value);
        } else if (checkedId == R.id.beauty_type_box) {
            p.setLevelC(value);
        } else if (checkedId == R.id.beauty_blur_box) {
            p.setLevelD(value);
        } else if (checkedId == R.id.beauty_color_box) {
            p.setLevelE(value);
        } else if (checkedId == R.id.beauty_red_box) {
            p.setLevelF(value);
        } else if (checkedId == R.id.beauty_bright_eyes_box) {
            p.setLevelG(value);
        } else if (checkedId == R.id.beauty_teeth_box) {
            p.setLevelH(value);
        } else if (checkedId == R.id.face_shape_box) {
            p.setLevelI(value);
        } else if (checkedId == R.id.enlarge_eye_level_box) {
            p.setLevelJ(value);
        } else if (checkedId == R.id.cheek_thin_level_box) {
            p.setLevelK(value);
        } else if (checkedId == R.id.chin_level_box) {
            p.setLevelL(value);
        } else if (checkedId == R.id.forehead_level_box) {
            p.setLevelM(value);
        } else if (checkedId == R.id.thin_nose_level_box) {
            p.setLevelN(value);
        } else if (checkedId == R.id.mouth_shape_box) {
            p.setLevelO(value);
        }
    }

    /**
     * These accessors give the app.beauty listener classes the groups, the option layouts, the
     * player and the cover.
     */
    public static BeautyBoxGroup k(BeautyControlView v) {
        return v.beautyGroup;
    }

    public static BeautyBoxGroup u(BeautyControlView v) {
        return v.faceGroup;
    }

    public static View L(BeautyControlView v) {
        return v.faceShapeLayout;
    }

    public static View M(BeautyControlView v) {
        return v.blurTypeLayout;
    }

    public static MediaPlayer J(BeautyControlView v) {
        return v.mediaPlayer;
    }

    public static View K(BeautyControlView v) {
        return v.cover;
    }

    // Levels: getters and setters.
    public static float N(BeautyControlView v) { return v.allBlur; }
    /**
     * Getter and setter letters do not pair up: q(v, f) sets allBlur, but q(v) returns nose. Check
     * each body before calling one of them.
     */
    public static void q(BeautyControlView v, float f) { v.allBlur = f; }
    public static float c(BeautyControlView v) { return v.blurType; }
    public static void a(BeautyControlView v, float f) { v.blurType = f; }
    public static float d(BeautyControlView v) { return v.blurLevel; }
    public static void b(BeautyControlView v, float f) { v.blurLevel = f; }
    public static float e(BeautyControlView v) { return v.colorLevel; }
    public static void d(BeautyControlView v, float f) { v.colorLevel = f; }
    public static float f(BeautyControlView v) { return v.redLevel; }
    public static void e(BeautyControlView v, float f) { v.redLevel = f; }
    public static float g(BeautyControlView v) { return v.eyeBright; }
    public static void f(BeautyControlView v, float f) { v.eyeBright = f; }
    public static float h(BeautyControlView v) { return v.teeth; }
    public static void g(BeautyControlView v, float f) { v.teeth = f; }
    /**
     * No setter for faceShape exists here, so within this class it stays 4.0 and b(v) always uses
     * eyeLevel4 and cheek4.
     */
    public static float i(BeautyControlView v) { return v.faceShape; }
    /**
     * j(v) reads eyeLevel4, but j(v, f) writes eyeLevel. The same letter shift runs through the
     * setters k to p below.
     */
    public static float j(BeautyControlView v) { return v.eyeLevel4; }
    public static void i(BeautyControlView v, float f) { v.eyeLevel4 = f; }
    public static float l(BeautyControlView v) { return v.eyeLevel; }
    public static void j(BeautyControlView v, float f) { v.eyeLevel = f; }
    public static float m(BeautyControlView v) { return v.cheek4; }
    public static void k(BeautyControlView v, float f) { v.cheek4 = f; }
    public static float n(BeautyControlView v) { return v.cheek; }
    public static void l(BeautyControlView v, float f) { v.cheek = f; }
    public static float o(BeautyControlView v) { return v.chin; }
    public static void m(BeautyControlView v, float f) { v.chin = f; }
    public static float p(BeautyControlView v) { return v.forehead; }
    public static void n(BeautyControlView v, float f) { v.forehead = f; }
    public static float q(BeautyControlView v) { return v.nose; }
    public static void o(BeautyControlView v, float f) { v.nose = f; }
    public static float r(BeautyControlView v) { return v.mouth; }
    public static void p(BeautyControlView v, float f) { v.mouth = f; }
}
