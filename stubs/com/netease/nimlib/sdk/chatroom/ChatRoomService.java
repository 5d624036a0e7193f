// Stands in for the IM SDK's chat-room service: the members a room lists, temporary mute and roles.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public interface ChatRoomService {
    /** Up to limit members of the room who entered before time (0: now), latest first. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, long time, int limit);

    InvocationFuture<Void> markChatRoomTempMute(String roomId, String account, long duration);

    /** Makes the member an admin (isAdd) or a normal member again; answers the member as it now is. */
    InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, String roomId, String account);
}
