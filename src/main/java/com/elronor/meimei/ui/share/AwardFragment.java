/*
 * Shows one of several share reward lists, chosen by a static mode, in a single reused fragment.
 * newInstance stores the mode and returns the shared instance. onCreateView then inflates the
 * layout and, for modes above 0, relabels the headers. It maps the mode to an action string and
 * sends a first-page request. The AwardListCallback is given the fragment and can read or replace
 * its list, adapter and views through the static accessors. Both the instance and the mode are
 * static, so every newInstance call reconfigures the same object.
 */
package com.elronor.meimei.ui.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;

import app.net.callback.ApiClient;
import app.share.AwardListCallback;
import app.share.MoneyDescAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardFragment extends Fragment implements View.OnTouchListener {

    /**
     * Created lazily by newInstance and never cleared here, so the same fragment object serves
     * every mode.
     */
    public static AwardFragment instance;

    /**
     * Read only in onCreateView and initView, so changing it after the view exists does not reload
     * the list; the switch also accepts 3, and any value outside 0 to 3 sends an empty action.
     */
    public static int mode = 0;//0：总奖励明细；1；奖励明细：邀请男用户；2：奖励明细：邀请女用户
    public LinearLayout emptyView;//当没有数据时候显示
    public RecyclerView recyclerView;//如果有数据需要显示得layout

    public JsonArray awardList;//当前列表请求回来的数据（接口数据对应的bean）
    public MoneyDescAdapter adapter;

    public AwardFragment() {
    }

    //供回调类访问的字段存取方法
    public static JsonArray getAwardList(AwardFragment fragment) {
        return fragment.awardList;
    }

    public static MoneyDescAdapter getAdapter(AwardFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(AwardFragment fragment) {
        return fragment.recyclerView;
    }

    public static LinearLayout getEmptyView(AwardFragment fragment) {
        return fragment.emptyView;
    }

    public static int getMode() {
        return mode;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression;
     * AwardFragment.getAwardList returns null until some caller has done this.
     */
    public static JsonArray setAwardList(AwardFragment fragment, JsonArray list) {
        fragment.awardList = list;
        return list;
    }

    public static MoneyDescAdapter setAdapter(AwardFragment fragment, MoneyDescAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }


    /**
     * The mode is overwritten even when the instance already exists, so newInstance(0) followed by
     * newInstance(1) hands back the same object, now in mode 1.
     */
    public static Fragment newInstance(int modes) {
        if (instance == null)
            instance = new AwardFragment();


        mode = modes;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {
        //设置布局fragment_award_detail
        View view = i.inflate(R.layout.fragment_award_detail, container, false);
        initView(view);
        String action = "";
        // For example, mode 2 yields "share_type_woman"; an unmatched mode leaves action as "" and
        // loadData still sends it.
        switch (mode) {
            case 0:
                action = "share_income_log";
                break;
            case 1:
                action = "share_type_man";
                break;
            case 2:
                action = "share_type_woman";
                break;
            case 3:
                action = "share_income_withdraw";
                break;

        }

        // Runs after initView so recyclerView and emptyView are assigned before the callback can
        // reach them.
        loadData(action);
        return view;
    }

    /**
     * fragment_award_detail 请求数据
     * @param action 请求得行为
     */
    public final void loadData(String action) {
        JSONObject requestBody = new JSONObject();

        try {

            // Always asks for page 1 with 20 rows, both sent as strings; this class never requests
            // a later page.
            requestBody.put("page", "1");
            requestBody.put("page_size", "20");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求数据
        ApiClient.shareAction(requestBody, action, new AwardListCallback(this));
    }


    public final void initView(View view) {

        TextView countText = view.findViewById(R.id.tv_share_count_0);
        TextView idFirst = view.findViewById(R.id.tv_share_name1);
        TextView secondNick = view.findViewById(R.id.tv_share_name2);
        TextView thirdTime = view.findViewById(R.id.tv_share_name3);

        // Modes 1 to 3 switch the empty message and column titles to the invited-user wording,
        // while mode 0 keeps the texts set in the layout.
        if (mode > 0) {
            countText.setText("你还没有邀请新用户，快去邀请吧!");
            idFirst.setText("用户ID");
            secondNick.setText("用户昵称");
            thirdTime.setText("注册时间");
        }

        // Only these two views are kept in fields, because the callback needs them to choose
        // between the list and the empty state.
        emptyView = (LinearLayout) view.findViewById(R.id.ll_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns true, so it consumes every touch event it is handed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
