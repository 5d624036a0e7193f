/*
 * Forwards drag touches on a tab's badge to the shared DropManager in a set order. Down starts the
 * drag, move follows the finger and up ends it.
 */
package app.ui.tabs;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;

public class TabDragListener implements DropFake.ITouchListener {

    public final PagerSlidingTabStrip tabStrip;
    public final int position;
    public final DropFake dropFake;

    public TabDragListener(PagerSlidingTabStrip tabStrip, int position, DropFake dropFake){
        this.tabStrip = tabStrip;
        this.position = position;
        this.dropFake = dropFake;
    }

    @Override
    public void onDown() {
        // The tab position, as a string, becomes the drag id first; only then does down hand over
        // the badge view and its text.
        DropManager.getInstance().setCurrentId(String.valueOf(position));
        DropManager.getInstance().down(dropFake, dropFake.getText());
    }

    @Override
    public void onMove(float vx, float vy) {
        DropManager.getInstance().move(vx, vy);
    }

    @Override
    public void onUp() {
        DropManager.getInstance().up();
    }
}
