/*
 * Click handler bound to one blacklist row. On a tap it passes the row's JSON object to the
 * adapter's BlackListItemListener, which decides how the unblock is carried out.
 */
package app.self.callback;

import android.view.View;

import com.google.gson.JsonObject;

public class BlackListItemClickListener implements View.OnClickListener {

    public final BlackListAdapter adapter;
    public final JsonObject item;

    public BlackListItemClickListener(BlackListAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BlackListAdapter.getListener(adapter).unblock(item);
    }
}
