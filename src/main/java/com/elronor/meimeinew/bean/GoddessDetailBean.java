/*
 * A plain holder for one entry, with public fields and getters. Being Serializable lets it be put
 * into an Intent or a Bundle.
 */
package com.elronor.meimeinew.bean;

import java.io.Serializable;

/**
 * One goddess of the goddess hall list.
 */
public class GoddessDetailBean implements Serializable {

    public String id;
    public String nickname;
    public String avatar;
    /**
     * An integer taken as received; nothing here formats or checks it.
     */
    public int amount;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAmount() {
        return amount;
    }
}
