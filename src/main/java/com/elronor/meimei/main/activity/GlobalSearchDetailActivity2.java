/*
 * Lists the matching messages of one search record and opens the tapped one. start puts the record
 * in the intent; onCreate reads it back, keeps its hits and builds one text row per hit in the
 * same order. A row's position is therefore also the index of its message in hits.
 */
package com.elronor.meimei.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elronor.meimei.session.search.DisplayMessageActivity;
import com.elronor.meimei.ui.UI;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

/** The messages of one conversation that match a search; a tap shows that message. */
public class GlobalSearchDetailActivity2 extends UI implements AdapterView.OnItemClickListener {
    private static final String EXTRA_RECORD = "record";
    /**
     * Kept after onCreate so a tap can map its row position back to the message.
     */
    private List<IMMessage> hits;

    public static void start(Context context, MsgIndexRecord record) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity2.class);
        intent.putExtra(EXTRA_RECORD, record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record must be in the intent under EXTRA_RECORD, as start puts it; otherwise record
        // is null and getHits throws.
        MsgIndexRecord record = (MsgIndexRecord) getIntent().getSerializableExtra(EXTRA_RECORD);
        hits = record.getHits();
        List<String> rows = new ArrayList<>();
        for (IMMessage message : hits) {
            // Row text is the sender account, a colon and the message content.
            rows.add(message.getFromAccount() + ": " + message.getContent());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row and message indices match because each hit adds exactly one row.
        DisplayMessageActivity.start(this, hits.get(position));
    }
}
