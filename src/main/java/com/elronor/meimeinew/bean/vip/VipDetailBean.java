/*
 * Describes one purchasable VIP option: id, name, gift, extend, price, daily price, image and two
 * flags, each held as a String. Getters and setters only read or assign. It is Serializable and
 * appears as the element type of VipListResponse.viplist.
 */
package com.elronor.meimeinew.bean.vip;

import java.io.Serializable;

public class VipDetailBean implements Serializable {

    /**
     * Fixed serialization id; changing it makes earlier serialized instances unreadable.
     */
    public static final long serialVersionUID = -5587117830066290714L;

    public String id;
    public String name;
    public String gift;
    public String extend;
    /**
     * Price is text, not a number, so any sorting or arithmetic needs parsing first; for example
     * "30" is less than "5" when compared as strings.
     */
    public String price;//价格
    /**
     * Both flags are Strings, not booleans, so a check must compare the text; a null flag means
     * the value was never set.
     */
    public String is_popular;//是否是热门
    public String is_offer;//是否是优惠商品
    /**
     * The daily price is stored on its own as text; this class does not derive it from price.
     */
    public String daily;//每天的价格
    public String img;

    public String getDaily() {
        return daily;
    }

    public String getExtend() {
        return extend;
    }

    public String getGift() {
        return gift;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_offer() {
        return is_offer;
    }

    public String getIs_popular() {
        return is_popular;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_offer(String is_offer) {
        this.is_offer = is_offer;
    }

    public void setIs_popular(String is_popular) {
        this.is_popular = is_popular;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order with its value quoted; null values print as
        // 'null'.
        return "VipDetailBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", gift='" + gift + '\'' +
                ", extend='" + extend + '\'' +
                ", price='" + price + '\'' +
                ", is_popular='" + is_popular + '\'' +
                ", is_offer='" + is_offer + '\'' +
                ", daily='" + daily + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
