/*
 * Click handler for the grid's camera cell: it forwards its fixed position and item to the grid
 * adapter's selection listener as an image click, and does nothing when no listener is set.
 */
package image.picker.adapter;

import android.view.View;

import image.picker.model.Image;

public class CameraClickListener implements View.OnClickListener {
	public final ImageGridAdapter adapter;
	public final int position;
	public final Image image;

	public CameraClickListener(ImageGridAdapter adapter, int position, Image image) {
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
