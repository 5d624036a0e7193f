/*
 * Gallery item of a CustomAlertDialog: opens the PictureSelector image gallery for one image with
 * no camera tile, compression on and a 7:5 aspect ratio. The result goes back to
 * VerifiedDetailActivity under the requestCode given at construction.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.VerifiedDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class VerifiedGalleryClick implements CustomAlertDialog.onSeparateItemClickListener {
    public final VerifiedDetailActivity activity;
    public final int requestCode;

    public VerifiedGalleryClick(VerifiedDetailActivity act, int rc) {
        activity = act;
        requestCode = rc;
    }

    @Override
    public void onClick() {
        // maxSelectNum and minSelectNum of 1 require exactly one image; forResult delivers the
        // pick to the activity's onActivityResult under requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .withAspectRatio(7, 5)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(requestCode);
    }
}
