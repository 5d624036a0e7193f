/*
 * Maps each of the two receipt-detail pages to its position, fragment class and title string.
 */
package com.elronor.meimei.session.model;

import com.elronor.meimei.R;
import com.elronor.meimei.session.fragment.tab.AckMsgTabFragment;

/** The two pages of a read-receipt message's detail: who has read it and who not yet. */
public enum AckMsgTab {
    READ(0, AckMsgTabFragment.Read.class, R.string.ack_msg_read),
    UNREAD(1, AckMsgTabFragment.Unread.class, R.string.ack_msg_unread);

    public final int tabIndex;
    public final Class<? extends AckMsgTabFragment> clazz;
    public final int resId;

    AckMsgTab(int tabIndex, Class<? extends AckMsgTabFragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
    }

    /**
     * Searches by tabIndex, not by ordinal: 0 gives READ, 1 gives UNREAD, and any other index,
     * such as 2 or -1, gives null, which callers must check.
     */
    public static AckMsgTab fromTabIndex(int tabIndex) {
        for (AckMsgTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
