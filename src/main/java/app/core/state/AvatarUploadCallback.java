/*
 * Receives the result of uploading one selected media item. On success it adds the returned URL to
 * the fragment's album paths and rewrites that item's crop and file paths to the URL. Both
 * branches end with notifyUploadsFinished, so the fragment hears back after every result.
 */
package app.core.state;

import android.text.TextUtils;
import android.util.Log;

import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class AvatarUploadCallback extends RequestCallbackWrapper<String> {

    public final PhotoFragment fragment;
    public final int position;

    public AvatarUploadCallback(PhotoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public void onResult(int code, String result, Throwable exception) {
        Log.d(PhotoFragment.getLogTag(), "code:" + code);
        // Success needs both code 200 and a non-empty URL; any other result skips the
        // pending-count decrement.
        if (code == 200 && !TextUtils.isEmpty(result)) {
            Log.d(PhotoFragment.getLogTag(), "upload avatar success, url =" + result);
            PhotoFragment.getAlbumPaths(fragment).add(result);
            // position indexes the fragment's selected-media list, so it must still point at the
            // item that was uploaded.
            LocalMedia media = (LocalMedia) PhotoFragment.getSelectedMedia(fragment).get(position);
            media.setCutPath(result);
            media.setPath(result);
            PhotoFragment.getSelectedMedia(fragment).set(position, media);
            PhotoFragment.decrementPendingCount(fragment);
            PhotoFragment.notifyUploadsFinished(fragment);
        } else {
            PhotoFragment.notifyUploadsFinished(fragment);
        }
    }

}
