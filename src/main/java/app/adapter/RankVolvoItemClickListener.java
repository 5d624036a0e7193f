/*
 * Passes the tapped row's RankVolvoDetail, captured when this listener was built, to onItemClick
 * on whatever the adapter's getListener() returns, and does nothing when that is null.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.rank.RankVolvoDetail;

public class RankVolvoItemClickListener implements View.OnClickListener {
    private final RankVolvoAdapter adapter;
    private final RankVolvoDetail detail;

    public RankVolvoItemClickListener(RankVolvoAdapter adapter, RankVolvoDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if(adapter.getListener() != null) {
            adapter.getListener().onItemClick(detail);
        }
    }
}
