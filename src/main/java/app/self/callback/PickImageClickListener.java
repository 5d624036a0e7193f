/*
 * Dialog item listener that opens PickImageActivity from the SelfActivity context. It chooses
 * between a multi-select launch and a single-image crop launch by the pick option's crop flag.
 */
package app.self.callback;

import android.app.Activity;

import com.elronor.meimei.ui.self.SelfActivity;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class PickImageClickListener implements CustomAlertDialog.onSeparateItemClickListener {

    public final PickImageHelper.PickImageOption pickOption;
    public final SelfActivity activity;

    public PickImageClickListener(SelfActivity selfActivity, PickImageHelper.PickImageOption option) {
        this.activity = selfActivity;
        this.pickOption = option;
    }

    @Override
    public void onClick() {
        // Without crop, the option's own multi-select setting and maximum count pass through, with
        // a crop size of 0 by 0.
        if (!pickOption.crop) {
            // Both branches pass the same leading arguments and outputPath; only the selection
            // settings, the two boolean flags and the crop size differ.
            PickImageActivity.start((Activity) SelfActivity.getContext(activity), 14,
                    1, pickOption.outputPath,
                    pickOption.multiSelect, pickOption.multiSelectMaxCount,
                    true, false,
                    0, 0);
        } else {
            // cropping allows a single image only
            PickImageActivity.start((Activity) SelfActivity.getContext(activity), 14,
                    1, pickOption.outputPath,
                    false, 1,
                    false, true,
                    pickOption.cropOutputImageWidth, pickOption.cropOutputImageHeight);
        }
    }
}
