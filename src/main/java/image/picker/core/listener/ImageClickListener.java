package image.picker.core.listener;

import image.picker.model.Image;

/**
 * Taps on the picker grid and preview.
 */
public interface ImageClickListener {
    void onImageClick(int position, Image image);

    /**
     * Toggles the image's selection; 1 when the selection changed, else 0.
     */
    int onCheckClick(int position, Image image);
}
