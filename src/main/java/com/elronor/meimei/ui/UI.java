package com.elronor.meimei.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.netease.nim.uikit.common.activity.ToolBarOptions;

import app.callback.NavigateUpClickListener;

/**
 * Base of the app's screens: a toolbar set from ToolBarOptions whose back arrow calls
 * onNavigateUpClicked, a main-thread handler, and typed view lookup.
 */
public class UI extends AppCompatActivity {

    private static Handler handler;

    /** Whether the toolbar shows a back arrow at its left. */
    public boolean displayHomeAsUpEnabled() {
        return true;
    }

    /** Uses the view toolBarId as the action bar, with the title and back arrow the options ask for. */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        Toolbar toolbar = findViewById(toolBarId);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        } else if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate && displayHomeAsUpEnabled()) {
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            }
            toolbar.setNavigationOnClickListener(new NavigateUpClickListener(this));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onNavigateUpClicked();
        return true;
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }

    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** Finishes every open screen. */
    public void removeALLActivity() {
        NimApplication.removeALLActivity_();
    }
}
