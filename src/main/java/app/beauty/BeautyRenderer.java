/*
 * Stores the beauty state that callers set through BeautyParams: fourteen slider levels, the item
 * config, intensity, frame bundle and timestamp. Each value is kept as given, with no checks. Each
 * setLevel method writes one fixed slot of levels, B into 0 through O into 13. Effect item changes
 * go through the inner ItemChangeHandler, which gives an ItemApplyTask a link back to this
 * renderer.
 */
package app.beauty;

import app.beauty.item.ItemBundle;
import app.beauty.item.ItemData;

/**
 * The app's beauty settings as the FaceUnity engine takes them: the panel's levels, the effect
 * item and the item handles (slot 0 the beauty item, slot 1 the effect item).
 * Levels are kept as given: a value of 1000 or more is a switched-off box.
 */
public class BeautyRenderer implements BeautyParams {
    /**
     * Two slots, read and written only through getItemHandles.
     */
    private final int[] itemHandles = new int[2];
    /**
     * Indexed 0 to 13 in the order of the setLevel methods; a slot never set stays 0.
     */
    public final float[] levels = new float[14];
    public ItemData itemConfig;
    public Object currentItem;
    public ItemBundle frameData;
    public float beautyIntensity;
    public long timestamp;

    /** Swaps the effect item (see ItemApplyTask). */
    public class ItemChangeHandler {
        public final BeautyRenderer renderer = BeautyRenderer.this;

        public void change(int itemHandle, ItemBundle item) {
            // The task runs at once on the caller's thread. It gets this handler, and so can reach
            // the renderer through its renderer field.
            new ItemApplyTask(this, itemHandle, item).run();
        }
    }

    /**
     * Returns the live array, not a copy, so handles the caller writes into it become this
     * renderer's handles.
     */
    public static int[] getItemHandles(BeautyRenderer r) {
        return r.itemHandles;
    }

    public void applyItem(Object item) {
        currentItem = item;
    }

    @Override
    public void setItemConfig(ItemData data) {
        itemConfig = data;
    }

    @Override
    public void setBeautyIntensity(float value) {
        beautyIntensity = value;
    }

    @Override
    public void setFrameData(ItemBundle bundle) {
        frameData = bundle;
    }

    @Override
    public void setTimestamp(long time) {
        timestamp = time;
    }

    @Override
    public void setLevelB(float val) {
        levels[0] = val;
    }

    @Override
    public void setLevelC(float val) {
        levels[1] = val;
    }

    @Override
    public void setLevelD(float val) {
        levels[2] = val;
    }

    @Override
    public void setLevelE(float val) {
        levels[3] = val;
    }

    @Override
    public void setLevelF(float val) {
        levels[4] = val;
    }

    @Override
    public void setLevelG(float val) {
        levels[5] = val;
    }

    @Override
    public void setLevelH(float val) {
        levels[6] = val;
    }

    @Override
    public void setLevelI(float val) {
        levels[7] = val;
    }

    @Override
    public void setLevelJ(float val) {
        levels[8] = val;
    }

    @Override
    public void setLevelK(float val) {
        levels[9] = val;
    }

    @Override
    public void setLevelL(float val) {
        levels[10] = val;
    }

    @Override
    public void setLevelM(float val) {
        levels[11] = val;
    }

    @Override
    public void setLevelN(float val) {
        levels[12] = val;
    }

    @Override
    public void setLevelO(float val) {
        levels[13] = val;
    }
}
