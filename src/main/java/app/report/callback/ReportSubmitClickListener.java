/*
 * Checks a report before submitting it from ReportActivity.
 */
package app.report.callback;

import android.view.View;

import com.elronor.meimei.ui.report.ReportActivity;

import app.ui.toast.ToastUtils;

public class ReportSubmitClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportActivity.getTextBuilder(activity);
        // Submission is blocked only when no reason is ticked and the text field is also empty;
        // either one alone is enough. The ticked list is the static one shared by every
        // ReportAdapter.
        if (ReportAdapter.getSelectedTitles().size() == 0
                && "".equals(ReportActivity.getReasonEdit(activity).getText().toString())) {
            ToastUtils.showToast("请填写内容");
        } else {
            ReportActivity.callSubmitReport(activity);
        }
    }
}
