/*
 * Opens the image picker when its dialog item is clicked, without asking for permissions first.
 * The option decides between plain picking and cropping.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class PickImageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    private final LoginInfoActivity activity;
    private final PickImageHelper.PickImageOption option;

    public PickImageClickListener(LoginInfoActivity loginInfoActivity, PickImageHelper.PickImageOption pickImageOption) {
        this.activity = loginInfoActivity;
        this.option = pickImageOption;
    }

    @Override
    public void onClick() {
        // Without crop, the option's multi-select flag and maximum count are passed. With crop,
        // multi-select is off, the count is 1, and the option's crop width and height replace the
        // zeros.
        if (!this.option.crop) {
            PickImageActivity.start(this.activity, 14, 1, this.option.outputPath,
                    this.option.multiSelect, this.option.multiSelectMaxCount, true, false, 0, 0);
        } else {
            PickImageActivity.start(this.activity, 14, 1, this.option.outputPath,
                    false, 1, false, true, this.option.cropOutputImageWidth, this.option.cropOutputImageHeight);
        }
    }
}
