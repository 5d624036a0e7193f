/*
 * Listener for media chosen in PhotoFragment on ReportXuanliaoActivity; onMediaSelected reads
 * nothing from the list and changes no state.
 */
package app.report.callback;

import com.elronor.meimei.ui.report.ReportXuanliaoActivity;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class XuanliaoPhotoCallback implements PhotoFragment.OnMediaSelectedListener {
    public final ReportXuanliaoActivity activity;

    public XuanliaoPhotoCallback(ReportXuanliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaSelected(List<LocalMedia> mData) {
    }
}
