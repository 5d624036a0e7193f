/*
 * Lets the user pick a map location and returns its coordinates and address through a static
 * callback set by start. The camera opens on the last known position or a fixed default. The first
 * real fix from LocationService moves the camera to the user's spot with that fix's address, and
 * every later camera stop starts a reverse address lookup guarded by a 20-second timeout task.
 * Lookup results and timeouts arrive through a SearchResultListener and a TimeoutTask built with
 * this activity, and the static accessors expose coordinates, address, panel and timeout helpers
 * to such outside classes. The title, send action and my-location button track the current address
 * and how far the camera is from the user's position.
 */
package com.elronor.meimei.location.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.elronor.meimei.R;
import com.elronor.meimei.location.model.NimLocation;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.elronor.meimei.ui.UI;

import app.location.activity.SearchResultListener;
import app.location.activity.TimeoutTask;
import app.location.helper.AddressQuery;
import app.location.helper.LocationService;

/**
 * 地图实现
 */
public class LocationAmapActivity extends UI implements AMap.OnCameraChangeListener, View.OnClickListener, LocationService.LocationListener{

    // 地图相关
    public AMap aMap;
    /**
     * The map needs each lifecycle call forwarded (create, resume, pause, save state, destroy),
     * which the overrides below do.
     */
    public MapView mapView;
    public LocationService locationService = null;
    public AddressQuery addressQuery;

    // 顶部
    public TextView rightActionView;

    // 定位点、地址信息
    public ImageView pinView;
    public View infoView;
    public TextView addressView;

    // 位置跳转
    public Button myLocationButton;

    // 对应坐标及地址信息
    public double latitude;
    /**
     * Coordinates of the spot being picked; requestAddress and moveCameraTo set them, and
     * sendResult returns them.
     */
    public double longitude;
    /**
     * Null or empty while a lookup is pending; that state hides the send action and shows the
     * loading title.
     */
    public String address;

    // 我的位置
    public double myLatitude = -1;
    /**
     * Together with myLatitude, -1 marks that no fix has arrived yet; checks compare myLatitude
     * with -1 within 0.1, so -1 gives a difference of 0 and counts as no fix, while 0 gives 1 and
     * counts as a fix.
     */
    public double myLongitude = -1;
    public String locationAddress;
    /**
     * True until the first usable fix; while it holds, camera stops only record the target and
     * start no address lookup.
     */
    public boolean firstFix = true;

    // result
    public static LocationProvider.Callback resultCallback;

    /**
     * 启动位置选取
     */
    public static void start(Context context, LocationProvider.Callback callback) {
        // Kept statically because the intent carries no callback; onDestroy clears it, so each
        // pick needs its own start call.
        resultCallback = callback;
        Intent intent = new Intent(context, LocationAmapActivity.class);
        context.startActivity(intent);
    }

    public static double getLatitude(LocationAmapActivity activity) {
        return activity.latitude;
    }

    public static double getLongitude(LocationAmapActivity activity) {
        return activity.longitude;
    }

    public static void cancelTimeout(LocationAmapActivity activity) {
        activity.removeTimeoutTask();
    }

    public static String setAddress(LocationAmapActivity activity, String address) {
        activity.address = address;
        return address;
    }

    public static void updateAddressInfo(LocationAmapActivity activity, boolean show) {
        activity.showAddressInfo(show);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_amap_layout);

        // 获取MapView
        mapView = (MapView) findViewById(R.id.autonavi_mapView);
        // The saved state is handed to the map so it can restore itself.
        mapView.onCreate(savedInstanceState);

        // 初始化标题栏
        setToolBar(R.id.toolbar, new NimToolBarOptions());

        // 初始化界面
        initView();

