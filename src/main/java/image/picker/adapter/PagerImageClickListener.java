/*
 * Tap handler for a preview page's image. It takes the entry at its page position in the pager
 * adapter's list and passes the position and entry to the selection listener as an image click, if
 * a listener is set.
 */
package image.picker.adapter;

import android.view.View;

import image.picker.model.Image;

public class PagerImageClickListener implements View.OnClickListener {
	public final ImagePagerAdapter pagerAdapter;
	public final int position;

	public PagerImageClickListener(ImagePagerAdapter pagerAdapter, int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (ImagePagerAdapter.getSelectionManager(pagerAdapter) != null) {
			ImagePagerAdapter.getSelectionManager(pagerAdapter).onImageClick(position, (Image) ImagePagerAdapter.getImages(pagerAdapter).get(position));
		}
	}
}
