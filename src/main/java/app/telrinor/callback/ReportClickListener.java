/*
 * On click, starts ReportXuanliaoActivity through the fragment and then dismisses the dialog. The
 * intent is built from fragment.getActivity(), so the fragment must be attached.
 */
package app.telrinor.callback;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.report.ReportXuanliaoActivity;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class ReportClickListener implements View.OnClickListener {
    public final TelriNorFragment fragment;
    public final AlertDialog dialog;

    public ReportClickListener(TelriNorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ReportXuanliaoActivity.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
