/*
 * Click handler for one recommendation row: it holds the adapter and the row's bean, and on each
 * tap fetches the adapter's current listener and passes it the bean.
 */
package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.recommend.RecommendDetailBean;

public class RecommendClickListener implements View.OnClickListener{
    private final RecommendDetailBean bean;
    private final RecommendAdapter adapter;

    public RecommendClickListener(RecommendAdapter adapter, RecommendDetailBean bean) {
        this.adapter = adapter;
        this.bean    = bean;
    }


    @Override
    public void onClick(View view) {
        adapter.getListener().onItemClick(bean);
    }

}
