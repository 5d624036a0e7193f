/*
 * Shows the user agreement screen: it only hands its layout to BaseActivity and opens through
 * jumpFrom with no extras, doing no view setup or data loading of its own.
 */
package com.elronor.meimeinew.ui.activity.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elronor.meimei.R;
import com.elronor.meimeinew.base.BaseActivity;

/**
 * 用户契约
 */

public class ConventionActivity extends BaseActivity {

    public static void jumpFrom(Context from) {
        Intent intent = new Intent(from, ConventionActivity.class);
        from.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convention;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {

    }
}
