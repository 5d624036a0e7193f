/*
 * Image entry holding a path, name and time added. The no-arg constructor makes a camera
 * placeholder, with camera set and no path.
 */
package image.picker.model;

public class Image{
    public String path;
    public String name;
    public long dateAdded;
    public boolean camera = false;

    public Image(String path, String name, long dateAdded) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
    }
    public Image() {
        camera = true;
    }
    /**
     * Images are equal when their paths match ignoring case. A null path falls back to identity,
     * and a non-Image argument throws a caught ClassCastException and is also compared by
     * identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Image other = (Image) o;
            return this.path != null ? this.path.equalsIgnoreCase(other.path) : super.equals(o);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }


}
