/*
 * Handles taps in the picker grid: position 0 starts the camera when showCamera is on, other taps
 * open a full-screen preview pager when preview is enabled, and otherwise the tapped image's path
 * goes straight to the fragment callback. Check-box taps in the grid and in the preview both go
 * through ImagePickerFragment.selectImageFor.
 */
package imagepicker.core;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.velvolor.imagepicker.ImagePickerFragment;

import image.picker.adapter.ImagePagerAdapter;
import image.picker.core.listener.ImageClickListener;
import image.picker.model.Image;

public class ImageSelectListener implements ImageClickListener {
    public final ImagePickerFragment fragment;

    public ImageSelectListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int position, Image image) {
        // If has camera item and the position is the first item, to start the camera
        if (ImagePickerFragment.getConfig(fragment).showCamera && position == 0) {
            ImagePickerFragment.requestCamera(fragment);
        } else {
            if (ImagePickerFragment.getConfig(fragment).previewEnabled) {
                ViewPager preview = ImagePickerFragment.getViewPager(fragment);
                ImagePagerAdapter previewAdapter = new ImagePagerAdapter(fragment.getActivity(), ImagePickerFragment.getImages(fragment), ImagePickerFragment.getConfig(fragment));
                // A new pager adapter is built on every tap from the current image list and stored
                // on the fragment, and its listener routes preview taps and checks back through
                // this object.
                ImagePickerFragment.setCropHelper(fragment,previewAdapter);
                preview.setAdapter(previewAdapter);

                // Set a listener for the images in the preview
                ImagePickerFragment.getCropHelper(fragment).setSelectionManager(new PreviewPageListener(this));

                // With the camera tile, the image list holds one extra entry, so the grid position
                // already is the 1-based index and the total is one less; for example with 10
                // entries, tapping position 3 reports 3 of 9. Without it, position 3 reports 4 of
                // the full size.
                if (ImagePickerFragment.getConfig(fragment).showCamera) {
                    ImagePickerFragment.getCallback(fragment).onPreviewChanged(position, ImagePickerFragment.getImages(fragment).size() - 1, true);
                } else {
                    ImagePickerFragment.getCallback(fragment).onPreviewChanged(position + 1, ImagePickerFragment.getImages(fragment).size(), true);
                }
                // The pager item is the grid position minus one when the camera tile occupies
                // position 0, so tapping position 3 shows pager item 2.
                ImagePickerFragment.getViewPager(fragment).setCurrentItem(ImagePickerFragment.getConfig(fragment).showCamera ? position - 1 : position);
                ImagePickerFragment.getViewPager(fragment).setVisibility(View.VISIBLE);
            } else {
                // Preview disabled, just return the selected image
                if (ImagePickerFragment.getCallback(fragment) != null) {
                    ImagePickerFragment.getCallback(fragment).onSingleImageSelected(image.path);
                }
            }
        }
    }

    @Override
    public int onCheckClick(int position, Image image) {
        // Returns whatever selectImageFor reports for the checked image.
        return ImagePickerFragment.selectImageFor(fragment, position, image);
    }
}
