package com.elronor.meimei.beans;

import java.io.Serializable;

/**
 * Reply of the customer service request: a title and the contact (QQ).
 */
public class CustomerServiceBean implements Serializable {

    public int result;
    public String msg;
    public String title;
    public String value;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
