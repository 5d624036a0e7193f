package com.elronor.meimei.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ApiClient;
import app.mine.listeners.DynamicTextWatcher;
import app.mine.listeners.SubmitClickListener;
import app.mine.listeners.PhotoSelectCallback;
import app.mine.listeners.DynamicAddCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态添加
 */

public class DynamicAddFragment extends Fragment implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleView;
    public Toolbar toolbar;
    public Button submitButton;
    public EditText contentEdit;
    public TextView tipsView;
    public boolean firstResume = true;
    public String content;
    public String album = "";
    public PhotoFragment photoFragment;

    public static EditText getContentEdit(DynamicAddFragment fragment) {
        return fragment.contentEdit;
    }

    public static TextView getTipsView(DynamicAddFragment fragment) {
        return fragment.tipsView;
    }

    public static void submit(DynamicAddFragment fragment) {
        fragment.submitDynamic();
    }

    public static String getAlbum(DynamicAddFragment fragment) {
        return fragment.album;
    }

    public static void refreshUI(DynamicAddFragment fragment) {
        fragment.updateUI();
    }

    /**
     * Static accessors give the watcher, click and callback classes access to this fragment's
     * state.
     */
    public static String remainingCount(DynamicAddFragment fragment, String content) {
        return fragment.getRemainingCount(content);
    }

    public static String setAlbum(DynamicAddFragment fragment, String album) {
        fragment.album = album;
        return album;
    }

    public static DynamicAddFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        DynamicAddFragment fragment = new DynamicAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_dynamic, container, false);
        initViews(view);
        // Cleared while this fragment's view exists and set back to true in onDestroy; keep the
        // two together.
        NimApplication.is_need_cut = false;
        return view;
    }

    public final void initViews(View view) {

        backButton = view.findViewById(R.id.iv_back);
        backButton.setImageResource(R.drawable.ic_back);

        titleView = view.findViewById(R.id.tv_title);
        contentEdit = view.findViewById(R.id.et_share);
        tipsView = view.findViewById(R.id.et_tips);
        contentEdit.addTextChangedListener(new DynamicTextWatcher(this));

        toolbar = view.findViewById(R.id.toolbar);
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        titleView.setText(getArguments().getString("title"));

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // The album starts empty for each new view, and PhotoFragment receives that value.
        album = "";
        Log.d("DynamicAddFragment", "mAlbum:" + album);
        photoFragment = PhotoFragment.newInstance(PictureMimeType.ofAll(), 9, album, new PhotoSelectCallback(this));
        // Added through the activity's fragment manager into fragment_picture, not as a child of
        // this fragment.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_picture, photoFragment).commit();

    }

    /**
     * Characters left out of 100, clamped at 0. Text of 30 characters gives "70", and 120
     * characters gives "0". It returns a String so a TextView can show it.
     */
    public final String getRemainingCount(String content) {
        int i = 100 - content.length();
        if (i < 0) {
            i = 0;
        }
        return String.valueOf(i);
    }

    public final void updateUI() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getActivity().onBackPressed();
        }
    }

    public final void submitDynamic() {
        // The client is initialized before the content is read and the request is built.
        ApiClient.initClient();
        content = contentEdit.getText().toString();
        // Only an empty string stops the submit. Whitespace-only text is still sent.
        if (content.length() == 0) {
            ToastHelper.showToast(getContext(), "请输入内容");
            return;
        }
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            // Splits on commas: "a,b" gives two entries. An empty album gives no entries.
            String[] split = album.isEmpty() ? new String[0] : album.split(",");
            for (int i = 0; i < split.length; i++) {
                ja.put(split[i]);
            }
            jo.put("album", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jo.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.releaseDynamic(jo, new DynamicAddCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the photo fragment was just added. Later resumes are
        // forwarded to it.
        if (firstResume) {
            firstResume = false;
        } else {
            photoFragment.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NimApplication.is_need_cut = true;
    }
}
