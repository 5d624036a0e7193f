/*
 * Forwards the list of media picked in the adapter, unchanged, to the callback object held by the
 * fragment through onMediaSelected.
 */
package app.core.state;

import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.chat.gift.picker.GridImageAdapter;

public class PhotoSelectedCallback implements GridImageAdapter.OnPicturesSelectedListener {

    public final PhotoFragment fragment;

    public PhotoSelectedCallback(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPicturesSelected(List<LocalMedia> medias) {
        PhotoFragment.getCallback(fragment).onMediaSelected(medias);
    }
}
