/*
 * Receives the media chosen in a PhotoFragment and resets the SelfActivity photo state. It then
 * builds a path string from each item's crop path and starts the upload.
 */
package app.self.callback;

import android.util.Log;

import com.elronor.meimei.ui.self.SelfActivity;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.json.JSONArray;

public class PhotoSelectCallback implements PhotoFragment.OnMediaSelectedListener {
    public final SelfAlbumCallback owner;

    public PhotoSelectCallback(SelfAlbumCallback selfAlbumCallback) {
        owner = selfAlbumCallback;
    }

    @Override
    public void onMediaSelected(List<LocalMedia> medias) {
        Log.d(SelfActivity.getTag(), "imgs: " + medias.size());
        // Both the JSON array and the path string are cleared first, so a new selection replaces
        // the previous one instead of adding to it.
        SelfActivity.setPhotoJsonArray(owner.activity, new JSONArray());
        SelfActivity.setPhotoPaths(owner.activity, "");
        // paths are joined with a trailing comma after each entry
        for (int i = 0; i < medias.size(); i++) {
            // For example, crop paths a.jpg and b.jpg give "a.jpg,b.jpg,".
            SelfActivity.setPhotoPaths(owner.activity, SelfActivity.getPhotoPaths(owner.activity) + medias.get(i).getCutPath() + ",");
        }
        SelfActivity.uploadPhotos(owner.activity);
        Log.d(SelfActivity.getTag(), "mAlbum:" + SelfActivity.getPhotoPaths(owner.activity));
    }
}
