/*
 * Returns its argument unchanged, so a null input returns null.
 */
package app.media.picker;

public class TextUtil {
    public static String identity (String s) {
        return s;
    }
}
