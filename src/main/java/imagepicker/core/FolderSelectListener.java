/*
 * Reacts to a choice in the album popup: it closes the popup, refills the fragment's image grid
 * and sets the album button text. Position 0 reloads every image from the media store, while any
 * other position rebuilds the grid from the images already held by the chosen folder.
 */
package imagepicker.core;

import cn.velvolor.imagepicker.ImagePickerFragment;

import image.picker.core.listener.OnFolderSelectListener;
import image.picker.model.Image;
import image.picker.model.ImageFolder;

public class FolderSelectListener implements OnFolderSelectListener {
    public final ImagePickerFragment fragment;

    public FolderSelectListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderSelected(int position, ImageFolder folder) {
        ImagePickerFragment.getAlbumPopup(fragment).dismiss();
        // All images
        if (position == 0) {
            // Loader id 0 re-queries all images newest first, and ImageLoaderCallbacks then
            // refills the grid.
            fragment.getActivity().getSupportLoaderManager().restartLoader(0, null, ImagePickerFragment.getLoaderCallbacks(fragment));
            ImagePickerFragment.getAlbumButton(fragment).setText(ImagePickerFragment.getConfig(fragment).allImagesText);
        } else {
            // The list is rebuilt in place; with showCamera an empty Image goes first so the
            // camera tile stays at position 0.
            ImagePickerFragment.getImages(fragment).clear();
            if (ImagePickerFragment.getConfig(fragment).showCamera) {
                ImagePickerFragment.getImages(fragment).add(new Image());
            }
            ImagePickerFragment.getImages(fragment).addAll(folder.images);
            ImagePickerFragment.getImageAdapter(fragment).notifyDataSetChanged();
            ImagePickerFragment.getAlbumButton(fragment).setText(folder.name);
        }
    }
}
