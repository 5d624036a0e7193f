/*
 * Incoming video call screen that shows activity_receive_video with a transparent status bar,
 * looks up its tip texts, avatar and two action images in initView, and in initListener attaches a
 * CloseClickListener to the hang-up image and a NoOpClickListener to the answer image, each given
 * this activity.
 */
package com.elronor.meimei.videos;

import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.bases.BaseActivity;

import app.videoui.CloseClickListener;
import app.videoui.NoOpClickListener;
import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

public class ReceiveVideoActivity extends BaseActivity{
    public TextView tipOneTv;
    public TextView tipTwoTv;
    public TextView tipThreeTv;
    public ImageView headImageView;    //头像
    public ImageView hangupImage;  //挂掉的图片
    public ImageView answerImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_video;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));

        tipOneTv = findViewById(R.id.tip_1);
        headImageView = findViewById(R.id.iv_headImg);
        tipTwoTv = findViewById(R.id.tip_2);
        tipThreeTv = findViewById(R.id.tip_3);

        hangupImage  = findViewById(R.id.iv_guadiao);
        answerImage  = findViewById(R.id.iv_jietong);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化监听事件
     */
    @Override
    public void initListener() {
        // The images are found in initView, so this needs initView to have run first or they are
        // still null.
        hangupImage.setOnClickListener(new CloseClickListener(this));
        answerImage.setOnClickListener(new NoOpClickListener(this));
    }
}
