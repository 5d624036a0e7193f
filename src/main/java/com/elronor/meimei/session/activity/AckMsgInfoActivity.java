/*
 * Reads a message from the intent and shows a ViewPager whose pages come from
 * AckMsgTabPagerAdapter. The adapter is given the fragment manager, this activity and the pager,
 * so the message must be set before the adapter is built.
 */
package com.elronor.meimei.session.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.elronor.meimei.session.adapter.AckMsgTabPagerAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Read-receipt detail of a team message: a page of readers and a page of members yet to read it. */
public class AckMsgInfoActivity extends AppCompatActivity {
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public IMMessage message;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message must be in the intent as a Serializable under EXTRA_MESSAGE.
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        pager = new ViewPager(this);
        // A pager whose pages are fragments needs an id, since page fragments are added to their
        // container by id.
        pager.setId(android.R.id.list);
        setContentView(pager);
        AckMsgTabPagerAdapter adapter = new AckMsgTabPagerAdapter(getSupportFragmentManager(), this, pager);
        // Keeps as many pages alive off screen as the adapter reports it caches.
        pager.setOffscreenPageLimit(adapter.getCacheCount());
        pager.setAdapter(adapter);
    }
}
