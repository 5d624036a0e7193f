/*
 * Incoming call screen that shows the activity_receive layout with a transparent status bar and
 * looks up the avatar, tip texts and hang-up and answer images in initView. initListener and
 * initData do nothing, so no click handling is attached here. onDestroy releases whichever media
 * player has been set, and the back key is ignored.
 */
package com.elronor.meimei.videos;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.bases.BaseActivity;

import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

public class ReceiveCallActivity extends BaseActivity {

    public TextView tipTwoTv;
    public TextView tipThreeTv;
    public TextView tipFourTv;
    public ImageView headImageView;    //头像
    public ImageView hangupImage;  //挂掉的图片
    public ImageView answerImage;  //接听图片
    public ImageView hangupVoiceImage;
    public MediaPlayer ringPlayer;
    public MediaPlayer callPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));
        headImageView = findViewById(R.id.iv_headImg);
        tipTwoTv = findViewById(R.id.tip_2);
        tipThreeTv = findViewById(R.id.tip_3);
        tipFourTv = findViewById(R.id.tip_4);
        hangupImage = findViewById(R.id.iv_guadiao);
        answerImage = findViewById(R.id.iv_jietong);
        hangupVoiceImage = findViewById(R.id.iv_guaduan_voice);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player is released only when set, so destroying the screen without any playback
        // does not throw.
        if (ringPlayer != null) {
            ringPlayer.release();
        }
        if (callPlayer != null) {
            callPlayer.release();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Empty override keeps the back key from closing the screen.
     */
    @Override
    public void onBackPressed() { }

}
