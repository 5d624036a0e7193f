/*
 * Previews the tapped entry of the fragment's selected-media list with PictureSelector. It picks
 * an image preview, video player or audio player according to the item's media type.
 */
package app.core.state;

import android.view.View;

import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.chat.gift.picker.GridImageAdapter;

public class PhotoItemClickListener implements GridImageAdapter.OnItemClickListener {

    public final PhotoFragment fragment;

    public PhotoItemClickListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        LocalMedia media = (LocalMedia) PhotoFragment.getSelectedMedia(fragment).get(position);
        // pictureToVideo maps the item's picture type string to an int. Per the branch comments, 1
        // opens the image preview over the whole selected list, starting at position and using the
        // fragment's theme. Values 2 and 3 play the item's path as video or audio, and any other
        // value does nothing.
        int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
        switch (mediaType) {
            case 1:
                // 预览图片
                PictureSelector.create(fragment).themeStyle(PhotoFragment.getThemeId(fragment)).openExternalPreview(position, PhotoFragment.getSelectedMedia(fragment));
                break;
            case 2:
                // 预览视频
                PictureSelector.create(fragment).externalPictureVideo(media.getPath());
                break;
            case 3:
                // 预览音频
                PictureSelector.create(fragment).externalPictureAudio(media.getPath());
                break;
            default:
                break;
        }
    }
}
