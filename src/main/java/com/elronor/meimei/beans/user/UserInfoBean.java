/*
 * Wraps the full profile in userinfo and adds flags and photo lists that describe this user
 * relative to the requester. GetUserInfoResponse carries one instance as its data. The fields mix
 * types: is_black, is_like and is_vip are ints, while is_featured and is_goddess are Strings.
 */
package com.elronor.meimei.beans.user;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {
    public static final long serialVersionUID = 5868682565792299925L;

    /**
     * Null until set, so callers must check it before reading nested fields such as nickname.
     */
    public UserDetailBean userinfo;           // 用户详情
    /**
     * Separate from userinfo.is_featured; the two values can differ because nothing syncs them.
     */
    public String is_featured;                // 是否有大神认证
    /**
     * Int flags default to 0 when never assigned, so an unset instance reads as 0 for all three.
     */
    public int is_black;                      // 是否已被拉黑
    public int is_like;                       // 是否已收藏
    public int is_vip;                        // 是否成为vip
    public String is_goddess;                 // 是否为女神
    /**
     * Both lists start as null rather than empty. The getters return the stored reference, so
     * changes made through the returned list also change this bean.
     */
    public List<String> goddess_photo;        // 女神照片，被审核后的

    public List<String> photo;                // 生活照列表

    /**
     * List fields print through List.toString, for example [a, b], or as null when unset.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "userinfo=" + userinfo +
                ", is_featured='" + is_featured + '\'' +
                ", is_black=" + is_black +
                ", is_like=" + is_like +
                ", is_vip=" + is_vip +
                ", is_goddess='" + is_goddess + '\'' +
                ", goddess_photo=" + goddess_photo +
                ", photo=" + photo +
                '}';
    }

    public List<String> getGoddess_photo() {
        return goddess_photo;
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

    public UserDetailBean getUserinfo() {
        return userinfo;
    }

    public void setGoddess_photo(List<String> goddess_photo) {
        this.goddess_photo = goddess_photo;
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

    /**
     * Stores the caller's list reference as is, so later edits to that list show up here.
     */
    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public void setUserinfo(UserDetailBean userinfo) {
        this.userinfo = userinfo;
    }
}
