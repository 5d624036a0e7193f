// Stands in for the IM audio/video call kit's item-list dialog; it is the UI kit's one.
package com.netease.nim.avchatkit.common.dialog;

import android.content.Context;

public class CustomAlertDialog extends com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog {
    public CustomAlertDialog(Context context) {
        super(context);
    }
}
