/*
 * Carries the values a WeChat payment request for one order needs, as public fields with plain
 * getters; being Serializable, it can be put in an Intent or Bundle.
 */
package com.elronor.meimei.beans.pay;

import java.io.Serializable;

/**
 * WeChat pay request values of an order.
 */
public class WechatPayInfoBean implements Serializable {

    public String partnerid;
    public String prepayid;
    public String packagestr;
    public String noncestr;
    /**
     * Unlike the other values, the timestamp is a long, not a string.
     */
    public long timestamp;
    public String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
