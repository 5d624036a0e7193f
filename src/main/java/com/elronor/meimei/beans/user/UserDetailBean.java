/*
 * Stores one user's profile as eighteen public String fields, with a plain getter and setter for
 * each. UserInfoBean nests one instance as userinfo. Nothing here converts or checks values, so
 * any parsing of age, flags or counts falls to the code that reads them.
 */
package com.elronor.meimei.beans.user;

import java.io.Serializable;

/**
 * 用户详情实体类
 */
public class UserDetailBean implements Serializable {
    /**
     * Fixed by hand so serialized instances stay compatible when fields are added or reordered.
     */
    public static final long serialVersionUID = 8421477198201496219L;

    /**
     * Every field, including the age, the yes/no flags and the contact count, is kept as text
     * exactly as assigned, and each starts as null until set.
     */
    public String id;                      // 用户ID
    public String age;                     // 年龄
    public String sex;                     // 性别
    public String realname;                // 真实名字
    public String nickname;                // 昵称
    public String avatar;                  // 头像
    public String province;                // 所在省份
    public String city;                    // 所在城市
    public String signature;               // 个性签名
    public String area;                    // 所在地区
    public String public_contact;          // 电话是否公开
    public String mobile;                  // 手机号
    public String weixin;                  // 微信
    public String qqnum;                   // qq号
    /**
     * These flags are Strings, while UserInfoBean keeps is_black, is_like and is_vip as ints, so
     * the two classes need different comparisons.
     */
    public String is_open_grab_notice;     // 是否开启抢单提示
    /**
     * Stored separately from UserInfoBean.is_featured; nothing in either class keeps the two
     * copies in step.
     */
    public String is_featured;             // 是否有大神认证
    public String connection_rate;         // 和对方联系次数
    public String avatar_verify;           // 头像是否已审核

    /**
     * Prints all eighteen fields, the contact fields included, in declaration order. Each value is
     * wrapped in single quotes, so a null field prints as 'null' and looks the same as the text
     * "null".
     */
    @Override
    public String toString() {
        return "UserDetailBean{" +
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

    /**
     * Accessors follow alphabetical order rather than field order, and their names keep the
     * fields' underscores. By JavaBeans naming, getAvatar_verify therefore maps to the property
     * avatar_verify.
     */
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

    /**
     * Setters store the argument as given, null and empty strings included, with no trimming or
     * validation.
     */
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

    /**
     * Mobile, weixin and qqnum are independent text fields; whether they are shown is not enforced
     * here by public_contact.
     */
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
}
