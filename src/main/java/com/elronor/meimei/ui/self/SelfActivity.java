/*
 * Screen for viewing and editing the signed-in user's profile. onCreate reads the account id,
 * builds the views, sends message 1 to SelfHandler, then requests the album and the user details;
 * the callbacks receive this activity and use the static accessors to read and replace its state,
 * and updateUI copies userInfoJson into the views. Row taps open wheel or text dialogs whose
 * confirm listeners receive this activity and the dialog, and saveProfile reads the TextViews back
 * into the update request, so the views hold the working copy of the profile. Avatar upload goes
 * through the NIM NosService, with a 30-second timeout runnable posted on mHandler.
 */
package com.elronor.meimei.ui.self;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.dialog.bean.JsonBean;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.chat.NimConfig;
import app.net.callback.ApiClient;
import app.self.callback.CityWheelFirstListener;
import app.self.callback.CityWheelSecondListener;
import app.self.callback.CityPickerConfirmClick;
import app.self.callback.DialogDismissClick;
import app.self.callback.SelfHandler;
import app.self.callback.SelfItemSelectedListener;
import app.self.callback.AgeSelectClickListener;
import app.self.callback.DismissSelfDialogClick;
import app.self.callback.NameEditConfirmListener;
import app.self.callback.PhotoPermissionClickListener;
import app.self.callback.DismissSelfDialogTap;
import app.self.callback.LogoutClickListener;
import app.self.callback.DismissSelfDialogPress;
import app.self.callback.PickImageClickListener;
import app.self.callback.ProfileSaveCallback;
import app.self.callback.UpdateCancelListener;
import app.self.callback.SelfAvatarUploadCallback;
import app.self.callback.UpdateFailedRunnable;
import app.self.callback.ProfileLoadCallback;
import app.self.callback.SelfAlbumCallback;
import app.self.callback.SelfActionCallback;
import app.core.state.ProgressDialogHelper;
import app.pay.utils.AssetReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfActivity extends UI implements View.OnClickListener {

    public final static String TAG = SelfActivity.class.getSimpleName();

    /**
     * Exclusive upper bound, so the age wheel offers 18 through 60: 43 entries.
     */
    public static int maxAge = 60 + 1;
    public HeadImageView headImageView;

    public TextView nameView; // 昵称

    public TextView nicknameView;
    public TextView sexView;

    public TextView ageView;

    public TextView cityView;

    public EditText signEdit; // 个性签名

    public Button saveButton;

    /**
     * Server response whose nested "userinfo" object supplies the nickname, age, sex, location and
     * signature read in updateUI.
     */
    public JsonObject userInfoJson;

    /**
     * Cached NIM user info loaded in loadUserData; updateUI changes nothing while it is null.
     */
    public NimUserInfo userInfo;

    public String accountId;

    public String avatarUrl;

    // 省份List
    public ArrayList<JsonBean> provinceList = new ArrayList<>();
    // 城市 list
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    // 地区 list
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Set to this in initUI and used as the context for the avatar choice dialog.
     */
    public Context context;

    public RelativeLayout headSpLayout;

    public String photoPaths;

    public JsonArray photoArray;

    /**
     * Non-null only from the start of uploadAvatar until onUpdateDone, so it marks an avatar
     * upload in progress.
     */
    public AbortableFuture<String> uploadFuture;

    public PhotoFragment photoFragment;

    public TextView headSpStatusView;

    public Thread uploadThread;

    /**
     * Posted 30 s after an avatar upload starts; uploadAvatar removes it before posting, so at
     * most one copy is pending.
     */
    public Runnable uploadTimeoutTask = new UpdateFailedRunnable(this);

    public JSONArray photoJsonArray = new JSONArray();

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and runnable, including uploadTimeoutTask, so
        // none runs after the activity is destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new SelfHandler(this);

    // Accessors used by the listeners and callbacks of this screen
    public static Context getContext(SelfActivity activity) {
        return activity.context;
    }

    public static PhotoFragment getPhotoFragment(SelfActivity activity) {
        return activity.photoFragment;
    }

    public static void uploadPhotos(SelfActivity activity) {
        activity.uploadPhotos();
    }

    public static void loadUserInfo(SelfActivity activity) {
        activity.loadUserInfo();
    }

    public static ArrayList getCityNames(SelfActivity activity) {
        return activity.cityNames;
    }

    public static ArrayList getAreaNames(SelfActivity activity) {
        return activity.areaNames;
    }

    public static NimUserInfo getUserInfo(SelfActivity activity) {
        return activity.userInfo;
    }

    public static TextView getCityView(SelfActivity activity) {
        return activity.cityView;
    }

    public static Thread getUploadThread(SelfActivity activity) {
        return activity.uploadThread;
    }

    public static void loadProvinceData(SelfActivity activity) {
        activity.loadProvinceData();
    }

    public static String getTag() {
        return TAG;
    }

    public static TextView getNameView(SelfActivity activity) {
        return activity.nameView;
    }

    public static void saveProfile(SelfActivity activity) {
        activity.saveProfile();
    }

    public static String getAvatarUrl(SelfActivity activity) {
        return activity.avatarUrl;
    }

    public static HeadImageView getHeadImageView(SelfActivity activity) {
        return activity.headImageView;
    }

    public static void onUpdateDone(SelfActivity activity) {
        activity.onUpdateDone();
    }

    public static JsonObject getUserInfoJson(SelfActivity activity) {
        return activity.userInfoJson;
    }

    public static void updateUI(SelfActivity activity) {
        activity.updateUI();
    }

    public static String getPhotoPaths(SelfActivity activity) {
        return activity.photoPaths;
    }

    public static JsonArray getPhotoArray(SelfActivity activity) {
        return activity.photoArray;
    }

    public static void cancelUpload(SelfActivity activity, int resId) {
        activity.cancelUpload(resId);
    }

    public static String setPhotoPaths(SelfActivity activity, String photoPaths) {
        activity.photoPaths = photoPaths;
        return photoPaths;
    }

    public static TextView getAgeView(SelfActivity activity) {
        return activity.ageView;
    }

    public static PhotoFragment setPhotoFragment(SelfActivity activity, PhotoFragment photoFragment) {
        activity.photoFragment = photoFragment;
        return photoFragment;
    }

    public static JSONArray setPhotoJsonArray(SelfActivity activity, JSONArray photoJsonArray) {
        activity.photoJsonArray = photoJsonArray;
        return photoJsonArray;
    }

    public static Thread setUploadThread(SelfActivity activity, Thread uploadThread) {
        activity.uploadThread = uploadThread;
        return uploadThread;
    }

    public static String setAvatarUrl(SelfActivity activity, String avatarUrl) {
        activity.avatarUrl = avatarUrl;
        return avatarUrl;
    }

    public static JsonObject setUserInfoJson(SelfActivity activity, JsonObject userInfoJson) {
        activity.userInfoJson = userInfoJson;
        return userInfoJson;
    }

    public static JsonArray setPhotoArray(SelfActivity activity, JsonArray photoArray) {
        activity.photoArray = photoArray;
        return photoArray;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing SelfActivity on the task stack, closing the
     * screens above it, instead of stacking a new one. Null extras are skipped.
     */
    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, SelfActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        // The account id must be set before initUI and loadUserData, which both use it.
        accountId = NimConfig.getAccount();
        initUI();
        // The message goes to SelfHandler before the two server requests start.
        mHandler.sendEmptyMessage(1);
        loadUserInfo();
        loadUserData();
    }

    /**
     * Only acts while an upload is in progress, so calling it again after onUpdateDone shows no
     * second toast.
     */
    public final void cancelUpload(int resId) {
        if (uploadFuture != null) {
            uploadFuture.abort();
            ToastUtils.showToastResId(resId);
            onUpdateDone();
        }
    }

    /**
     * Clearing uploadFuture makes later cancelUpload calls do nothing, and the progress dialog is
     * dismissed.
     */
    public final void onUpdateDone() {
        uploadFuture = null;
        ProgressDialogHelper.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public final void updateUI() {
        if (userInfo != null) {
            headImageView.loadAvatar(avatarUrl);
            nameView.setText(userInfoJson.get("userinfo").getAsJsonObject().get("nickname").getAsString());
            nicknameView.setText(userInfoJson.get("userinfo").getAsJsonObject().get("nickname").getAsString());
            ageView.setText(userInfoJson.get("userinfo").getAsJsonObject().get("age").getAsString());
            try {
                // Joins the three parts with single spaces; saveProfile relies on that format when
                // it splits the text back into three parts.
                cityView.setText(
                        userInfoJson.get("userinfo").getAsJsonObject().get("province").getAsString()
                                + " " + userInfoJson.get("userinfo").getAsJsonObject().get("city").getAsString()
                                + " " + userInfoJson.get("userinfo").getAsJsonObject().get("area").getAsString()
                );
                ageView.setText(userInfoJson.get("userinfo").getAsJsonObject().get("age").getAsString());
            } catch (Exception e) {

            }

            // The server codes map to labels: "x" shows 男 (male), "o" shows 女 (female), anything
            // else shows 未设置 (not set). saveProfile maps the labels back the same way.
            if (userInfoJson.get("userinfo").getAsJsonObject().get("sex").getAsString().equals("x")) {
                sexView.setText("男");
            } else if (userInfoJson.get("userinfo").getAsJsonObject().get("sex").getAsString().equals("o")) {
                sexView.setText("女");
            } else {
                sexView.setText("未设置");
            }

            try {
                signEdit.setText(userInfoJson.get("userinfo").getAsJsonObject().get("signature").getAsString());
            } catch (Exception e) {

            }

        }
    }

    public final void initUI() {
        context = this;
        LinearLayout nameLayout = (LinearLayout) findViewById(R.id.ll_name_self);
        LinearLayout ageLayout = (LinearLayout) findViewById(R.id.ll_age_self);
        LinearLayout sexLayout = (LinearLayout) findViewById(R.id.ll_sex_self);
        LinearLayout cityLayout = (LinearLayout) findViewById(R.id.ll_city_self);

        headSpStatusView = findViewById(R.id.head_sp_status);
        headSpLayout = findViewById(R.id.head_sp);

        nameView = (TextView) findViewById(R.id.descTv1);
        nicknameView = (TextView) findViewById(R.id.nickname);
        ageView = (TextView) findViewById(R.id.descTv2);
        sexView = (TextView) findViewById(R.id.descTv3);
        cityView = (TextView) findViewById(R.id.descTv4);

        signEdit = (EditText) findViewById(R.id.sign);
        saveButton = (Button) findViewById(R.id.save);

        headImageView = findViewById(R.id.headImg);
        // Shows the NIM avatar for the account straight away; updateUI later loads avatarUrl over
        // it.
        headImageView.loadBuddyAvatar(accountId);

        headImageView.setOnClickListener(this);

        saveButton.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);





    }


    /**
     * Finds the wheel position of the current age by walking 18 upward. For example "25" gives 7,
     * and empty text or an age outside 18 to 60 gives 0. Non-empty text must be numeric, or
     * parseInt throws.
     */
    public final int getAgeIndex() {

        String age = ageView.getText().toString();
        int index = 0;
        if (!"".equals(age)) {
            for (int i = 18; i < maxAge; i++) {
                if (i == Integer.parseInt(age)) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * Builds the strings "18" to "60", in the same order getAgeIndex counts.
     */
    public final ArrayList getAgeList() {
        ArrayList<String> objects = new ArrayList<>();
        for (int i = 18; i < maxAge; i++) {
            objects.add(i + "");
        }
        return objects;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request code 14, uploading the file named by the
        // "file_path" extra as the avatar.
        if (resultCode == RESULT_OK && requestCode == 14) {
            String path = data.getStringExtra("file_path");
            uploadAvatar(path);
        }
    }

    public final void loadUserData() {
        // Reads the locally cached NIM user info before the server request; updateUI depends on it
        // being non-null.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accountId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", accountId);
            // Asks for page 1 with a page size of 20, both sent as strings.
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //调用用户详细信息接口
        ApiClient.userInfo(jsonObject, new ProfileLoadCallback(this));

    }

    /**
     * Parses the province.json asset with fastjson into JsonBean objects, then builds lists that
     * share one index scheme. cityNames.get(i) holds the city names of province i, and
     * areaNames.get(i).get(j) holds the areas of city j in province i. provinceList is replaced,
     * but cityNames and areaNames are appended to, so this is meant to run once per activity.
     */
    public final void loadProvinceData() {

        ArrayList<JsonBean> list = new ArrayList<>();



        String jsonStr = AssetReader.readAsset("province.json");

        com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(jsonStr);
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            JsonBean jsonBean = JSON.toJavaObject((JSON) jsonArray.get(i), JsonBean.class);//这里我使用了FastJson
            list.add(jsonBean);
        }

        //初始化数据
        provinceList = list;
        for (int i = 0; i < provinceList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int j = 0; j < provinceList.get(i).getCity().size(); j++) {//遍历该省份的所有城市
                String cityName = provinceList.get(i).getCity().get(j).getName();//该城市的名字
                cityList.add(cityName);

                ArrayList<String> areas = new ArrayList<>();

                // A city with a null or empty area list gets a single empty entry, so every
                // third-wheel list has an index 0 and the picker's get(0) calls never meet an
                // empty list.
                if (provinceList.get(i).getCity().get(j).getArea() == null || provinceList.get(i).getCity().get(j).getArea().size() == 0) {

                    String areaName = "";

                    areas.add(areaName);

                } else {
                    //该城市对应地区所有数据
                    areas.addAll(provinceList.get(i).getCity().get(j).getArea());
                }
                area_AreaList.add(areas);

            }

            cityNames.add(cityList);
            areaNames.add(area_AreaList);
        }

        // Message 2 goes to SelfHandler only after all three lists are filled.
        mHandler.sendEmptyMessage(2);
    }


    // 修改头像
    public final void uploadAvatar(final String path) {
        // 选择了头像
        headSpLayout.setVisibility(View.GONE);

        // An empty or null path ends here, before any dialog or upload is started.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final File file = new File(path);

        // The progress dialog can be cancelled, through UpdateCancelListener, or by touching
        // outside it.
        Dialog progressDialog = ProgressDialogHelper.showWithOptions(SelfActivity.this, null,
                null, true, new UpdateCancelListener(this));
        progressDialog.setCanceledOnTouchOutside(true);

        AbsNimLog.i(TAG, "start upload avatar, local file path=" + file.getAbsolutePath());

        // 启动上传头像任务
        mHandler.removeCallbacks(uploadTimeoutTask);
        mHandler.postDelayed(uploadTimeoutTask, 30 * 1000);
        // Uploads the file as image/jpeg. SelfAvatarUploadCallback receives this activity, and
        // uploadFuture stays set until onUpdateDone.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new SelfAvatarUploadCallback(this));


    }


    /**
     * Sends an empty JSON body to getAlbum; SelfAlbumCallback handles the reply.
     */
    public final void loadUserInfo() {

        JSONObject jsonObject = new JSONObject();
        ApiClient.getAlbum(jsonObject, new SelfAlbumCallback(this));

    }


    public final void pickSex() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views registered in initUI.
        switch (v.getId()) {
            case R.id.save:
                saveProfile();
                break;
            case R.id.ll_name_self:
                showNameDialog();
                break;
            case R.id.ll_age_self:
                showAgePicker();
                break;
            case R.id.ll_city_self:
                showCityPicker();
                break;
            case R.id.ll_sex_self:
                pickSex();
                break;


            // 修改头像
            case R.id.headImg:
                // 本地相册
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                option.crop = true;
                option.multiSelect = false;
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 720;

                CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                alertDialog.setTitle(option.titleResId);
                alertDialog.addItem(context.getString(R.string.input_panel_take), new PhotoPermissionClickListener(this, option));

                alertDialog.addItem(context.getString(R.string.choose_from_photo_album), new PickImageClickListener(this, option));
                alertDialog.show();
                break;
            case R.id.toolbar_leftIcon:
                if (hasUnsavedChanges()) {
                    showExitDialog();
                } else {
                    finish();
                }

        }
    }

    /**
     * Always false, so the back key and the toolbar case call finish without showing
     * showExitDialog.
     */
    public final boolean hasUnsavedChanges() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                showExitDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Fills the three wheels with every province, the cities of province 0 and the areas of its
     * first city. loadProvinceData must have run first, or the get(0) calls throw. The two
     * selection listeners receive the wheels that depend on them, and confirm receives all three
     * wheels and the dialog.
     */
    public final void showCityPicker() {
        View outerView = LayoutInflater.from(SelfActivity.this).inflate(R.layout.dialog_select_location, null);
        WheelView wv1 = outerView.findViewById(R.id.location_options1);
        WheelView wv2 = outerView.findViewById(R.id.location_options2);
        WheelView wv3 = outerView.findViewById(R.id.location_options3);


        String[] options1Items = new String[provinceList.size()];//省份数据
        String[] options2Items = new String[cityNames.get(0).size()];//城市数据
        String[] options3Items = new String[areaNames.get(0).get(0).size()];//地区数据

        for (int i = 0; i < options1Items.length; i++) {

            options1Items[i] = provinceList.get(i).getPickerViewText();

        }

        for (int i = 0; i < options2Items.length; i++) {

            options2Items[i] = cityNames.get(0).get(i);

        }

        for (int i = 0; i < options3Items.length; i++) {

            options3Items[i] = areaNames.get(0).get(0).get(i);

        }


        wv1.setItems(Arrays.asList(options1Items), 0);
        wv2.setItems(Arrays.asList(options2Items), 0);
        wv3.setItems(Arrays.asList(options3Items), 0);
        wv1.setOnItemSelectedListener(new CityWheelFirstListener(this, wv2, wv3));
        wv2.setOnItemSelectedListener(new CityWheelSecondListener(this, wv1, wv3));
        TextView confirm = outerView.findViewById(R.id.btnSubmit);
        TextView cancel = outerView.findViewById(R.id.btnCancel);

        AlertDialog dialog = new AlertDialog.Builder(SelfActivity.this, R.style.AlertDialog)
                .setView(outerView)
                .show();
        confirm.setOnClickListener(new CityPickerConfirmClick(this, wv1, wv2, wv3, dialog));
        cancel.setOnClickListener(new DialogDismissClick(this, dialog));



    }


    public final void showAgePicker() {
        View outerView = LayoutInflater.from(SelfActivity.this).inflate(R.layout.dialog_age, null);
        WheelView wv = outerView.findViewById(R.id.age_options);
        // Selects the wheel row that matches the age now shown, or row 0 (18) when none matches.
        wv.setItems(getAgeList(), getAgeIndex());
        wv.setOnItemSelectedListener(new SelfItemSelectedListener(this));
        TextView confirm = outerView.findViewById(R.id.btnSubmit);
        TextView cancel = outerView.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(SelfActivity.this, R.style.AlertDialog)
                .setView(outerView)
                .show();
        confirm.setOnClickListener(new AgeSelectClickListener(this, wv, dialog));
        cancel.setOnClickListener(new DismissSelfDialogClick(this, dialog));

    }

    public final void showExitDialog() {

        View outerView = LayoutInflater.from(SelfActivity.this).inflate(R.layout.dialog_info_exit, null);
        TextView confirm = outerView.findViewById(R.id.btnSubmit);
        TextView cancel = outerView.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(SelfActivity.this, R.style.AlertDialog)
                .setView(outerView)
                .show();
        // Confirming the exit dialog goes to LogoutClickListener, which receives this activity and
        // the dialog.
        confirm.setOnClickListener(new LogoutClickListener(this, dialog));
        cancel.setOnClickListener(new DismissSelfDialogPress(this, dialog));


    }

    public final void showNameDialog() {

        View outerView = LayoutInflater.from(SelfActivity.this).inflate(R.layout.dialog_name, null);
        TextView confirm = outerView.findViewById(R.id.btnSubmit);
        TextView cancel = outerView.findViewById(R.id.btnCancel);
        EditText editText = outerView.findViewById(R.id.et_name);
        // Prefills the field with the current nickname and puts the cursor at its end.
        editText.setText(nameView.getText().toString());
        editText.setSelection(nameView.getText().toString().length());
        AlertDialog dialog = new AlertDialog.Builder(SelfActivity.this, R.style.AlertDialog)
                .setView(outerView)
                .show();
        confirm.setOnClickListener(new NameEditConfirmListener(this, editText, dialog));
        cancel.setOnClickListener(new DismissSelfDialogTap(this, dialog));

    }


    //保存设置到服务器
    public final void saveProfile() {

        // Nothing is sent unless the nickname and age are both filled in.
        if (!validateInput()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {


            String allCity = cityView.getText().toString();

            Log.d(TAG, "allCity: " + allCity);

            // The location text is split on single spaces. "P C A" gives three parts, which are
            // sent as province, city and area; any other count, such as the empty text before a
            // location is picked, leaves all three keys out.
            String[] cityArray = allCity.split(" ");

            jsonObject.put("nickname", nameView.getText().toString());
            // A null avatarUrl leaves the "avatar" key out, because org.json's put with a null
            // value removes the mapping.
            jsonObject.put("avatar", avatarUrl);
            jsonObject.put("age", ageView.getText().toString());

            if (cityArray.length == 3) {
                jsonObject.put("province", cityArray[0]);
                jsonObject.put("city", cityArray[1]);
                jsonObject.put("area", cityArray[2]);
            }

            jsonObject.put("signature", signEdit.getText().toString());
            String sexText = sexView.getText().toString();
            // Sex is sent only when the label is 男 or 女; 未设置 leaves the key out.
            if ("男".equals(sexText)) {
                jsonObject.put("sex", "x");
            } else if ("女".equals(sexText)) {
                jsonObject.put("sex", "o");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.updateUserInfoAndroid(jsonObject, new ProfileSaveCallback(this));

    }

    public final boolean validateInput() {

        // The nickname is checked without trimming, so whitespace-only text passes; the age is
        // trimmed first.
        if (TextUtils.isEmpty(nameView.getText().toString())) {
            ToastUtils.showToast("请输入昵称");
            return false;
        }

        if (TextUtils.isEmpty(ageView.getText().toString().trim())) {
            ToastUtils.showToast("请输入年龄");
            return false;
        }
        return true;

    }


    /**
     * Sends the photo list to publicUpdateUserInfo, with SelfActionCallback handling the reply.
     */
    public final void uploadPhotos() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // An empty photoPaths gives an empty array instead of one empty entry. photoPaths must
            // be non-null, for example set through setPhotoPaths, before this runs.
            String[] tempArray = photoPaths.isEmpty() ? new String[0] : photoPaths.split(",");
            for (int i = 0; i < tempArray.length; i++) {
                jsonArray.put(tempArray[i]);
            }
            jsonObject.put("photo", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.publicUpdateUserInfo(jsonObject, new SelfActionCallback(this));
    }
}
