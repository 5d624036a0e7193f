/*
 * Collects a user's profile after sign-in (avatar, nickname, age, gender, province/city/area and,
 * when required, a mobile number with an SMS code) and sends it to the server through ApiClient.
 * onCreate reads the isNeedBindMobile extra, wires the views, loads the cached or async IM user
 * info, requests the server profile and posts message 1 to mHandler. Taps open age, region, name
 * and avatar dialogs whose listeners in app.login.info read and write this activity's private
 * state through the static accessors. A picked avatar is uploaded through NosService under a 30 s
 * timeout. The submit button first runs validateProfileForm and then posts a delayed message to
 * loginHandler.
 */
package com.elronor.meimei.ui.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.jsbridge.JsBridgeActivity;
import com.elronor.meimei.ui.UI;
import app.pay.utils.AssetReader;
import com.elronor.meimei.ui.dialog.bean.CityBean;
import com.elronor.meimei.ui.dialog.bean.JsonBean;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.chat.NimConfig;
import app.core.chat.session.cache.FeatureFlags;
import app.core.chat.session.cache.ImSession;
import app.util.JsonUtil;
import app.net.callback.ApiClient;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.core.state.ProgressDialogHelper;
import app.login.info.AgeConfirmClickListener;
import app.login.info.AgeWheelListener;
import app.login.info.AvatarUploadCallback;
import app.login.info.BuddyInfoCallback;
import app.login.info.CancelClickListener;
import app.login.info.CitySelectedListener;
import app.login.info.DialogDismissClickListener;
import app.login.info.DismissClickListener;
import app.login.info.EmptyResponseHandler;
import app.login.info.GetCodeClickListener;
import app.login.info.LoginHandler;
import app.login.info.LoginResultHandler;
import app.login.info.NameConfirmClickListener;
import app.login.info.PickImageClickListener;
import app.login.info.PickImagePermissionClickListener;
import app.login.info.ProfileFillHandler;
import app.login.info.ProvinceSelectedListener;
import app.login.info.RandomNicknameHandler;
import app.login.info.RegionConfirmListener;
import app.login.info.ResultMessageHandler;
import app.login.info.UpdateCancelListener;
import app.login.info.UpdateFailedRunnable;
import app.login.info.UserInfoHandler;
import app.login.info.UserInfoLoadHandler;
import app.login.info.UserInfoRefreshCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoActivity extends UI implements View.OnClickListener {
    private String TAG = "LoginInfoActivity";
    private View nameDialogView;
    private TextView nameSubmitBtn;
    private TextView nameCancelBtn;
    /**
     * Replaced each time showNameDialog runs; the name dialog's confirm and dismiss listeners are
     * built with only the activity, not the dialog itself.
     */
    public AlertDialog nameDialog;
    private EditText nameInputEdit;

    /**
     * Three parallel lists filled by initCityData: provinces.get(i) is a province, cities.get(i)
     * holds its city names, and areas.get(i).get(c) holds the area names of city c of that
     * province.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Stays "" until a picture is picked; validateProfileForm rejects "" and any path containing
     * "default_head", and submitUserInfo sends it as "avatar".
     */
    private String avatarPath = ""; // 头像路径
    private EditText nameEdit;
    private WheelView ageWheel;
    /**
     * Written only through setAge; validateLocation requires it non-empty, while the age actually
     * sent is read from ageWheel.
     */
    private String age;
    /**
     * province, city and area are written through their setters, and validateLocation requires all
     * three to be non-empty.
     */
    private String province;
    private String city;
    private String area;
    private TextView ageView;
    private TextView cityView;
    private HeadImageView avatarImage; // 头像
    private CheckBox girlBox; // 女
    private CheckBox boyBox; // 男
    private TextView codeButton;
    private EditText phoneEdit;
    private EditText phoneCodeEdit;
    private EditText shareIdEdit;

    private LinearLayout mobileCodeLayout;
    private LinearLayout mobileInfoLayout;

    /**
     * Built in initUI as 60 s with 1 s ticks and cancelled in onDestroy; nothing here starts it.
     */
    private CodeCountdown codeCountdown;
    /**
     * Taken from the "isNeedBindMobile" extra, keeping 0 when it is absent; only the value 1 adds
     * "mobile" and "code" to the submitted profile.
     */
    private int needBindMobile = 0; // 需要绑定手机号码

    private TextView arrowRightView;

    /**
     * 账号
     */
    String userAccid;
    /**
     * Filled from the UI kit cache or by an async callback, and refreshed again after an avatar
     * upload finishes.
     */
    NimUserInfo userInfo;

    /**
     * Exclusive upper bound for buildAgeOptions: with 61 the wheel offers "18" through "60", which
     * is 43 items.
     */
    private static int AGE_LIMIT = 61; // 可选年龄限制

    /**
     * Read and written only through getPendingThread and setPendingThread.
     */
    private Thread pendingThread;

    // accessors for the listeners and callbacks in app.login.info
    public static String getLogTag(LoginInfoActivity a) { return a.TAG; }
    public static EditText getNameEdit(LoginInfoActivity a) { return a.nameEdit; }
    public static EditText getNameInputEdit(LoginInfoActivity a) { return a.nameInputEdit; }
    public static EditText getPhoneEdit(LoginInfoActivity a) { return a.phoneEdit; }
    public static EditText getShareIdEdit(LoginInfoActivity a) { return a.shareIdEdit; }
    public static TextView getAgeView(LoginInfoActivity a) { return a.ageView; }
    public static TextView getCityView(LoginInfoActivity a) { return a.cityView; }
    public static WheelView getAgeWheel(LoginInfoActivity a) { return a.ageWheel; }
    public static HeadImageView getAvatarImage(LoginInfoActivity a) { return a.avatarImage; }
    public static CheckBox getBoyBox(LoginInfoActivity a) { return a.boyBox; }
    public static CheckBox getGirlBox(LoginInfoActivity a) { return a.girlBox; }
    public static CodeCountdown getCodeCountdown(LoginInfoActivity a) { return a.codeCountdown; }
    public static ArrayList<ArrayList<String>> getCities(LoginInfoActivity a) { return a.cities; }
    public static ArrayList<ArrayList<ArrayList<String>>> getAreas(LoginInfoActivity a) { return a.areas; }
    public static void setAge(LoginInfoActivity a, String age) { a.age = age; }
    public static String getProvince(LoginInfoActivity a) { return a.province; }
    public static void setProvince(LoginInfoActivity a, String province) { a.province = province; }
    public static String getCity(LoginInfoActivity a) { return a.city; }
    public static void setCity(LoginInfoActivity a, String city) { a.city = city; }
    public static String getArea(LoginInfoActivity a) { return a.area; }
    public static void setArea(LoginInfoActivity a, String area) { a.area = area; }
    public static void setAvatarPath(LoginInfoActivity a, String path) { a.avatarPath = path; }
    public static String getUserAccid(LoginInfoActivity a) { return a.userAccid; }
    public static void setUserAccid(LoginInfoActivity a, String accid) { a.userAccid = accid; }
    public static NimUserInfo getUserInfo(LoginInfoActivity a) { return a.userInfo; }
    public static void setUserInfo(LoginInfoActivity a, NimUserInfo info) { a.userInfo = info; }
    public static Thread getPendingThread(LoginInfoActivity a) { return a.pendingThread; }
    public static void setPendingThread(LoginInfoActivity a, Thread thread) { a.pendingThread = thread; }
    public static AbortableFuture<LoginInfo> getLoginFuture(LoginInfoActivity a) { return a.loginFuture; }
    public static void setLoginFuture(LoginInfoActivity a, AbortableFuture<LoginInfo> f) { a.loginFuture = f; }
    /**
     * Returns mHandler, the LoginHandler, not loginHandler.
     */
    public static Handler peekHandler(LoginInfoActivity a) { return a.mHandler; }
    /**
     * The run* wrappers give outside classes access to private methods, with several under other
     * names: runClearLoginFuture calls onLoginDone, runLoadCityData calls initCityData,
     * runSendSmsCode calls sendVerifyCode and runFetchAccountInfo calls loadLoginUserInfo.
     */
    public static void runCancelUpload(LoginInfoActivity a, int resId) { a.cancelUpload(resId); }
    public static void runUpdateDone(LoginInfoActivity a) { a.onUpdateDone(); }
    public static void runUpdateUI(LoginInfoActivity a) { a.updateUI(); }
    public static void runLoadCityData(LoginInfoActivity a) { a.initCityData(); }
    public static void runSendSmsCode(LoginInfoActivity a, String mobile) { a.sendVerifyCode(mobile); }
    public static void runSubmitUserInfo(LoginInfoActivity a) { a.submitUserInfo(); }
    public static void runSubmitShareCode(LoginInfoActivity a) { a.submitShareCode(); }
    public static void runClearLoginFuture(LoginInfoActivity a) { a.onLoginDone(); }
    public static void runSaveCredentials(LoginInfoActivity a, String account, String token) { a.saveLoginInfo(account, token); }
    public static void runSetupNotification(LoginInfoActivity a) { a.setupNotification(); }
    public static void runFetchAccountInfo(LoginInfoActivity a, String accid) { a.loadLoginUserInfo(accid); }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, removing activities above
     * it and delivering the intent to it instead of creating a new one; extras of params are
     * copied, and a null params adds none.
     */
    public static void start(Context context, Intent params) {
        Intent intent = new Intent();
        intent.setClass(context, LoginInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    /**
     * ***************************** 生命周期 *****************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        // Must be read before anything that consults needBindMobile; the current field value 0 is
        // the default.
        needBindMobile = getIntent().getIntExtra("isNeedBindMobile", needBindMobile);
        // initUI runs first because updateUI, which loadUserInfo may call right away, writes into
        // the views it finds.
        initUI();
        // userAccid has to be set before loadUserInfo and fetchCurrentUserInfo, both of which send
        // it.
        userAccid = NimConfig.getAccount();
        loadUserInfo();
        fetchCurrentUserInfo();
        // Message 1 is handled by LoginHandler.
        mHandler.sendEmptyMessage(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending upload timeout and any queued MSG_* messages so none of them run
        // against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Stops ticks that would otherwise keep changing codeButton's text after the activity is
        // gone.
        if (codeCountdown != null) {
            codeCountdown.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ***************************** 初始化 *****************************
     */

    private void initUI() {
        avatarImage = (HeadImageView) findViewById(R.id.avatarView);
        avatarImage.setOnClickListener(this);
        Button btn_login = (Button) findViewById(R.id.btn_login);
        girlBox = ((CheckBox) findViewById(R.id.cb_sex_girl));
        boyBox = (CheckBox) findViewById(R.id.cb_sex_boy);
        cityView = (TextView) findViewById(R.id.tv_city_login);
        final LinearLayout ll_city = (LinearLayout) findViewById(R.id.ll_login_city);
        TextView clauseView = (TextView) findViewById(R.id.tv_term_sheet);
        clauseView.setOnClickListener(this);
        ageView = (TextView) findViewById(R.id.tv_age_login);
        shareIdEdit = (EditText) findViewById(R.id.tv_share_id);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        phoneCodeEdit = (EditText) findViewById(R.id.tv_phone_code);

        mobileCodeLayout = (LinearLayout) findViewById(R.id.mobile_code_info);
        mobileInfoLayout = (LinearLayout) findViewById(R.id.mobile_info);
        codeButton = (TextView) findViewById(R.id.codeBtn);
        nameEdit = (EditText) findViewById(R.id.tv_name_login);
        final LinearLayout ll_age = (LinearLayout) findViewById(R.id.ll_login_age);
        ll_age.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        girlBox.setOnClickListener(this);
        boyBox.setOnClickListener(this);
        // One full cycle is 60000 ms with a tick every 1000 ms, so the resend label counts down in
        // whole seconds.
        codeCountdown = new CodeCountdown(60 * 1000, 1000);

        // The code button gets its own listener object instead of this activity's onClick.
        codeButton.setOnClickListener(new GetCodeClickListener(this));
        arrowRightView = (TextView) findViewById(R.id.tv_arrow_right);
        // The arrow next to the nickname triggers requestServerData in onClick.
        arrowRightView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 14 is handled: the path comes from the
        // "file_path" extra, is kept in avatarPath for submission, and is uploaded.
        if (resultCode == RESULT_OK && requestCode == 14) {
            avatarPath = data.getStringExtra("file_path");
            uploadAvatar(avatarPath);
        }
    }

    /**
     * Inner, non-static class so that its callbacks can reach codeButton on the enclosing
     * activity.
     */
    public class CodeCountdown extends CountDownTimer {

        public CodeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);  //millisInFuture    总计时长
            //countDownInterval 时间间隔(一般为1000ms)
        }

        @Override
        public void onFinish() {// 计时完毕
            // Restores the original label and makes the button clickable again once the 60 s run
            // ends.
            codeButton.setText("获取验证码");
            codeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            codeButton.setClickable(false);//防止重复点击
            // Integer division truncates, so millisUntilFinished of 45500 shows "45秒后重发".
            codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    // 头像上传超时task
    private Runnable uploadTimeoutTask = new UpdateFailedRunnable(this);

    /**
     * Non-null only while an avatar upload is in flight; onUpdateDone sets it back to null.
     */
    private AbortableFuture<String> uploadFuture;

    /**
     * 取消上传
     */
    private void cancelUpload(int resId) {
        // Without an upload in flight nothing happens, so no toast appears; otherwise the upload
        // is aborted, the toast for resId is shown, and onUpdateDone closes the progress dialog
        // and reloads the avatar.
        if (uploadFuture != null) {
            uploadFuture.abort();
            ToastUtils.showToastResId(resId);

            onUpdateDone();
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        // An empty path returns before any progress dialog or timeout is set up.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The progress dialog can be cancelled, including by a touch outside it, and cancellation
        // goes to UpdateCancelListener.
        ProgressDialogHelper.showWithOptions(this, null, "头像更新中", true, new UpdateCancelListener(this)).setCanceledOnTouchOutside(true);
        // The 30 s timeout is posted on mHandler, and any earlier pending timeout is removed
        // first, so it only applies to this upload.
        mHandler.removeCallbacks(uploadTimeoutTask);
        mHandler.postDelayed(uploadTimeoutTask, 30000);
        // The upload is always sent with the "image/jpeg" MIME type, whatever the file holds, and
        // its result goes to AvatarUploadCallback.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new AvatarUploadCallback(this));
    }

    /**
     * 更新个人信息
     */

    public void onUpdateDone() {
        // Clearing uploadFuture first makes a later cancelUpload a no-op; then the avatar is drawn
        // from the cached user info, or the info is fetched asynchronously through
        // BuddyInfoCallback when the cache has none.
        uploadFuture = null;
        ProgressDialogHelper.dismiss();
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userAccid);
        if (userInfo == null) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(userAccid, new BuddyInfoCallback(this));
        } else {
            avatarImage.loadBuddyAvatar(userAccid);
        }
    }

    /**
     * 本地json数据解析转换
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Expects a JSON array of objects, each mapped onto a JsonBean by Gson; on any exception
        // it returns the entries parsed so far and sends MSG_PARSE_FAILED. An element that is not
        // an object gives null from optJSONObject, so its toString throws and parsing stops at
        // that point.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(LoginInfoActivity.MSG_PARSE_FAILED);
        }
        return detail;
    }

    /**
     * 读取省市区数据
     */
    private void initCityData() {
        // provinces is replaced with the parsed list, while cities and areas are appended to, so
        // index i lines up across the three only when the two lists start empty.
        ArrayList<JsonBean> jsonBeans = parseData(AssetReader.readAsset("province.json"));
        provinces = jsonBeans;
        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();
            // Example: a province with city A having areas [x, y] and city B having none adds [A,
            // B] to cities and [[x, y], [""]] to areas.
            for (int c = 0; c < jsonBeans.get(i).getCity().size(); c++) {
                cityList.add(((CityBean) jsonBeans.get(i).getCity().get(c)).getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                if (((CityBean) jsonBeans.get(i).getCity().get(c)).getArea() != null
                        && ((CityBean) jsonBeans.get(i).getCity().get(c)).getArea().size() != 0) {
                    cityAreas.addAll(((CityBean) jsonBeans.get(i).getCity().get(c)).getArea());
                } else {
                    // The "" placeholder gives every city at least one area entry, so the area
                    // wheel always has an index 0.
                    cityAreas.add("");
                }
                areaList.add(cityAreas);
            }
            cities.add(cityList);
            areas.add(areaList);
        }
        // Sent even after a parse failure, in which case the handler receives MSG_PARSE_FAILED
        // first and then MSG_LOAD_DATA with empty lists.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * 界面更新UI
     */
    private void updateUI() {
        // City and age come from the "city" and "age" keys of the user info extension; a gender
        // that is neither MALE nor FEMALE leaves both boxes as they were.
        if (userInfo != null) {
            cityView.setText(JsonUtil.getValue(userInfo.getExtension(), "city"));
            ageView.setText(JsonUtil.getValue(userInfo.getExtension(), "age"));
            if (userInfo.getGenderEnum() == GenderEnum.MALE) {
                boyBox.setChecked(true);
                girlBox.setChecked(false);
            } else if (userInfo.getGenderEnum() == GenderEnum.FEMALE) {
                boyBox.setChecked(false);
                girlBox.setChecked(true);
            }
            avatarImage.loadBuddyAvatar(userAccid);
        }
    }

    private void loadUserInfo() {
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userAccid);
        if (userInfo == null) {
            // When the cache misses, UserInfoRefreshCallback receives the result later, so
            // updateUI is not called from here in that case.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(userAccid, new UserInfoRefreshCallback(this));
        } else {
            updateUI();
        }
    }


    // 通知栏的设置
    private void setupNotification() {
        // Notifications are switched on or off from FeatureFlags before the status bar config is
        // applied.
        NIMClient.toggleNotification(FeatureFlags.isNotificationEnabled());

        // use default config
        StatusBarNotificationConfig notificationConfig = FeatureFlags.getStatusBarConfig();
        // With no saved config, NimConfig's config is used and stored back in FeatureFlags so
        // later calls find it.
        if (notificationConfig == null) {
            notificationConfig = NimConfig.getNotificationConfig();
            FeatureFlags.setStatusBarConfig(notificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(notificationConfig);
    }

    private void requestServerData() {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body; RandomNicknameHandler handles the response.
        ApiClient.randomName(jsonObject, new RandomNicknameHandler(this));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new LoginHandler(this);

    private static final int MSG_LOAD_DATA = 2; // 加载城市数据
    private static final int MSG_PARSE_FAILED = 3; // 加载城市数据解析失败

    private void fetchCurrentUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // page "1" with page_size "1" limits the reply to a single record for this accid; the
            // response goes to ProfileFillHandler.
            jsonObject.put("accid", userAccid);
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("data123", userAccid);
        ApiClient.userInfo(jsonObject, new ProfileFillHandler(LoginInfoActivity.this));
    }

    private void submitShareCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The share box text is sent as "code" even when it is empty.
            jsonObject.put("code", shareIdEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.shareCodePost(jsonObject, new EmptyResponseHandler(this));
    }

    private void submitUserInfo() {
        // Age and region are checked here by their stored values, not by the text shown in ageView
        // and cityView.
        if (!validateLocation()) { // 验证是否选择年龄和地址
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Boy maps to "x" and anything else to "o". The girl box is checked second and wins if
            // both are set. If neither box is checked, AppState.isGirl keeps its previous value.
            String gender;
            if (boyBox.isChecked()) {
                gender = "x";
                AppState.isGirl = false;
            } else {
                gender = "o";
            }
            if (girlBox.isChecked()) {
                AppState.isGirl = true; // 女生
                gender = "o";
            }
            jsonObject.put("nickname", nameEdit.getText().toString());
            jsonObject.put("avatar", avatarPath);
            jsonObject.put("sex", gender);
            // ageWheel is assigned only in showAgeDialog, so this line relies on the age dialog
            // having been opened.
            jsonObject.put("age", ageWheel.getSelectedItem());
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("area", area);
            // The mobile and SMS code are sent only when the activity was started with
            // isNeedBindMobile equal to 1.
            if (needBindMobile == 1) {
                jsonObject.put("mobile", phoneEdit.getText().toString());
                jsonObject.put("code", phoneCodeEdit.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // LoginResultHandler receives the server reply to the profile update.
        ApiClient.updateUserInfoAndroid(jsonObject, new LoginResultHandler(this));
    }

    private void sendVerifyCode(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // The SMS request always carries type "weixin"; the reply goes to
            // ResultMessageHandler.
            jsonObject.put("type", "weixin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendSms(jsonObject, new ResultMessageHandler(this));
    }

    private void showAgeDialog() { // 显示年龄框
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_age, null);
        // A new wheel is created on every open and starts at index 0, which is "18", so an earlier
        // choice is not preselected.
        ageWheel = (WheelView) view.findViewById(R.id.age_options);
        ageWheel.setItems(buildAgeOptions(), 0);
        ageWheel.setOnItemSelectedListener(new AgeWheelListener(this));
        TextView submitBtn = (TextView) view.findViewById(R.id.btnSubmit);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btnCancel);
        // The dialog is shown first, and the button listeners get the dialog so that they can
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();
        submitBtn.setOnClickListener(new AgeConfirmClickListener(this, dialog));
        cancelBtn.setOnClickListener(new CancelClickListener(this, dialog));

    }

    /**
     * Requires initCityData to have filled provinces, cities and areas, since the initial columns
     * read index 0: all provinces, the cities of the first province and the areas of its first
     * city.
     */
    private void showCityDialog() { // 显示城市框
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_select_location, null);
        WheelView options1 = (WheelView) view.findViewById(R.id.location_options1);
        WheelView options2 = (WheelView) view.findViewById(R.id.location_options2);
        WheelView options3 = (WheelView) view.findViewById(R.id.location_options3);

        String[] pStr = new String[provinces.size()];
        String[] cStr = new String[cities.get(0).size()];
        String[] aStr = new String[areas.get(0).get(0).size()];
        for (int i = 0; i < pStr.length; i++) {
            pStr[i] = provinces.get(i).getPickerViewText();
        }

        for (int i = 0; i < cStr.length; i++) {
            cStr[i] = cities.get(0).get(i);
        }

        for (int i = 0; i < aStr.length; i++) {
            aStr[i] = areas.get(0).get(0).get(i);
        }


        options1.setItems(Arrays.asList(pStr), 0);
        options2.setItems(Arrays.asList(cStr), 0);
        options3.setItems(Arrays.asList(aStr), 0);

        // Changing the province refills the city and area wheels, and changing the city refills
        // the area wheel; the area wheel has no listener of its own.
        options1.setOnItemSelectedListener(new ProvinceSelectedListener(this, options2, options3));
        options2.setOnItemSelectedListener(new CitySelectedListener(this, options1, options3));

        TextView submitBtn = (TextView) view.findViewById(R.id.btnSubmit);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();
        // RegionConfirmListener gets all three wheels so it can read the final selection when the
        // user confirms.
        submitBtn.setOnClickListener(new RegionConfirmListener(this, options1, options2, options3, dialog));
        cancelBtn.setOnClickListener(new DismissClickListener(this, dialog));
    }

    private void showNameDialog() { // 显示昵称框
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each open inflates a fresh view and replaces the dialog fields, so they always point to
        // the latest dialog.
        nameDialogView = inflater.inflate(R.layout.dialog_name, null);
        nameSubmitBtn = (TextView) nameDialogView.findViewById(R.id.btnSubmit);
        nameCancelBtn = (TextView) nameDialogView.findViewById(R.id.btnCancel);
        nameInputEdit = (EditText) nameDialogView.findViewById(R.id.et_name);
        // The input is prefilled with the current nickname, and the cursor is placed at its end.
        nameInputEdit.setText(nameEdit.getText().toString());
        // Any exception from setSelection is ignored, so the dialog is still shown.
        try {
            nameInputEdit.setSelection(nameEdit.getText().toString().length());
        } catch (Exception e) {

        }

        nameDialog = new AlertDialog.Builder(LoginInfoActivity.this, R.style.AlertDialog).setView(nameDialogView).show();
        nameSubmitBtn.setOnClickListener(new NameConfirmClickListener(this));
        nameCancelBtn.setOnClickListener(new DialogDismissClickListener(this));
    }

    private ArrayList buildAgeOptions() {
        ArrayList ages = new ArrayList();
        for (int i = 18; i < AGE_LIMIT; i++) {
            ages.add("" + i);
        }
        return ages;
    }

    /**
     * ***************************** Listener *****************************
     */

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The input manager is fetched for every click but used only by the avatar, city and age
        // branches.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_login:
                if (validateProfileForm()) {
                    // The 200 ms delayed message 0 goes to loginHandler, and only after every form
                    // check passes.
                    loginHandler.sendEmptyMessageDelayed(0, 200);
                }
                break;
            case R.id.tv_arrow_right:
                requestServerData();
                break;
            case R.id.tv_term_sheet:
                JsBridgeActivity.start(this, "service_privacy_policy", "服务和隐私条款");
                break;
            case R.id.avatarView: // 头像按钮
                // The picker crops to a single 720 by 720 image.
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                option.crop = true;
                option.multiSelect = false;
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 720;
                CustomAlertDialog alertDialog = new CustomAlertDialog(LoginInfoActivity.this);
                alertDialog.setTitle(option.titleResId);
                // The first item goes through PickImagePermissionClickListener and the album item
                // through PickImageClickListener, both sharing the same options.
                alertDialog.addItem(getString(R.string.input_panel_take), new PickImagePermissionClickListener(this, option));
                alertDialog.addItem(getString(R.string.choose_from_photo_album), new PickImageClickListener(this, option));
                alertDialog.show();
                // Focus is cleared and the keyboard hidden so that it does not stay open over the
                // dialog that was just shown.
                nameEdit.clearFocus();
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.ll_login_city: // 居住地
                showCityDialog();
                nameEdit.clearFocus();
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.ll_login_age: // 年龄
                showAgeDialog();
                nameEdit.clearFocus();
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.tv_name_login: // 昵称
                showNameDialog();
                break;
            case R.id.cb_sex_boy: // 男
                // Each tap pushes the gender to the user info at once and sets the two boxes by
                // hand so that exactly one is checked; tapping the already checked boy box
                // therefore leaves it checked instead of toggling it off.
                JsonUtil.updateUserInfo(UserInfoFieldEnum.GENDER, GenderEnum.MALE.getValue());
                boyBox.setChecked(true);
                girlBox.setChecked(false);
                break;
            case R.id.cb_sex_girl:
                JsonUtil.updateUserInfo(UserInfoFieldEnum.GENDER, GenderEnum.FEMALE.getValue());
                boyBox.setChecked(false);
                girlBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in order (avatar, nickname, age text, city text, gender) and shows a toast
     * only for the first one that fails.
     */
    private boolean validateProfileForm() {
        // A path such as one containing "default_head" counts as no avatar, just like "".
        if ("".equals(avatarPath) || avatarPath.contains("default_head")) {
            ToastUtils.showToast("请设置头像");
            return false;
        }
        if ("".equals(nameEdit.getText().toString().trim())) {
            ToastUtils.showToast("请设置昵称");
            return false;
        }
        if ("".equals(ageView.getText().toString().trim())) {
            ToastUtils.showToast("请设置年龄");
            return false;
        }
        if ("".equals(cityView.getText().toString().trim())) {
            ToastUtils.showToast("请选择城市");
            return false;
        }
        // At least one gender box must be checked; the click handlers keep the two exclusive.
        if (!boyBox.isChecked() && !girlBox.isChecked()) {
            ToastUtils.showToast("请选择性别");
            return false;
        }
        return true;
    }

    private boolean validateLocation() {
        // An empty age gives "请选择年龄"; after that, all three region parts must be non-empty, and
        // otherwise "请选择城市" is shown.
        if (age == null || TextUtils.isEmpty(age)) {
            ToastUtils.showToast("请选择年龄");
            return false;
        }
        if (province != null && city != null && area != null && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            return true;
        } else {
            ToastUtils.showToast("请选择城市");
            return false;
        }
    }

    /**
     * ************************************* 登录 *******************************************
     */

    // 登录是的异步任务
    private AbortableFuture<LoginInfo> loginFuture;

    @SuppressLint("HandlerLeak")
    Handler loginHandler = new UserInfoHandler(this);

    /**
     * Clears the login future and closes the progress dialog; outside classes reach it through
     * runClearLoginFuture.
     */
    private void onLoginDone() {
        loginFuture = null;
        ProgressDialogHelper.dismiss();
    }

    /**
     * Stores the account and token in ImSession.
     */
    private void saveLoginInfo(String account, String token) {
        ImSession.setAccount(account);
        ImSession.setToken(token);
    }

    /**
     * Uses the same single-record request as fetchCurrentUserInfo, but its reply goes to
     * UserInfoLoadHandler.
     */
    private void loadLoginUserInfo(String accid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", accid);
            jsonObject.put("page", "1");
            jsonObject.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("data1234", accid + "qq");
        // LOGIN_IS_GOD and LOGIN_IS_VIP are reset to false before the request is sent, so they
        // read false until the response handling sets them again.
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_GOD", false);
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_VIP", false);
        ApiClient.userInfo(jsonObject, new UserInfoLoadHandler(this));
    }
}
