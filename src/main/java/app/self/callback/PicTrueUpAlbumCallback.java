/*
 * Builds a comma-separated list of the crop paths of the selected media and stores it on
 * PicTrueUpActivity, then logs the list.
 */
package app.self.callback;

import android.util.Log;

import com.elronor.meimei.ui.self.PicTrueUpActivity;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicTrueUpAlbumCallback implements PhotoFragment.OnMediaSelectedListener {
    public final PicTrueUpActivity activity;

    public PicTrueUpAlbumCallback(PicTrueUpActivity act) {
        activity = act;
    }

    @Override
    public void onMediaSelected(List<LocalMedia> selectedList) {
        // 图片选择结果回调
        PicTrueUpActivity.setSelectedPhotos(activity, "");
        // Each path is followed by a comma, so two picks give "a,b," with a trailing comma, and an
        // empty list leaves the empty string.
        for (int i = 0; i < selectedList.size(); i++) {
            PicTrueUpActivity.setSelectedPhotos(activity,
                    PicTrueUpActivity.getSelectedPhotos(activity) +
                            selectedList.get(i).getCutPath() + ",");
        }
        Log.d(PicTrueUpActivity.getTag(activity), "mAlbum:" + PicTrueUpActivity.getSelectedPhotos(activity));
    }
}
