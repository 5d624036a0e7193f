/*
 * Handles the album reply for SelfActivity. It closes the progress dialog, joins the entries of
 * "lists" into one comma-separated path string, and places a new PhotoFragment built from that
 * string in fragment_picture. A "result" other than 1 only closes the dialog. A failed request
 * closes the dialog, logs the error and shows a toast.
 */
package app.self.callback;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfActivity;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureMimeType;

import app.net.callback.ResultCallback;
import app.core.state.ProgressDialogHelper;
import app.ui.toast.ToastUtils;

public class SelfAlbumCallback implements ResultCallback {

    public final SelfActivity activity;

    public SelfAlbumCallback(SelfActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {
        // The dialog is closed first, so it goes away even if the parsing below throws.
        ProgressDialogHelper.dismiss();

        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();

        int ret = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();

        if (ret == 1) {
            // Resetting the path string first stops paths from an earlier reply being kept.
            SelfActivity.setPhotoPaths(activity,"");
            SelfActivity.setPhotoArray(activity,object.get("lists").getAsJsonArray());
            for (int i = 0; i < SelfActivity.getPhotoArray(activity).size(); i++) {
                // Entries that are the string "null" are skipped, and each kept path is followed
                // by a comma, so ["a","null","b"] gives "a,b,".
                if (!SelfActivity.getPhotoArray(activity).get(i).getAsString().equals("null")) {
                    SelfActivity.setPhotoPaths(activity,SelfActivity.getPhotoPaths(activity) + SelfActivity.getPhotoArray(activity).get(i).getAsString() +
                            ",");
                }
            }

            Log.d(SelfActivity.getTag(), "mAlbum:" + SelfActivity.getPhotoPaths(activity));
            // The fragment is built for all media types, with 9 passed as its count, the joined
            // paths as its starting set and PhotoSelectCallback to receive selections.
            SelfActivity.setPhotoFragment(activity,PhotoFragment.newInstance(PictureMimeType.ofAll(), 9,
                    SelfActivity.getPhotoPaths(activity),new PhotoSelectCallback(this)));
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // replace swaps out any fragment from an earlier load instead of adding a second one.
            transaction.replace(R.id.fragment_picture,SelfActivity.getPhotoFragment(activity)).commit();
        }
    }

    @Override
    public void onFailed(Exception e) {
        ProgressDialogHelper.dismiss();
        Log.e(SelfActivity.getTag(), "album load failed", e);
        ToastUtils.showToast("请求失败，请稍后重试");
    }
}
