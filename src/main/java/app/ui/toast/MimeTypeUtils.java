/*
 * Maps a file path's extension to an image MIME type, falling back to image/jpeg.
 */
package app.ui.toast;

public class MimeTypeUtils {

    public static String getMimeType(String path) {
        // With no dot, lastIndexOf gives -1, so the whole path becomes the suffix; matching is
        // case-sensitive, so "PNG" also ends up as image/jpeg.
        String suffix = path.substring(path.lastIndexOf(".") + 1);
        if ("jpg".equals(suffix)) {
            return "image/jpeg";
        }
        if ("jpeg".equals(suffix)) {
            return "image/jpeg";
        }
        if ("png".equals(suffix)) {
            return "image/png";
        }
        if ("bmp".equals(suffix)) {
            return "image/bmp";
        }
        return "image/jpeg";
    }
}
