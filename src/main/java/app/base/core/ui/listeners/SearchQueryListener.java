/*
 * Links the search field to the result list. Submitting only drops focus, while each text change
 * sets the list's visibility and passes the text to the activity's adapter.
 */
package app.base.core.ui.listeners;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.main.activity.GlobalSearchActivity;

/** Each change of the query searches again; an empty query hides the result list. */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final GlobalSearchActivity activity;

    public SearchQueryListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchView.clearFocus();
        // Returning true tells the SearchView the submit is handled, so it takes no default
        // action; searching already ran on each text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (TextUtils.isEmpty(query)) {
            activity.resultList.setVisibility(View.GONE);
        } else {
            activity.resultList.setVisibility(View.VISIBLE);
        }
        // The adapter is queried with empty text too, so clearing the field also reaches it.
        activity.adapter.query(query);
        return true;
    }
}
