/*
 * On an image tap, clears NimApplication.is_need_update_info. Then, only when
 * PictureMimeType.pictureToVideo returns 1 for the tapped media's picture type, it opens the
 * picture library's external preview at that position over the adapter's whole medias list.
 */
package app.mine.listeners;

import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final int position;
    public final DynamicImageAdapter adapter;

    public ImagePreviewClickListener(DynamicImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared even when the type check fails and no preview opens.
        NimApplication.is_need_update_info = false;
        if (PictureMimeType.pictureToVideo(
                adapter.medias.get(position).getPictureType()) == 1) {
            PictureSelector.create(DynamicImageAdapter.getActivity(adapter))
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, adapter.medias);
        }
    }

}
