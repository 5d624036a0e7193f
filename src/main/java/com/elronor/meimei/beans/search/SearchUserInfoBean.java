/*
 * Holds one user row of a search result as public string fields with plain getters; being
 * Serializable, it can travel in an Intent or Bundle.
 */
package com.elronor.meimei.beans.search;

import java.io.Serializable;

/**
 * One user of a search result.
 */
public class SearchUserInfoBean implements Serializable {

    public String id;
    public String nickname;
    public String avatar;
    public String city;
    /**
     * Kept as a String, not a boolean; no value is interpreted here.
     */
    public String is_featured;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getIs_featured() {
        return is_featured;
    }
}
