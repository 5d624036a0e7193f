/*
 * Template base for screens: onCreate fixes one order of window setup, layout, extras, view setup
 * and data setup, and each subclass fills in the abstract steps that this order calls.
 */
package com.elronor.meimeinew.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.elronor.meimei.R;

import app.ui.toast.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    //配置Activity的Window属性
    public void setupWindow() {
        // Must run before setContentView in onCreate, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColorWithAlpha(this,
                ContextCompat.getColor(this, R.color.yellow_second), 0);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(getLayoutId());
        mContext = this;
        // getExtras returns null when the launching intent carries no extras, so initParams must
        // accept a null bundle.
        initParams(getIntent().getExtras());
        initView();
        initDate();
    }

    /** 获取activity的layout布局 */
    public abstract int getLayoutId();

    /** 初始化参数 */
    public abstract void initParams(final Bundle bundle);

    /** 初始化view */
    public abstract void initView();

    /** 初始化数据 */
    public abstract void initDate();

}
