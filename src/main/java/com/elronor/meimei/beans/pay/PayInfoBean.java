/*
 * Groups the per-channel payment details, one AliPayInfoBean and one WechatPayInfoBean, either of
 * which may be null; it stores them as given without checking.
 */
package com.elronor.meimei.beans.pay;

import java.io.Serializable;

/**
 *
 * 支付信息
 *
 */
public class PayInfoBean implements Serializable {

    public static final long serialVersionUID = 8423741487163746738L;

    public AliPayInfoBean   alipay;
    public WechatPayInfoBean weixin;

    public AliPayInfoBean getAlipay() {
        return alipay;
    }

    public WechatPayInfoBean getWeixin() {
        return weixin;
    }

    public void setAlipay(AliPayInfoBean alipay) {
        this.alipay = alipay;
    }

    public void setWeixin(WechatPayInfoBean weixin) {
        this.weixin = weixin;
    }

    @Override
    public String toString() {
        // Each nested bean prints through its own toString, so how deep the output goes depends on
        // those classes.
        return "PayInfoBean{" +
                "alipay=" + alipay +
                ", weixin=" + weixin +
                '}';
    }

}
