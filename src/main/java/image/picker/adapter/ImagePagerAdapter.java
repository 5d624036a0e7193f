/*
 * Pager adapter for full-size previews over the same image list as the grid. When
 * config.showCamera is set, the list's first entry is the camera placeholder, so the page count
 * drops by one and page p shows image p+1. Each page inflates a layout and loads its image through
 * config.imageLoader. If previews are enabled, the page also shows a check box synced with
 * PickerState.selectedPaths and wires check and image taps to the selection listener.
 */
package image.picker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.velvolor.imagepicker.R;
import imagepicker.core.PickerConfig;
import image.picker.core.listener.ImageClickListener;
import imagepicker.lib.core.config.PickerState;
import image.picker.model.Image;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter{

	public Activity activity;
	public ImageClickListener selectionManager;
	public List<Image> images;
	public PickerConfig config;

	public ImagePagerAdapter(Activity activity, List<Image> images, PickerConfig config) {
		this.activity = activity;
		this.images = images;
		this.config = config;
	}

	public static ImageClickListener getSelectionManager(ImagePagerAdapter adapter) {
		return adapter.selectionManager;
	}

	/**
	 * Returns a raw List, so callers cast its elements to Image.
	 */
	public static List getImages(ImagePagerAdapter adapter) {
		return adapter.images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// the first item is the camera entry when the camera is shown
		return config.showCamera ? images.size()-1 : images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its root view, which instantiateItem returns.
		return view == object;
	}
	public final void loadImage(ImageView ivImage, String path) {
		config.imageLoader.displayImage(activity, ivImage, path);
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View imageLayout = View.inflate(activity, R.layout.item_image_selector_pager_image, null);

		final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ivImage);

		final CheckBox checkBox = (CheckBox) imageLayout.findViewById(R.id.check);
		if (config.previewEnabled) {
			checkBox.setVisibility(View.VISIBLE);
			// Offset by one when the camera is shown, so page 0 shows images[1].
			final Image image = images.get(config.showCamera ? position+1 : position);
			if (PickerState.selectedPaths.contains(image.path)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			// Both listeners receive the page position, not the offset list index.
			checkBox.setOnClickListener(new PagerCheckListener(this, position, image, checkBox));
			imageView.setOnClickListener(new PagerImageClickListener(this, position));
		} else {
			checkBox.setVisibility(View.GONE);
		}

		// Both -1 arguments equal ViewGroup.LayoutParams.MATCH_PARENT, so the page fills the
		// container.
		container.addView(imageLayout, -1, -1);
		// The image loads whether or not previews are enabled.
		loadImage(imageView, images.get(config.showCamera ? position+1 : position).path);
		return imageLayout;
	}
	public void setSelectionManager(ImageClickListener selectionManager) {
		this.selectionManager = selectionManager;
	}
}
