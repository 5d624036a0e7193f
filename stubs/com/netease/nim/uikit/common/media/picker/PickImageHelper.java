// Stands in for the IM UI kit's image picking entry: a dialog offering the camera or the album, then the picker screen.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

import java.io.File;

public class PickImageHelper {
    public static class PickImageOption {
        /** Dialog title string resource; 0 for none. */
        public int titleResId = 0;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /** Where the picked (or taken, or cropped) image is written. */
        public String outputPath;
    }

    /** The picked image's path comes back to the activity's onActivityResult as the "file_path" extra. */
    public static void pickImage(final Context context, final int requestCode, final PickImageOption option) {
        if (context == null) {
            return;
        }
        if (option.outputPath == null) {
            option.outputPath = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg").getPath();
        }
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        if (option.titleResId != 0) {
            dialog.setTitle(option.titleResId);
        }
        dialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                start(context, requestCode, PickImageActivity.FROM_CAMERA, option);
            }
        });
        dialog.addItem("从相册选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                start(context, requestCode, PickImageActivity.FROM_LOCAL, option);
            }
        });
        dialog.show();
    }

    private static void start(Context context, int requestCode, int from, PickImageOption option) {
        boolean multi = option.multiSelect && !option.crop && from == PickImageActivity.FROM_LOCAL;
        PickImageActivity.start((Activity) context, requestCode, from, option.outputPath, multi,
                multi ? option.multiSelectMaxCount : 1, false, option.crop,
                option.cropOutputImageWidth, option.cropOutputImageHeight);
    }
}
