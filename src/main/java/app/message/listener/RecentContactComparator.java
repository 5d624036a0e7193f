/*
 * Sorts recent contacts. It returns only the sign of each long difference, so large tags or time
 * gaps never overflow an int result.
 */
package app.message.listener;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

public final class RecentContactComparator implements Comparator<RecentContact> {

    @Override
    public int compare(RecentContact o1, RecentContact o2) {
        // sticky contacts (tag bit 1) first, then newest first
        long diffTag = (o1.getTag() & 1L) - (o2.getTag() & 1L);
        if (diffTag != 0)
            return diffTag > 0 ? -1 : 1;

        long diffTime = o1.getTime() - o2.getTime();
        // Example: times 500 and 300 give a difference of 200, so the result is -1 and o1 comes
        // first. Equal times give 0 and keep their order in a stable sort.
        return diffTime == 0 ? 0 : (diffTime > 0 ? -1 : 1);
    }
}
