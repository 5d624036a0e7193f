/*
 * Tracks one EasyProgressDialog through a static weak reference and offers helpers to show, fetch
 * and dismiss it. show and showCancelable both delegate to showWithOptions. That method reuses the
 * current dialog or builds a new one, applies title, message, cancelability and cancel listener,
 * and then shows it.
 */
package app.core.state;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elronor.meimei.NimApplication;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

import java.lang.ref.WeakReference;

public class ProgressDialogHelper {

    public static WeakReference<EasyProgressDialog> dialogRef;

    public static EasyProgressDialog show(Context context, String message) {
        return showWithOptions(context, null, message, true, null);
    }

    public static EasyProgressDialog getCurrentDialog() {
        // Returns null before any dialog has been shown, after dismiss has cleared the reference,
        // and after the dialog has been garbage collected.
        return dialogRef == null ? null : dialogRef.get();
    }

    public static EasyProgressDialog showCancelable(Context context, String message, boolean canCancel) {
        return showWithOptions(context, null, message, canCancel, null);
    }

    @Deprecated
    public static EasyProgressDialog showWithOptions(Context context, String title, String message, boolean canCancel,
                                                     DialogInterface.OnCancelListener cancelListener) {
        EasyProgressDialog dialog = getCurrentDialog();

        // Reuse requires NimApplication.context to equal the caller's context. Otherwise the old
        // dialog is dismissed and logged, and a new one is built.
        if (dialog != null && NimApplication.context != context) {
            // dialog存在，但是Context不一致
            dismiss();
            dialog = null;
            AbsNimLog.e("dialog", "there is a leaked window here,orign context: " + NimApplication.context + " now: " + context);
        }

        // New dialogs get the message in the constructor. It is set again below so a reused dialog
        // shows the new text, while an empty title or message keeps the previous one.
        if (dialog == null) {
            dialog = new EasyProgressDialog(context, message);
            dialogRef = new WeakReference<>(dialog);
        }

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        dialog.setCancelable(canCancel);
        // A null cancelListener replaces any listener left by an earlier call.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();

        return dialog;
    }

    public static void dismiss() {
        Dialog dialog = getCurrentDialog();
        if (dialog == null) {
            return;
        }

        // The reference is cleared before dismissing, so getCurrentDialog returns null afterward
        // even if dismiss throws; such exceptions are swallowed.
        dialogRef.clear();
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
