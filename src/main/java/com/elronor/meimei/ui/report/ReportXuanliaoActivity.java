/*
 * Shows a report form with a text field and an image-only PhotoFragment. Text changes go to a
 * ReportTextWatcher built with this activity, which can reach the count view through getCountView.
 * Picture results go to an XuanliaoPhotoCallback.
 */
package com.elronor.meimei.ui.report;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.config.PictureMimeType;

import app.report.callback.ReportTextWatcher;
import app.report.callback.XuanliaoPhotoCallback;

public class ReportXuanliaoActivity extends UI {

    public EditText reportEdit;
    public TextView countView, titleView;
    public Context context;

    // Accessor used by the text watcher of this screen
    public static TextView getCountView(ReportXuanliaoActivity activity) {
        return activity.countView;
    }

    public final void initView() {
        reportEdit = (EditText) findViewById(R.id.et_report);
        countView = (TextView) findViewById(R.id.tv_text_count);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("举报");

        // The watcher is added after countView is bound, so getCountView already returns the view
        // when the first change arrives.
        reportEdit.addTextChangedListener(new ReportTextWatcher(this));

        // Uses the newInstance overload without the string argument that ReportActivity passes. A
        // new fragment replaces any earlier one each time initView runs.
        PhotoFragment pictureFragment = PhotoFragment.newInstance(PictureMimeType.ofImage(), 3, new XuanliaoPhotoCallback(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_picture, pictureFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_xuanliao);

        initView();
        // context is still null while initView runs and is assigned only after it returns.
        context = this;
    }

}
