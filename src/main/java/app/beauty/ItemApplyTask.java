/*
 * Swaps a newly created item handle into slot 1 of the renderer's handle array, then applies the
 * item's data through the same renderer.
 */
package app.beauty;

import com.faceunity.wrapper.faceunity;

import app.beauty.item.ItemBundle;

public class ItemApplyTask implements Runnable {
    public final BeautyRenderer.ItemChangeHandler owner;
    public final int itemHandle;
    public final ItemBundle item;

    public ItemApplyTask(BeautyRenderer.ItemChangeHandler owner, int itemHandle, ItemBundle item) {
        this.owner = owner;
        this.itemHandle = itemHandle;
        this.item = item;
    }

    // Replaces the item in slot 1, destroying the previously loaded one first
    @Override
    public void run() {
        // A handle of 0 or less means the slot is empty. The old item must be destroyed before the
        // overwrite below, because after that its handle can no longer be reached from the array.
        if (BeautyRenderer.getItemHandles(owner.renderer)[1] > 0) {
            faceunity.fuDestroyItem(BeautyRenderer.getItemHandles(owner.renderer)[1]);
        }
        BeautyRenderer.getItemHandles(owner.renderer)[1] = itemHandle;
        owner.renderer.applyItem(item.getData());
    }
}
