/*
 * Click handler for an image cell of the grid: it forwards its fixed position and image to the
 * adapter's selection listener as an image click, and skips the call when no listener is set.
 */
package image.picker.adapter;

import android.view.View;

import image.picker.model.Image;

public class ItemClickListener implements View.OnClickListener {
	public final ImageGridAdapter adapter;
	public final int position;
	public final Image image;

    public ItemClickListener(ImageGridAdapter adapter, int position, Image image) {
		this.adapter = adapter;
		this.position = position;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		if (ImageGridAdapter.getSelectionManager(adapter) != null) {
			ImageGridAdapter.getSelectionManager(adapter).onImageClick(position, image);
		}
	}
}
