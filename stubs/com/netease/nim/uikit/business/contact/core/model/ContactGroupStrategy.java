// Stands in for the IM UI kit's contact grouping: which group a row belongs to, the groups' order and headings.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.HashMap;
import java.util.Map;

public abstract class ContactGroupStrategy {
    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    /** The group key of the row; null puts it last, under no heading. */
    public abstract String belongs(AbsContactItem item);

    protected final void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /** The group's place in the list; groups never added come last. */
    public int compare(String group1, String group2) {
        return Integer.compare(order(group1), order(group2));
    }

    private int order(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }

    /** The heading shown above the group; null or empty for none. */
    public String getTitle(String group) {
        return titles.get(group);
    }
}