        // 初始化地图及定位
        initMap();
        // initMap must come first because this moves the camera on aMap, and initView runs earlier
        // because updateTitle below touches its views.
        initLocation();

        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Location updates run only while the screen is in front; onPause stops them again.
        locationService.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        locationService.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationService != null) {
            locationService.stop();
        }
        // Drops the static callback so it is not held after the screen closes.
        resultCallback = null;
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // After the first fix every camera stop asks for the address of the new centre; before it,
        // the target is only stored so sendResult has coordinates.
        if (!firstFix) {
            requestAddress(position.target);
        } else {
            latitude = position.target.latitude;
            longitude = position.target.longitude;
        }
        updateMyLocationButton(position);
    }

    @Override
    public void onLocationChanged(NimLocation location) {
        // Fixes without coordinates are ignored, leaving the -1 markers as they were.
        if (location != null && location.hasCoordinates()) {
            myLatitude = location.getLatitude();
            myLongitude = location.getLongitude();
            locationAddress = location.getAddrStr();
            if (firstFix) {
                firstFix = false;
                // Only the first fix moves the camera; later fixes just refresh the stored
                // position and address used by the my-location button.
                moveCameraTo(myLatitude, myLongitude, locationAddress);
            }
        }
    }

    /**
     * ************************************ 逻辑分割 *******************************************
     */

    public final void initMap() {
        try {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        rightActionView =  findView(R.id.action_bar_right_clickable_textview);
        rightActionView.setText(R.string.send);
        rightActionView.setOnClickListener(this);
        rightActionView.setVisibility(View.INVISIBLE);

        pinView = (ImageView) findViewById(R.id.location_pin);

        infoView = findViewById(R.id.location_info);
        addressView = (TextView) infoView.findViewById(R.id.marker_address);

        pinView.setOnClickListener(this);
        infoView.setOnClickListener(this);

        myLocationButton = (Button) findViewById(R.id.my_location);
        myLocationButton.setOnClickListener(this);
        myLocationButton.setVisibility(View.GONE);
    }

    public final void initLocation() {
        locationService = new LocationService(this, this); // 获取定位服务相关对象
        Location location = locationService.getLastKnownLocation(); // 获取上次定位结果
        // Read as an int extra defaulting to 15 and widened to float for the camera zoom.
        float zoom = getIntent().getIntExtra("zoom_level", 15);
        // 没有上次定位结果时使用默认坐标
        LatLng center = location == null ? new LatLng(39.90923, 116.397428) :
                new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(center, zoom, 0F, 0F));
        aMap.moveCamera(cameraUpdate);
        // searchCallback is a field initializer, so it already exists when this runs.
        addressQuery = new AddressQuery(this, searchCallback);
    }

    public final void showAddressInfo(boolean show) {
        // An empty address hides the panel even when asked to show it.
        if (show && !TextUtils.isEmpty(address)) {
            infoView.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            infoView.setVisibility(View.GONE);
        }

        updateTitle();
    }

    public final void updateTitle() {
        if (isFinishing()) {
            return;
        }
        int defaultTitle = R.string.location_map;
        int titleId;
        if (TextUtils.isEmpty(address)) {
            titleId = R.string.location_loading;
            rightActionView.setVisibility(View.GONE);
        } else {
            titleId = defaultTitle;
            rightActionView.setVisibility(View.VISIBLE);
        }

        // Shows the my-location title only when a fix exists and the button is hidden, meaning the
        // camera sits within 50 m of the user; with no fix, or with the camera farther away, the
        // loading or map title applies depending on the address.
        if (myLocationButton.getVisibility() == View.VISIBLE || Math.abs(-1 - myLatitude) < 0.10000000149011612D) {
            setTitle(titleId);
        } else {
            setTitle(R.string.my_location);
        }
    }

    public final void updateMyLocationButton(CameraPosition cameraPosition) {
        // Without a fix there is no position to measure from, so the button keeps its current
        // visibility.
        if (Math.abs(-1 - myLatitude) < 0.10000000149011612D) {
            return;
        }
        LatLng myLocation = new LatLng(myLatitude, myLongitude);
        LatLng targetLocation = cameraPosition.target;
        float distance = AMapUtils.calculateLineDistance(myLocation, targetLocation);
        // For example, a camera target 30 m from the fix hides the button, while one 80 m away
        // shows it.
        boolean isFar = distance > 50.0F;
        myLocationButton.setVisibility(isFar ? View.VISIBLE : View.GONE);
        updateTitle();
    }

    public final void requestAddress(LatLng center) {
        if (!TextUtils.isEmpty(address)) {
            // Skips a repeat lookup for the point whose address is already known.
            if (center.latitude == latitude && center.longitude == longitude) {
                return;
            }
        }

        Handler handler = getHandler();
        // Removing first restarts the 20-second window rather than queuing a second timeout.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 20 * 1000);

        addressQuery.query(center.latitude, center.longitude);
        latitude = center.latitude;
        longitude = center.longitude;
        // Clearing the address before showAddressInfo hides the panel and, through updateTitle,
        // the send action until a result arrives.
        address = null;
        showAddressInfo(false);
    }

    public final void moveCameraTo(double latitude, double longitude, String address) {
        if (aMap == null) {
            return;
        }

        // Keeps the current zoom and resets tilt and bearing to zero.
        CameraPosition position = aMap.getCameraPosition();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(latitude, longitude), position.zoom, 0F, 0F));
        aMap.moveCamera(update);

        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        // The address passed in may be null; showAddressInfo then hides the panel instead of
        // showing it.
        showAddressInfo(true); //自动显示
    }

    /**
     * Builds a static map image request with a red marker at the picked coordinates; sendResult
     * puts it in the result intent.
     */
    public final String getStaticMapUrl() {
        return "http://maps.google.cn/maps/api/staticmap" +
                "?size=200x100" +
                "&zoom=13" +
                "&markers=color:red|label:YourPosition|" + latitude + "," + longitude +
                "&maptype=roadmap&sensor=false&format=jpg";
    }

    public final void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // An empty address is replaced by the unknown-address string before it is returned.
        address = TextUtils.isEmpty(address) ? getString(R.string.location_address_unkown) : address;
        intent.putExtra("address", address);
        intent.putExtra("zoom_level", aMap.getCameraPosition().zoom);
        intent.putExtra("img_url", getStaticMapUrl());
        if (resultCallback != null) {
            // The callback takes longitude before latitude.
            resultCallback.onSuccess(longitude, latitude, address);
        }
    }

    public final void removeTimeoutTask() {
        getHandler().removeCallbacks(timeoutTask);
    }

    public final boolean isInfoVisible() {
        return infoView.getVisibility() == View.VISIBLE;
    }

    // 地址查询
    public AddressQuery.ResultListener searchCallback = new SearchResultListener(this);

    // 请求超时
    public Runnable timeoutTask = new TimeoutTask(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_pin:
                boolean visible = isInfoVisible();
                showAddressInfo(!visible);
                break;
            case R.id.location_info:
                // Hides the panel directly, without going through showAddressInfo, so the title is
                // not refreshed here.
                infoView.setVisibility(View.GONE);
                break;
            case R.id.my_location:
                moveCameraTo(myLatitude, myLongitude, locationAddress);
                break;
            case R.id.action_bar_right_clickable_textview:
                // The result goes out before finish closes the screen.
                sendResult();
                finish();
                break;
        }
    }
}
