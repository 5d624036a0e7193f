/*
 * Hears which folder was picked and its position in the list.
 */
package image.picker.core.listener;

import image.picker.model.ImageFolder;

public interface OnFolderSelectListener {
    void onFolderSelected(int position, ImageFolder folder);
}
