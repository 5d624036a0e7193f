/*
 * Orders chat room members by the rank their member type has in the fragment's type-order map,
 * with lower ranks sorting first.
 */
package app.chatroom.listener;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Comparator;

public final class MemberTypeComparator implements Comparator<ChatRoomMember> {
    @Override
    public int compare(ChatRoomMember left, ChatRoomMember right) {
        // A null member sorts after a non-null one.
        if (left == null) {
            return 1;
        }
        if (right == null) {
            return -1;
        }
        if (OnlinePeopleFragment.getMemberTypeOrder().get(left.getMemberType()) == null) {
            return -1;
        }
        if (OnlinePeopleFragment.getMemberTypeOrder().get(right.getMemberType()) == null) {
            return -1;
        }
        // Example: ranks 1 and 3 give 1 - 3 = -2, so the left member sorts first.
        return OnlinePeopleFragment.getMemberTypeOrder().get(left.getMemberType()) - OnlinePeopleFragment.getMemberTypeOrder().get(right.getMemberType());
    }
}
