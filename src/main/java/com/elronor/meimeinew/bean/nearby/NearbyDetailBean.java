/*
 * A plain holder for one nearby user, with public fields and getters. Being Serializable lets it
 * travel in an Intent or a Bundle.
 */
package com.elronor.meimeinew.bean.nearby;

import java.io.Serializable;

/**
 * One user of the nearby list; distance in metres.
 */
public class NearbyDetailBean implements Serializable {

    public String id;
    public String nickname;
    public String avatar;
    /**
     * Age is kept as text as received, so no number checks are made on it.
     */
    public String age;
    public String signature;
    public int distance;
    /**
     * Kept as the raw string received; this class does not interpret its values.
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

    public String getAge() {
        return age;
    }

    public String getSignature() {
        return signature;
    }

    public int getDistance() {
        return distance;
    }

    public String getIs_featured() {
        return is_featured;
    }
}
