/*
 * Folder of images, holding a name, path, cover image, image list and a selected flag.
 */
package image.picker.model;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
    public boolean selected = false;

    /**
     * Folders are equal when their paths match ignoring case. A non-ImageFolder argument falls
     * back to identity through the caught cast exception.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
