/*
 * Holds one user's profile payload: a nested UserInfoBean, several flag values and two lists of
 * photo strings. Every field is public and also reachable through plain getters and setters that
 * only read or assign, with no checks. The class is Serializable, so the nested bean and the lists
 * are written along with it when an instance is serialized.
 */
package com.elronor.meimeinew.bean.userinfo;

import java.io.Serializable;
import java.util.List;

public class UserDataBean implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    public static final long serialVersionUID = 7918043690597606361L;

    public UserInfoBean userinfo;
    /**
     * Flags mix types: is_featured and is_goddess are text that defaults to null, while is_black,
     * is_like and is_vip are ints that default to 0 when unset.
     */
    public String is_featured;
    public int is_black;
    public int is_like;
    public int is_vip;
    public String is_goddess;
    /**
     * Lists are kept by reference: a setter stores the caller's list and a getter returns that
     * same list, so changes on either side show here; either may be null.
     */
    public List<String> goddessPhoto;
    public List<String> photo;

    public List<String> getGoddessPhoto() {
        return goddessPhoto;
    }

    public int getIs_black() {
        return is_black;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public String getIs_goddess() {
        return is_goddess;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setGoddessPhoto(List<String> goddessPhoto) {
        this.goddessPhoto = goddessPhoto;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public void setIs_goddess(String is_goddess) {
        this.is_goddess = is_goddess;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    @Override
    public String toString() {
        // Embeds the nested bean's own toString and each list's toString; null fields print as
        // null.
        return "UserDataBean{" +
                "userinfo=" + userinfo +
                ", is_featured='" + is_featured + '\'' +
                ", is_black=" + is_black +
                ", is_like=" + is_like +
                ", is_vip=" + is_vip +
                ", is_goddess='" + is_goddess + '\'' +
                ", goddessPhoto=" + goddessPhoto +
                ", photo=" + photo +
                '}';
    }
}
