/*
 * Applies a user search's response to NsSearchActivity. fastjson maps the body onto
 * SearchResultResponse. With result 1 the user list is stored on the activity, wrapped in a new
 * SearchUserAdapter and shown. Any other result, or a network failure, switches the activity to
 * its empty state.
 */
package app.ixsatix;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.beans.search.SearchResultResponse;
import com.elronor.meimei.ui.liaochang.NsSearchActivity;

import app.net.callback.ResultCallback;

public class SearchResultCallback implements ResultCallback {

    public final NsSearchActivity activity;

    public SearchResultCallback(NsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        SearchResultResponse searchResultResponse = JSON.toJavaObject(jsonObject, SearchResultResponse.class);

        if (searchResultResponse.getResult() == 1) {

            // setUsers must run first: the new adapter is built from the list getUsers returns,
            // and that same list is checked below for the empty case.
            NsSearchActivity.setUsers(activity, searchResultResponse.getList());
            // The VIP reminder text goes into a global field on NimApplication, replacing any
            // earlier value even when the new one is null.
            NimApplication.feature_msg = searchResultResponse.getVip_remind_msg();

            // A new adapter is created for every search rather than refilling the old one.
            NsSearchActivity.setSearchAdapter(activity, new SearchUserAdapter(NsSearchActivity.getUsers(activity)));

            NsSearchActivity.getResultRecyclerView(activity).setAdapter(NsSearchActivity.getSearchAdapter(activity));

            NsSearchActivity.getSearchAdapter(activity).notifyDataSetChanged();

            // A null or empty list also shows the empty state, even though result was 1; any
            // match brings the list back.
            if (NsSearchActivity.getUsers(activity) == null || NsSearchActivity.getUsers(activity).size() == 0) {
                NsSearchActivity.invokeShowEmptyResult(activity);
            } else {
                NsSearchActivity.getResultRecyclerView(activity).setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            NsSearchActivity.invokeShowEmptyResult(activity);
        }
    }

    @Override
    public void onFailed(Exception exception) {
        NsSearchActivity.invokeShowEmptyResult(activity);
    }
}
