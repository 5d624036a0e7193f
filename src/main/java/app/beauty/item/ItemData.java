package app.beauty.item;

/**
 * One effect item the renderer loads: the name of its bundle.
 */
public class ItemData {
    public final String bundleName;

    public ItemData(String bundleName) {
        this.bundleName = bundleName;
    }
}
