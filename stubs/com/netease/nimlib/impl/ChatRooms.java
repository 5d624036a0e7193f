// Stands in for the IM SDK server's chat rooms: each room's members, held in memory in this process.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatRooms implements ChatRoomService {
    private static final Map<String, Map<String, ChatRoomMember>> ROOMS = new HashMap<>();
    private static long lastEnter;

    /** An account enters a room (the server's side of entering; nothing in the app opens a room). */
    public static synchronized ChatRoomMember enter(String roomId, String account, MemberType type) {
        Map<String, ChatRoomMember> room = ROOMS.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            ROOMS.put(roomId, room);
        }
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(roomId);
        member.setAccount(account);
        member.setMemberType(type);
        lastEnter = Math.max(System.currentTimeMillis(), lastEnter + 1);
        member.setEnterTime(lastEnter);
        room.put(account, member);
        return copy(member);
    }

    /** The server's record of a member, or null. */
    public static synchronized ChatRoomMember member(String roomId, String account) {
        Map<String, ChatRoomMember> room = ROOMS.get(roomId);
        return room == null ? null : room.get(account);
    }

    private static ChatRoomMember copy(ChatRoomMember m) {
        ChatRoomMember c = new ChatRoomMember();
        c.setRoomId(m.getRoomId());
        c.setAccount(m.getAccount());
        c.setMemberType(m.getMemberType());
        c.setEnterTime(m.getEnterTime());
        c.setTempMuteDuration(m.getTempMuteDuration());
        return c;
    }

    private static ChatRoomMember find(String roomId, String account) throws Call.Failure {
        ChatRoomMember member = member(roomId, account);
        if (member == null) {
            throw new Call.Failure(ResponseCode.RES_EPARAM);
        }
        return member;
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(final String roomId, final long time, final int limit) {
        return new Call<>(new Call.Task<List<ChatRoomMember>>() {
            @Override
            public List<ChatRoomMember> run() {
                List<ChatRoomMember> result = new ArrayList<>();
                synchronized (ChatRooms.class) {
                    Map<String, ChatRoomMember> room = ROOMS.get(roomId);
                    List<ChatRoomMember> all = room == null ? new ArrayList<ChatRoomMember>() : new ArrayList<>(room.values());
                    for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
                        if (time == 0 || all.get(i).getEnterTime() < time) {
                            result.add(copy(all.get(i)));
                        }
                    }
                }
                return result;
            }
        });
    }

    @Override
    public InvocationFuture<Void> markChatRoomTempMute(final String roomId, final String account, final long duration) {
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                synchronized (ChatRooms.class) {
                    find(roomId, account).setTempMuteDuration(duration);
                }
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomManager(final boolean isAdd, final String roomId, final String account) {
        return new Call<>(new Call.Task<ChatRoomMember>() {
            @Override
            public ChatRoomMember run() throws Exception {
                synchronized (ChatRooms.class) {
                    ChatRoomMember member = find(roomId, account);
                    member.setMemberType(isAdd ? MemberType.ADMIN : MemberType.NORMAL);
                    return copy(member);
                }
            }
        });
    }
}
