// Stands in for the IM UI kit's contact: a user or a team.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    String getContactId();

    /** ItemTypes.FRIEND or ItemTypes.TEAM. */
    int getContactType();

    String getDisplayName();
}
