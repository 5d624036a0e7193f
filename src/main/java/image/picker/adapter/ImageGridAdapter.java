/*
 * Grid adapter for images with two view types. When showCamera is on, position 0 uses the
 * take-photo layout and every other cell is an image with an optional check mark. Each bind
 * attaches listeners that call back into this adapter's selectionManager, and check state is read
 * by path from PickerState.selectedPaths. showCamera, checkable and the selection listener are set
 * after construction and read at bind time, so they should be set before the grid draws.
 */
package image.picker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.velvolor.imagepicker.R;
import cn.velvolor.imagepicker.widget.CheckView;
import imagepicker.core.PickerConfig;
import image.picker.core.common.adapter.multitype.MultiTypeAdapter;
import image.picker.core.common.adapter.multitype.MultiTypeViewHolder;
import image.picker.core.listener.ImageClickListener;
import imagepicker.lib.core.config.PickerState;
import image.picker.model.Image;

import java.util.List;

public class ImageGridAdapter extends MultiTypeAdapter<Image> {
    /**
     * Null until setSelectionManager is called; the click listeners skip their call while it is
     * null.
     */
    public ImageClickListener selectionManager;
    public Context context;
    public PickerConfig config;
    public boolean showCamera;
    public boolean checkable;


    public ImageGridAdapter(Context context, List<Image> images, PickerConfig config) {
        super(context, images, R.layout.item_image_selector_image, R.layout.item_image_selector_take_photo);
        this.context = context;
        this.config = config;
    }

    /**
     * Static accessor that the click listener classes in this package use to reach the current
     * listener at click time.
     */
    public static ImageClickListener getSelectionManager(ImageGridAdapter adapter) {
        return adapter.selectionManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is returned only for position 0 with showCamera on, so with the camera off,
        // position 0 is an ordinary image.
        return position == 0 && showCamera ? 1 : 0;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    @Override
    public void convert(MultiTypeViewHolder holder, final int position, final Image item) {
        // This test mirrors getItemViewType. The two must agree, or this branch would look up
        // views belonging to the other layout.
        if (position == 0 && showCamera) {
            ImageView cameraBtn = (ImageView) holder.getView(R.id.icon_camera);
            cameraBtn.setImageResource(R.drawable.ic_photo_camera_image_picker);
            cameraBtn.setOnClickListener(new CameraClickListener(this, position, item));
        } else {
            final CheckView checkView = (CheckView) holder.getView(R.id.check);
            final View iconFore = holder.getView(R.id.iconFore);
            // The check listener is attached only when checkable is set, while the item click
            // listener below is attached on every image cell.
            if (checkable) {
                checkView.setOnClickListener(new CheckClickListener(this, position, item, checkView, iconFore));
            }
            holder.setOnClickListener(new ItemClickListener(this, position, item));

            //赋值
            config.imageLoader.displayThumbnail(context, 200, R.drawable.ic_default_image_image_picker, ((ImageView) holder.getView(R.id.imageIcon)), item.path);
            if (checkable) {
                checkView.setChecked(true);
                // Checked state comes from the shared PickerState.selectedPaths list by path, so it stays in
                // sync with the pager and other screens.
                if (PickerState.selectedPaths.contains(item.path)) {
                    iconFore.setVisibility(View.VISIBLE);
                    checkView.setChecked(true);
                } else {
                    iconFore.setVisibility(View.INVISIBLE);
                    checkView.setChecked(false);
                }
            } else {
                // Non-checkable grids remove both the overlay and the check mark with GONE, so
                // neither takes up space.
                iconFore.setVisibility(View.GONE);
                checkView.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectionManager(ImageClickListener selectionManager) {
        this.selectionManager = selectionManager;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

}
