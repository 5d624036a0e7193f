/*
 * Contact adapter for the team list that passes context, grouping strategy and data provider
 * straight to ContactDataAdapter and adds no behaviour of its own.
 */
package d.c.c.ui.listeners;

import android.content.Context;

import com.elronor.meimei.main.activity.TeamListActivity;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;

import java.util.List;

public class TeamListContactAdapter extends ContactDataAdapter {
    public final TeamListActivity activity;
    public TeamListContactAdapter(TeamListActivity activity, Context context, ContactGroupStrategy strategy, IContactDataProvider dataProvider) {
        super(context, strategy, dataProvider);
        this.activity = activity;
    }
    @Override
    public List<AbsContactItem> onNonDataItems() {
        // Returns null rather than an empty list for the non-data items.
        return null;
    }

    @Override
    public void onPreReady() {

    }

    @Override
    public void onPostLoad(boolean first, String progressTip, boolean sync) {

    }
}
