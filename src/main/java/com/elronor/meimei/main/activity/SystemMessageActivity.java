/*
 * Loads up to 100 system messages from the NIM system message service and shows one text row per
 * message. Each row names the sender by cached user name when one is known, else by account.
 * Sender info is fetched after the first draw and handed to SystemMessageUserInfoCallback. A long
 * press opens a delete dialog whose item listener gets the message; handleMessage deletes it from
 * the service and the list, then rebuilds every row from items.
 */
package com.elronor.meimei.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import d.c.c.ui.listeners.SystemMessageClickListener;
import d.c.c.ui.listeners.SystemMessageUserInfoCallback;

/** The account's friend and team notices; a long press offers to delete one. */
public class SystemMessageActivity extends UI implements AdapterView.OnItemLongClickListener {
    /**
     * Source of the rows; refreshMessages rebuilds the adapter from it in the same order.
     */
    private final List<SystemMessage> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void handleMessage(SystemMessageActivity activity, SystemMessage message) {
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        // Removed before the rebuild so its row is gone.
        activity.items.remove(message);
        refreshMessages(activity);
    }

    public static void refreshMessages(SystemMessageActivity activity) {
        activity.adapter.clear();
        for (SystemMessage message : activity.items) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
            // Falls back to the account when no user info is cached or it has no name.
            String from = user != null && user.getName() != null ? user.getName() : message.getFromAccount();
            activity.adapter.add(from + ": " + message.getContent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(this);
        setContentView(list);
        // Offset 0 and limit 100, so at most 100 messages are shown.
        NIMClient.getService(SystemMessageService.class).querySystemMessages(0, 100)
                .setCallback(new RequestCallbackWrapper<List<SystemMessage>>() {
                    @Override
                    public void onResult(int code, List<SystemMessage> result, Throwable exception) {
                        // A failed query can give a null result; the list then stays empty.
                        if (result != null) {
                            items.addAll(result);
                            loadSenders();
                        }
                    }
                });
        // Runs right away, without waiting for the query to return.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    /**
     * Draws rows first with what is already known, then asks the service for every sender's info;
     * repeated accounts are not merged.
     */
    private void loadSenders() {
        refreshMessages(this);
        List<String> accounts = new ArrayList<>();
        for (SystemMessage message : items) {
            accounts.add(message.getFromAccount());
        }
        final SystemMessageUserInfoCallback callback = new SystemMessageUserInfoCallback(this);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                // Success is taken as code 200; the code itself is passed along too.
                callback.onResult(code == 200, result, code);
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("删除");
        // position indexes items directly, since rows match items one to one.
        dialog.addItem("删除", new SystemMessageClickListener(this, items.get(position)));
        dialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
