/*
 * Forwards a tap on a rank row to the adapter's RankGoddessClickListener with the entry captured
 * at bind time. The listener is read when the tap happens, and nothing happens while it is null.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.rank.RankGoddessDetail;

public class RankGoddessItemClickListener implements View.OnClickListener {
    private final RankGoddessAdapter adapter;
    private final RankGoddessDetail detail;

    public RankGoddessItemClickListener(RankGoddessAdapter adapter, RankGoddessDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (RankGoddessAdapter.getListener(adapter) != null){
            RankGoddessAdapter.getListener(adapter).onRankGoddessClick(detail);
        }
    }
}
