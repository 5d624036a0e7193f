/*
 * Rebuilds the add-dynamic fragment's album string from the photo picker's selection, then
 * refreshes the fragment's UI.
 */
package app.mine.listeners;

import android.util.Log;

import com.elronor.meimei.ui.mine.DynamicAddFragment;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoSelectCallback implements PhotoFragment.OnMediaSelectedListener {

    public final DynamicAddFragment fragment;

    public PhotoSelectCallback(DynamicAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaSelected(List<LocalMedia> imgs) {
        Log.d("DynamicAddFragment", "imgs: " + imgs.size());
        // The album is reset to empty so a new selection replaces the old one. Each cut path is
        // then appended with a trailing comma: two images a and b give "a,b,", and an empty
        // selection leaves "".
        DynamicAddFragment.setAlbum(fragment, "");
        for (int i = 0; i < imgs.size(); i++) {
            DynamicAddFragment.setAlbum(fragment, DynamicAddFragment.getAlbum(fragment) + imgs.get(i).getCutPath() + ",");
        }
        Log.d("DynamicAddFragment", "mAlbum:" + DynamicAddFragment.getAlbum(fragment));
        DynamicAddFragment.refreshUI(fragment);
    }

}
