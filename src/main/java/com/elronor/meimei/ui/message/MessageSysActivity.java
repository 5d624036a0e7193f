/*
 * Shows station messages in a vertical list and provides a clear-all button. onCreate requests
 * page 1 with a page size of 100 through ApiClient. The callback and listener classes in
 * app.message.listener receive this activity and reach its list data, adapter and RecyclerView
 * through the static accessors at the bottom. Those three fields are therefore the state shared
 * with them.
 */
package com.elronor.meimei.ui.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;

import org.json.JSONException;
import org.json.JSONObject;

import app.message.listener.ClearConfirmClickListener;
import app.message.listener.DeleteSysMessageCallback;
import app.message.listener.SysMessageAdapter;
import app.message.listener.SysMessageCallback;
import app.net.callback.ApiClient;

/**
 * 系统消息: the station messages, newest first, and a button that deletes them all.
 */
public class MessageSysActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Starts as an empty array, not null, so anything reading it before the first response gets an
     * empty list.
     */
    public JsonArray messages = new JsonArray();
    public SysMessageAdapter sysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        recyclerView = findViewById(R.id.rv_sys_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_clear_all).setOnClickListener(new ClearConfirmClickListener(this));
        JSONObject data = new JSONObject();
        try {
            // Page and page size are sent as strings. Only the first page of 100 is requested
            // here, and no later page is fetched.
            data.put("page", "1");
            data.put("page_size", "100");
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request still goes out with
            // whatever was put.
            e.printStackTrace();
        }
        ApiClient.stationMsgIndex(data, new SysMessageCallback(this));
    }

    /** A delete without an id removes every station message of the account. */
    public static void clearAllSysMessages(MessageSysActivity activity) {
        // An empty JSON object is sent as the request body, and the reply goes to
        // DeleteSysMessageCallback with this activity.
        ApiClient.deleteStationMsg(new JSONObject(), new DeleteSysMessageCallback(activity));
    }

    /**
     * These static accessors let the listener classes, which live in another package, read and
     * replace this activity's state.
     */
    public static void setMessages(MessageSysActivity activity, JsonArray messages) { activity.messages = messages; }

    public static JsonArray getMessages(MessageSysActivity activity) { return activity.messages; }

    public static void setSysAdapter(MessageSysActivity activity, SysMessageAdapter adapter) { activity.sysAdapter = adapter; }

    public static SysMessageAdapter getSysAdapter(MessageSysActivity activity) { return activity.sysAdapter; }

    public static RecyclerView getRecyclerView(MessageSysActivity activity) { return activity.recyclerView; }
}
