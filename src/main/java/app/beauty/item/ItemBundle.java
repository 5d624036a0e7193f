package app.beauty.item;

/**
 * An effect item as handed to the renderer: its data.
 */
public class ItemBundle {
    private final ItemData data;

    public ItemBundle(ItemData data) {
        this.data = data;
    }

    public ItemData getData() {
        return data;
    }
}
