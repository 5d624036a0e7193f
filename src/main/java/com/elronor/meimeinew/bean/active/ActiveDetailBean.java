/*
 * Describes one member entry with id, nickname and avatar, plus is_featured, type, status and
 * recommend_sort kept as strings and online and amount as ints. All nine fields are public and
 * each has a matching getter and setter. A list of these is what MemberActiveResponse carries.
 */
package com.elronor.meimeinew.bean.active;

import java.io.Serializable;

public class ActiveDetailBean implements Serializable {

    /**
     * Explicit value so a serialized copy still deserializes after compatible field changes; a
     * mismatch raises InvalidClassException.
     */
    public static final long serialVersionUID = 4210349858943544998L;
    public String id;
    public String nickname;
    /**
     * Stored as a String, so any flag check must compare text rather than a boolean.
     */
    public String is_featured;
    public String avatar;
    public String type;
    public String status;
    /**
     * Text as well, so sorting on it compares characters: "10" sorts before "9" unless it is
     * parsed to a number first.
     */
    public String recommend_sort;
    /**
     * online and amount are primitives and default to 0 when absent, which cannot be told apart
     * from an explicit 0.
     */
    public int online;
    public int amount;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getRecommend_sort() {
        return recommend_sort;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRecommend_sort(String recommend_sort) {
        this.recommend_sort = recommend_sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RecommendDetailBean{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_featured='" + is_featured + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", recommend_sort='" + recommend_sort + '\'' +
                ", online=" + online +
                ", amount=" + amount +
                '}';
    }
}
