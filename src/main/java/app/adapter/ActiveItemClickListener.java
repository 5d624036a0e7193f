/*
 * Click handler for one row of the active list; it keeps that row's bean and, when tapped, passes
 * the bean to the listener the adapter was built with.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.active.ActiveDetailBean;

public class ActiveItemClickListener implements View.OnClickListener{
    public final ActiveListAdapter adapter;
    public final ActiveDetailBean bean;

    public ActiveItemClickListener(ActiveListAdapter adapter, ActiveDetailBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The static accessor is read on every tap, so a listener swapped on the adapter after
        // binding is the one that receives the click.
        ActiveListAdapter.getClickListener(adapter).onItemClick(this.bean);
    }
}
