/*
 * Click handler for one row of the goddess list; it keeps that row's bean and, when tapped, passes
 * the bean to the adapter's listener.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.GoddessDetailBean;

public class GoddessItemClickListener implements View.OnClickListener {
    public final GoddessListAdapter adapter;
    public final GoddessDetailBean bean;

    public GoddessItemClickListener(GoddessListAdapter adapter, GoddessDetailBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on every tap through the adapter's static accessor rather than
        // captured when the row is bound.
        GoddessListAdapter.getListener(adapter).onItemClick(this.bean);
    }
}
