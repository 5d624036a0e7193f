package com.elronor.meimei.beans.pay;

/**
 *
 *  支付方式
 *
 */
public enum PayType {

    /** 支付宝支付  */
    ALI_PAY,

    /** 银联支付 */
    UNION_PAY,

    /** 微信支付  */
    WECHAT_PAY
}
