/*
 * Robolectric tests of the beauty panel wired to a real BeautyRenderer: clicks on its boxes must
 * show the on or off toast and write the matching level into the renderer, and the renderer's item
 * handler must keep the newest item handle in slot one.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.beauty.item.ItemBundle;
import app.beauty.item.ItemData;

@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {
    private BeautyControlView panel;
    private BeautyRenderer renderer;

    @Before
    public void setUp() {
        panel = new BeautyControlView(RuntimeEnvironment.application);
        renderer = new BeautyRenderer();
        // Connects the renderer so that box clicks write into renderer.levels.
        panel.setBeautyParams(renderer);
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
    }

    @Test
    public void blurBoxSwitchesItsLevelOffAndOn() {
        click(panel.beautyTabId);
        assertEquals(View.VISIBLE, panel.beautyGroup.getVisibility());
        click(R.id.beauty_blur_box); // first click selects the box
        assertEquals(0.7f, renderer.levels[2], 1e-4f);
        // A second click on the box that is already selected switches blur off.
        click(R.id.beauty_blur_box);
        assertEquals("磨皮 关闭", ShadowToast.getTextOfLatestToast());
        // When off, the level is 1000 above its last value, in both the panel and the renderer,
        // and switching on gives back 0.7.
        assertEquals(1000.7f, BeautyControlView.d(panel), 1e-3f);
        assertEquals(1000.7f, renderer.levels[2], 1e-3f);
        click(R.id.beauty_blur_box);
        assertEquals("磨皮 开启", ShadowToast.getTextOfLatestToast());
        assertEquals(0.7f, renderer.levels[2], 1e-3f);
    }

    @Test
    public void modeBoxStoresPlainZeroOrOne() {
        // Unlike the blur box, this box switches at its first click and stores a plain 0, then 1.
        click(R.id.beauty_all_blur_box);
        assertEquals("精准美肤 关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0f, renderer.levels[0], 0f);
        click(R.id.beauty_all_blur_box);
        assertEquals(1.0f, BeautyControlView.N(panel), 0f);
    }

    @Test
    public void faceBoxesUseTheirOwnLevels() {
        click(panel.faceTabId);
        click(R.id.face_shape_box);
        assertEquals(View.VISIBLE, BeautyControlView.L(panel).getVisibility());
        // The first click selects the chin box and the second switches it off; its off value,
        // 1000.3, comes from a chin level of 0.3.
        click(R.id.chin_level_box);
        click(R.id.chin_level_box);
        assertEquals("下巴 关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(1000.3f, renderer.levels[10], 1e-3f);
        assertEquals(View.GONE, BeautyControlView.L(panel).getVisibility());
        assertEquals(0.4f, BeautyControlView.j(panel), 0f); // the eye level is untouched
    }

    @Test
    public void newItemReplacesTheOneInSlotOne() {
        ItemData first = new ItemData("a.bundle"), second = new ItemData("b.bundle");
        // ItemChangeHandler is an inner class, so it is created on the renderer instance.
        BeautyRenderer.ItemChangeHandler handler = renderer.new ItemChangeHandler();
        handler.change(5, new ItemBundle(first));
        handler.change(7, new ItemBundle(second));
        // The later change, handle 7, takes slot 1 and its item becomes currentItem.
        assertEquals(7, BeautyRenderer.getItemHandles(renderer)[1]);
        assertSame(second, renderer.currentItem);
    }
}
