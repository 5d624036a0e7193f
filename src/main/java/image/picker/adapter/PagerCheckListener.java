/*
 * Check-box handler for a preview page. It asks the pager adapter's selection listener to toggle
 * the image, and only when that call returns 1 does it reset the box from
 * PickerState.selectedPaths.
 */
package image.picker.adapter;

import android.view.View;
import android.widget.CheckBox;

import imagepicker.lib.core.config.PickerState;
import image.picker.model.Image;

public class PagerCheckListener implements View.OnClickListener {
	public final ImagePagerAdapter pagerAdapter;
	public final int position;
	public final Image image;
	public final CheckBox checkBox;

	public PagerCheckListener(ImagePagerAdapter pagerAdapter, int position, Image image, CheckBox checkBox) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
		this.image = image;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if (ImagePagerAdapter.getSelectionManager(pagerAdapter) != null
				&& ImagePagerAdapter.getSelectionManager(pagerAdapter).onCheckClick(position, image) == 1) {
			// Rereading the shared list makes the box match whatever the listener stored, rather
			// than the click alone.
			if (PickerState.selectedPaths.contains(image.path)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}
	}
}
