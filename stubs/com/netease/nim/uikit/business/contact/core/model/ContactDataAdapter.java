// Stands in for the IM UI kit's contact list adapter: rows from the provider for the current query, grouped by the strategy under label rows, each drawn by the view holder added for its type.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactDataAdapter extends BaseAdapter {
    protected final Context context;
    protected final ContactGroupStrategy groupStrategy;
    protected final IContactDataProvider dataProvider;
    private final SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> viewHolders = new SparseArray<>();
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    private String queryText;

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolder) {
        viewHolders.put(itemType, viewHolder);
        if (!viewTypes.contains(itemType)) {
            viewTypes.add(itemType);
        }
    }

    /** Rows shown before the data rows (none by default). */
    protected List<AbsContactItem> onNonDataItems() {
        return null;
    }

    protected void onPreReady() {
    }

    /** After a load: whether it found nothing, the query it ran, and that it has finished. */
    protected void onPostLoad(boolean empty, String queryText, boolean all) {
    }

    /** Runs the query and shows its rows. */
    public void query(String text) {
        queryText = text;
        load(true);
    }

    /**
     * The provider is queried and the rows are filled at once on the calling thread, and
     * onPostLoad always reports the load as finished. The UI kit's adapter loads its rows on a
     * background task.
     */
    public void load(boolean reload) {
        if (!reload && !items.isEmpty()) {
            return;
        }
        onPreReady();
        List<AbsContactItem> data = dataProvider.provide(queryText);
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        List<AbsContactItem> ungrouped = new ArrayList<>();
        for (AbsContactItem item : data) {
            String group = groupStrategy == null ? null : groupStrategy.belongs(item);
            if (group == null) {
                ungrouped.add(item);
                continue;
            }
            List<AbsContactItem> list = groups.get(group);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(group, list);
            }
            list.add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        if (groupStrategy != null) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return groupStrategy.compare(a, b);
                }
            });
        }
        items.clear();
        List<AbsContactItem> nonData = onNonDataItems();
        if (nonData != null) {
            items.addAll(nonData);
        }
        for (String key : keys) {
            String title = groupStrategy.getTitle(key);
            if (!TextUtils.isEmpty(title)) {
                items.add(new LabelItem(title));
            }
            items.addAll(groups.get(key));
        }
        items.addAll(ungrouped);
        notifyDataSetChanged();
        onPostLoad(data.isEmpty(), queryText, true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, viewTypes.indexOf(items.get(position).getItemType()));
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != ItemTypes.LABEL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        Class<? extends AbsContactViewHolder<? extends AbsContactItem>> holderClass = viewHolders.get(item.getItemType());
        if (holderClass == null) {
            throw new IllegalStateException("no view holder added for item type " + item.getItemType());
        }
        AbsContactViewHolder<AbsContactItem> holder;
        if (convertView != null && holderClass.isInstance(convertView.getTag())) {
            holder = (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        } else {
            try {
                holder = (AbsContactViewHolder<AbsContactItem>) holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
            convertView = holder.create(parent.getContext());
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
