/*
 * Handles taps on a grid cell's check mark by asking the adapter's selection listener to toggle
 * the image. Only when that call returns 1 does it redraw the mark and overlay from the shared
 * PickerState.selectedPaths list.
 */
package image.picker.adapter;

import android.view.View;

import cn.velvolor.imagepicker.widget.CheckView;
import imagepicker.lib.core.config.PickerState;
import image.picker.model.Image;

public class CheckClickListener implements View.OnClickListener {

    final public ImageGridAdapter adapter;
	final public int position;
	final public Image image;
	final public CheckView checkView;
	final public View foreView;
	public CheckClickListener(ImageGridAdapter adapter, int position, Image image, CheckView checkView, View foreView) {
		this.adapter = adapter;
		this.position = position;
		this.image = image;
		this.checkView = checkView;
		this.foreView = foreView;
	}
	@Override
	public void onClick(View v) {
		// Any result other than 1, or a missing listener, leaves the check mark and overlay
		// untouched.
		if (ImageGridAdapter.getSelectionManager(adapter) != null
				&& ImageGridAdapter.getSelectionManager(adapter).onCheckClick(position, image) == 1) {
			if (PickerState.selectedPaths.contains(image.path)) {
				checkView.setCountable(true);
				// The number shown is the 1-based place of the path in the shared list, so a path
				// at index 2 shows 3.
				checkView.setCheckedNum(PickerState.selectedPaths.indexOf(image.path) + 1);
				foreView.setVisibility(View.VISIBLE);
			} else {
				checkView.setCheckedNum(Integer.MIN_VALUE);
				foreView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
