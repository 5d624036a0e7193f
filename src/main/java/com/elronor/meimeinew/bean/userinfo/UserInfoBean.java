/*
 * Carries the flat profile fields of one user, each held as a String, with getters and setters
 * that only read or assign. It is Serializable and nests inside UserDataBean as its userinfo
 * field, so it is serialized along with that bean. There are 18 fields, each with one getter, one
 * setter and one slot in toString.
 */
package com.elronor.meimeinew.bean.userinfo;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Fixed serialization id; changing it breaks deserialization of instances stored with the
     * previous value.
     */
    public static final long serialVersionUID = -1343269564348636069L;

    /**
     * The id is text, so identity checks need equals rather than ==, and a null id is possible
     * until a setter or deserialization fills it.
     */
    public String id;
    /**
     * Age is stored as text, not a number; callers that compute with it must parse it and handle
     * null or non-numeric values themselves.
     */
    public String age;
    public String sex;
    public String realname;
    public String nickname;
    public String avatar;
    public String province;
    public String city;
    public String signature;
    /**
     * Location comes as separate province, city and area strings; nothing here joins or validates
     * them, and any of them may be null.
     */
    public String area;
    public String public_contact;
    /**
     * Contact values (public_contact, mobile, weixin, qqnum) are separate free-text strings with
     * no format checks, so an empty or null value passes through unchanged.
     */
    public String mobile;
    public String weixin;
    public String qqnum;
    /**
     * Flag-like values here are Strings, unlike the int flags in UserDataBean, so they must be
     * compared as text.
     */
    public String is_open_grab_notice;
    /**
     * Separate from UserDataBean.is_featured; nothing in these beans keeps the two values in step,
     * so a caller must choose which one to read.
     */
    public String is_featured;
    public String connection_rate;
    public String avatar_verify;

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_verify() {
        return avatar_verify;
    }

    public String getCity() {
        return city;
    }

    public String getConnection_rate() {
        return connection_rate;
    }

    public String getId() {
        return id;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public String getIs_open_grab_notice() {
        return is_open_grab_notice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getPublic_contact() {
        return public_contact;
    }

    public String getQqnum() {
        return qqnum;
    }

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnection_rate(String connection_rate) {
        this.connection_rate = connection_rate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public void setIs_open_grab_notice(String is_open_grab_notice) {
        this.is_open_grab_notice = is_open_grab_notice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublic_contact(String public_contact) {
        this.public_contact = public_contact;
    }

    public void setQqnum(String qqnum) {
        this.qqnum = qqnum;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    @Override
    public String toString() {
        // Prints all 18 fields in declaration order, contact fields included; a null field prints
        // as 'null' inside the quotes.
        return "UserInfoBean{" +
                "id='" + id + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", realname='" + realname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", signature='" + signature + '\'' +
                ", area='" + area + '\'' +
                ", public_contact='" + public_contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", weixin='" + weixin + '\'' +
                ", qqnum='" + qqnum + '\'' +
                ", is_open_grab_notice='" + is_open_grab_notice + '\'' +
                ", is_featured='" + is_featured + '\'' +
                ", connection_rate='" + connection_rate + '\'' +
                ", avatar_verify='" + avatar_verify + '\'' +
                '}';
    }
}
