/*
 * List adapter for image folders. Row 0 is drawn as an all-images entry whose count sums every
 * folder, and each other row shows its own folder's name and count. The adapter keeps a selected
 * index and shows the indicator only on that row. Row taps go through FolderClickListener to
 * selectFolder, which notifies the folder listener and then redraws the list.
 */
package image.picker.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.velvolor.imagepicker.R;
import imagepicker.core.PickerConfig;
import image.picker.core.common.adapter.simple.CommonAdapter;
import image.picker.core.common.adapter.simple.ViewHolder;
import image.picker.core.listener.OnFolderSelectListener;
import image.picker.model.ImageFolder;

import java.util.List;

public class FolderAdapter extends CommonAdapter<ImageFolder> {

	public Context context;
	/**
	 * Starts at 0, so the all-images row is highlighted before any selection is made.
	 */
	public int selectedIndex = 0;
	public List<ImageFolder> folders;
	public PickerConfig config;
	public OnFolderSelectListener folderListener;

	public FolderAdapter(Context context, List<ImageFolder> folderList, PickerConfig config) {
		super(context, folderList, R.layout.item_image_selector_folder);
		this.context = context;
		this.folders = folderList;
		this.config = config;
	}

	/**
	 * Adds images.size() over every folder, so folders of 3 and 5 images give 8; a null or empty
	 * list gives 0.
	 */
	public final int getTotalCount() {
		int count = 0;
		if (folders != null && folders.size() > 0) {
			for (ImageFolder folder : folders) {
				count += folder.images.size();
			}
		}
		return count;
	}

	@Override
	public void convert(ViewHolder holder, final int position, ImageFolder item) {
		// Row 0 ignores the item's name and count but still uses its cover for the thumbnail.
		if (position == 0) {
			holder.setText(R.id.tvFolderName, "所有图片");
			holder.setText(R.id.tvImageNum, "共" + getTotalCount() + "张");
			ImageView foldIcon=((ImageView) holder.getView(R.id.foldIcon));
			if (folders.size() > 0) {
				// item.cover must be non-null here, because its path is read directly.
				config.imageLoader.displayThumbnail(context, 200, R.drawable.ic_default_image_image_picker, foldIcon, item.cover.path);
			}
		} else {
			holder.setText(R.id.tvFolderName, item.name);
			holder.setText(R.id.tvImageNum, "共" + item.images.size() + "张");
			ImageView foldIcon=((ImageView) holder.getView(R.id.foldIcon));
			if (folders.size() > 0) {
				config.imageLoader.displayThumbnail(context, 200, R.drawable.ic_default_image_image_picker, foldIcon, item.cover.path);
			}
		}
		if (selectedIndex == position) {
			holder.setVisible(R.id.indicator, true);
		} else {
			holder.setVisible(R.id.indicator, false);
		}
		//设置点击事件
		holder.getConvertView().setOnClickListener(new FolderClickListener(this, position));
	}

	/**
	 * Choosing the current row again does nothing. Otherwise the listener is told before
	 * selectedIndex changes, and notifyDataSetChanged redraws the list so the indicator moves.
	 */
	public void selectFolder(int position) {
		if (selectedIndex==position) return;
		if (folderListener != null) {
			folderListener.onFolderSelected(position,folders.get(position));
		}
		selectedIndex=position;
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setFolderListener(OnFolderSelectListener folderListener) {
		this.folderListener = folderListener;
	}
}
