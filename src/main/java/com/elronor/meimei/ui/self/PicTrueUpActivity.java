/*
 * Lets the user pick up to three personal photos and submit them. initView wires the title's back
 * button to PicTrueUpCloseClick, the confirm button to this activity and a PhotoFragment whose
 * PicTrueUpAlbumCallback receives this activity. selectedPhotos is the state shared with those
 * callbacks through the static accessors, stored as one comma-separated string. Pressing confirm
 * runs submitPhotos, which turns that string into a JSON array and sends it to uploadPersonPhoto,
 * with PicTrueUpResultCallback handling the reply.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.config.PictureMimeType;

import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.net.callback.ApiClient;
import app.self.callback.PicTrueUpCloseClick;
import app.self.callback.PicTrueUpAlbumCallback;
import app.self.callback.PicTrueUpResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicTrueUpActivity extends UI implements View.OnClickListener {

    public Button btn_sure;
    /**
     * Starts as the empty string, which submitPhotos treats as nothing chosen; otherwise it holds
     * comma-separated entries, one per photo.
     */
    public String selectedPhotos = "";

    public String TAG = "PicTrueUpActivity";

    // Accessors used by the listeners and callbacks of this screen
    public static String getSelectedPhotos(PicTrueUpActivity activity) {
        return activity.selectedPhotos;
    }

    public static String getTag(PicTrueUpActivity activity) {
        return activity.TAG;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setSelectedPhotos(PicTrueUpActivity activity, String selectedPhotos) {
        activity.selectedPhotos = selectedPhotos;
        return selectedPhotos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        setContentView(R.layout.activity_pic_true_up);

        initView();
    }

    public final void initView() {

        CommonTitle common_title = findViewById(R.id.common_title);
        common_title.setBackButtonClickListener(new PicTrueUpCloseClick(this));
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        //添加相册
        int maxSelectPicSize = 3;
        // Limits the picker to images and to at most maxSelectPicSize (3) selections.
        PhotoFragment photoFragment = PhotoFragment.newInstance(PictureMimeType.ofImage(), maxSelectPicSize, new PicTrueUpAlbumCallback(this));
        // replace swaps out any fragment already in the fragment_picture container; commit only
        // schedules the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_picture,photoFragment).commit();
    }



    public final void submitPhotos() {

        // Only the exact empty string counts as no selection. Without this check, "".split(",")
        // would yield one empty entry and send a one-element array.
        if (selectedPhotos.equals("")) {
            ToastUtils.showToast("请添加个人照片");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // For example "a,b,c" gives three array elements. split drops trailing empty pieces,
            // so "a,b," gives two.
            String[] tempArray = selectedPhotos.split(",");
            for (int i = 0; i < tempArray.length; i++) {
                jsonArray.put(tempArray[i]);
            }
            jsonObject.put("photo", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.uploadPersonPhoto(jsonObject, new PicTrueUpResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only btn_sure is registered with this listener in initView, so this is the one click
        // that does anything here.
        if (v.getId() ==R.id.btn_sure) {
            //提交
            this.submitPhotos();
        }
    }
}
