/*
 * Holds one banner entry as four public string fields with plain getters and setters. toString
 * lists all four in declaration order and prints null for any that are unset.
 */
package com.elronor.meimeinew.bean;

import java.io.Serializable;

/**
 *
 * banner信息
 *
 */

public class BannerBean implements Serializable {

    /**
     * Fixed explicitly so serialized instances stay readable after compatible edits to the class;
     * changing it makes earlier serialized data fail to deserialize.
     */
    public static final long serialVersionUID = 2336967966699199830L;
    public String id;
    public String img_link;
    public String code;
    public String link_address;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getImg_link() {
        return img_link;
    }

    public String getLink_address() {
        return link_address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", img_link='" + img_link + '\'' +
                ", code='" + code + '\'' +
                ", link_address='" + link_address + '\'' +
                '}';
    }
}
