/*
 * Shows a four-column grid of gifts for one account, titled by the GIFT_SEX extra as gifts sent or
 * received. onCreate reads the sex, account and request type from the intent, builds the grid
 * through initUI, then asks the server for the first page through apiGetDetail. The reply goes to
 * GiftListCallback, and the static accessors let code holding this activity read the grid, sex and
 * gifts and store the gift list and adapter.
 */
package com.elronor.meimei.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonArray;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.userinfo.GiftGridAdapter;
import app.userinfo.GiftListCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftActivity extends UI {

	public RecyclerView giftGrid;
	public String accountId;
	public String requestType;
	public JsonArray gifts;
	public GiftGridAdapter adapter;
	public String sex = "BOY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);
		StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.yellow_second));
		Intent intent = getIntent();
		// When the extra is absent this becomes null, and initUI then leaves the title as the
		// layout sets it.
		sex = intent.getStringExtra("GIFT_SEX");
		accountId = intent.getStringExtra("accid");
		requestType = intent.getStringExtra("type");
		// initUI runs first so giftGrid is assigned before the request goes out.
		initUI();
		apiGetDetail();
	}

	public final void apiGetDetail() {
		JSONObject data = new JSONObject();
		try {
			data.put("type", requestType);
			// Only the first page of 20 items is requested; no later page is fetched here.
			data.put("page", "1");
			data.put("page_size", "20");
			data.put("accid", this.accountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiClient.userGoods(data, new GiftListCallback(this));
	}

	public final void initUI() {
		CommonTitle title = (CommonTitle) findViewById(R.id.common_title);
		if ("BOY".equals(sex)) {
			title.setTitleText("TA送出的礼物");
		}else if ("GIRL".equals(sex)){
			title.setTitleText("TA收到的礼物");
		}
		giftGrid = (RecyclerView) findViewById(R.id.recyclerView);
		GridLayoutManager layoutManager = new GridLayoutManager(this,4);
		giftGrid.setLayoutManager(layoutManager);
		giftGrid.setVisibility(View.VISIBLE);
	}
	public static JsonArray getGifts(GiftActivity instance) {
		return instance.gifts;
	}

	public static JsonArray setGifts(GiftActivity instance, JsonArray gifts) {
		instance.gifts = gifts;
		return gifts;
	}

	public static GiftGridAdapter getAdapter(GiftActivity instance) {
		return instance.adapter;
	}

	public static GiftGridAdapter setAdapter(GiftActivity instance, GiftGridAdapter adapter) {
		instance.adapter = adapter;
		return adapter;
	}

	public static String getSex(GiftActivity instance) {
		return instance.sex;
	}

	public static RecyclerView getGiftGrid(GiftActivity instance) {
		return instance.giftGrid;
	}
}
