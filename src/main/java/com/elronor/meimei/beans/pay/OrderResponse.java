/*
 * Result of creating an order: a result code, a message, an int order id and nested payment data
 * in PayInfoBean, whose alipay field leads on to AliPayInfoBean. All fields are public with plain
 * accessors.
 */
package com.elronor.meimei.beans.pay;

import java.io.Serializable;

/**
 *
 * 创建订单返回实体
 *
 */
public class OrderResponse implements Serializable {

    public static final long serialVersionUID = -3739875700607098700L;

    public int         result;

    public String      msg;

    /**
     * Stays null until set, so reading data.alipay without a check throws NullPointerException.
     */
    public PayInfoBean data;

    public int         orderid;

    public PayInfoBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getOrderid() {
        return orderid;
    }

    public int getResult() {
        return result;
    }

    public void setData(PayInfoBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setResult(int result) {
        this.result = result;
    }


    @Override
    public String toString() {
        // data prints through PayInfoBean.toString, which in turn prints both nested payment
        // beans.
        return "OrderResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", orderid=" + orderid +
                ", data=" + data +
                '}';
    }
}
