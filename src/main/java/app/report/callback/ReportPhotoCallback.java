/*
 * Records photo evidence for ReportActivity. Each selection replaces the activity's proof array
 * with a new JSONArray of the cropped paths from getCutPath, in selection order, so an empty
 * selection leaves an empty array and earlier picks are dropped.
 */
package app.report.callback;

import com.elronor.meimei.ui.report.ReportActivity;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.json.JSONArray;

public class ReportPhotoCallback implements PhotoFragment.OnMediaSelectedListener {
    public final ReportActivity activity;

    public ReportPhotoCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaSelected(List<LocalMedia> mData) {
        ReportActivity.setProofArray(activity, new JSONArray());
        for (int i = 0; i < mData.size(); i++) {
            ReportActivity.getProofArray(activity).put(mData.get(i).getCutPath());
        }
    }
}
