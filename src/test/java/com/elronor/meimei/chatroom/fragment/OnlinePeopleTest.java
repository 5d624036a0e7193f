/*
 * Seeds chat room members through ChatRooms, hosts OnlinePeopleFragment for one room and checks
 * the member list's count and order. It then mutes a member through the row's dialog and reads the
 * result back from ChatRooms.
 */
package com.elronor.meimei.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfTest;
import com.elronor.meimeinew.ui.fragment.FeedTest;
import com.netease.nimlib.impl.ChatRooms;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.LocalApi;

@RunWith(RobolectricTestRunner.class)
public class OnlinePeopleTest {

    @Before
    public void setUp() throws Exception {
        LocalApi.start();
    }

    @Test
    public void listsRoomMembersAndMutesOne() {
        // The nanoTime suffix gives each run its own room, so members entered by earlier tests in
        // the same process do not add to the count.
        String room = "room-" + System.nanoTime();
        ChatRooms.enter(room, "r-guest", MemberType.GUEST);
        ChatRooms.enter(room, "r-owner", MemberType.CREATOR);
        ChatRooms.enter(room, "r-normal", MemberType.NORMAL);
        // This member is in a different room, so the expected count of 3 shows that only the
        // requested room is listed.
        ChatRooms.enter("other-" + room, "r-elsewhere", MemberType.NORMAL);
        OnlinePeopleFragment f = new OnlinePeopleFragment();
        Bundle args = new Bundle();
        args.putString(OnlinePeopleFragment.EXTRA_ROOM_ID, room);
        f.setArguments(args);
        FeedTest.host(f);
        LocalApi.settle();
        RecyclerView list = f.getView().findViewById(R.id.rv_online_people);
        assertEquals(3, list.getAdapter().getItemCount());
        // The creator is expected first and the guest last even though the guest entered first, so
        // the list is not in entry order.
        assertEquals("r-owner", OnlinePeopleFragment.getAdapter(f).getItem(0).getAccount());
        assertEquals("r-guest", OnlinePeopleFragment.getAdapter(f).getItem(2).getAccount());

        SelfTest.click(SelfTest.row(list, 2));
        // Choosing the first item of the row's dialog is expected to set a 600 temporary mute on
        // that guest.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        LocalApi.settle();
        assertEquals(600, ChatRooms.member(room, "r-guest").getTempMuteDuration());
    }
}
