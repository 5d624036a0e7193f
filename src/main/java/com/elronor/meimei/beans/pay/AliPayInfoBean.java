/*
 * Pairs a payment URL with an order-info string as public fields plus getters and setters; it is
 * reached through PayInfoBean.alipay and does no checking of either value.
 */
package com.elronor.meimei.beans.pay;

import java.io.Serializable;

/**
 *
 * 阿里支付信息
 *
 */
public class AliPayInfoBean implements Serializable {

    public static final long serialVersionUID = 4033613378819095340L;

    public String payUrl;
    public String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public String toString() {
        // Both values are quoted, so a null prints as 'null'.
        return "AliPayInfoBean{" +
                "payUrl='" + payUrl + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                '}';
    }
}
