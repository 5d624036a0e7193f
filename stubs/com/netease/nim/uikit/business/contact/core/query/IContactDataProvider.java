// Stands in for the IM UI kit's contact source: the rows matching a query.
package com.netease.nim.uikit.business.contact.core.query;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.List;

public interface IContactDataProvider {
    /** Rows whose name or text contains the query; an empty query gives every user and team. */
    List<AbsContactItem> provide(String query);
}
