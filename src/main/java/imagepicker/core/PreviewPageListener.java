/*
 * Receives taps inside the full-screen preview: a tap on the image closes the preview through the
 * owning listener's fragment, and a check tap selects the image through
 * ImagePickerFragment.selectImageFor.
 */
package imagepicker.core;

import cn.velvolor.imagepicker.ImagePickerFragment;

import image.picker.core.listener.ImageClickListener;
import image.picker.model.Image;

public class PreviewPageListener implements ImageClickListener {
    public final ImageSelectListener owner;

    public PreviewPageListener(ImageSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImageClick(int position, Image image) {
        owner.fragment.closePreview();
    }

    @Override
    public int onCheckClick(int position, Image image) {
        return ImagePickerFragment.selectImageFor(owner.fragment, position, image);
    }
}
