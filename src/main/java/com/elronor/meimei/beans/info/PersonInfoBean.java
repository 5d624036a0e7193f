/*
 * Carries one person's profile: a result code and message, contact strings, two notice settings
 * and three withdrawal accounts, all as public fields with getters and setters. The alipay and
 * weixinpay slots share the WithdrawAccountBean type, while the unionpay slot uses
 * BankAccountBean, so the three are not interchangeable. Nothing is validated. Field names keep
 * their underscore form, and the accessor names repeat it, e.g. getMsg_remind and
 * getIs_open_grab_notice.
 */
package com.elronor.meimei.beans.info;

import com.elronor.meimei.beans.withdraw.BankAccountBean;
import com.elronor.meimei.beans.withdraw.WithdrawAccountBean;

import java.io.Serializable;

/**
 *
 * 个人信息
 *
 */
public class PersonInfoBean implements Serializable {

    /**
     * A fixed serial version keeps earlier Java-serialized copies loadable after the class
     * changes; altering it makes them fail to deserialize.
     */
    public static final long serialVersionUID = -769385885271145560L;

    public int             result;
    public String          msg;
    public String          id;
    public String          sex;
    public String          weixin;
    public String          qqnum;
    /**
     * Stored as text, so leading zeros or a plus sign survive unchanged.
     */
    public String          mobile;
    public String          public_contact;
    /**
     * msg_remind and is_open_grab_notice are strings, not booleans, so any on/off state is text
     * that callers must compare, and null means it was never set.
     */
    public String          msg_remind;
    public String          is_open_grab_notice;
    /**
     * Java serialization of this bean also serializes these three nested objects. Whenever these
     * fields are non-null, their types must implement Serializable, or writing fails with
     * NotSerializableException.
     */
    public WithdrawAccountBean   withdraw_alipay;
    public WithdrawAccountBean withdraw_weixinpay;
    public BankAccountBean withdraw_unionpay;

    public String getId() {
        return id;
    }

    public String getIs_open_grab_notice() {
        return is_open_grab_notice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_remind() {
        return msg_remind;
    }

    public String getPublic_contact() {
        return public_contact;
    }

    public String getQqnum() {
        return qqnum;
    }

    public int getResult() {
        return result;
    }

    public String getSex() {
        return sex;
    }

    public String getWeixin() {
        return weixin;
    }

    public WithdrawAccountBean getWithdraw_alipay() {
        return withdraw_alipay;
    }

    public BankAccountBean getWithdraw_unionpay() {
        return withdraw_unionpay;
    }

    public WithdrawAccountBean getWithdraw_weixinpay() {
        return withdraw_weixinpay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_open_grab_notice(String is_open_grab_notice) {
        this.is_open_grab_notice = is_open_grab_notice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_remind(String msg_remind) {
        this.msg_remind = msg_remind;
    }

    public void setPublic_contact(String public_contact) {
        this.public_contact = public_contact;
    }

    public void setQqnum(String qqnum) {
        this.qqnum = qqnum;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWithdraw_alipay(WithdrawAccountBean withdraw_alipay) {
        this.withdraw_alipay = withdraw_alipay;
    }

    public void setWithdraw_unionpay(BankAccountBean withdraw_unionpay) {
        this.withdraw_unionpay = withdraw_unionpay;
    }

    public void setWithdraw_weixinpay(WithdrawAccountBean withdraw_weixinpay) {
        this.withdraw_weixinpay = withdraw_weixinpay;
    }

    @Override
    public String toString() {
        // The three account fields are appended without quotes through their own toString, or as
        // null when unset.
        return "PersonInfoBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", id='" + id + '\'' +
                ", sex='" + sex + '\'' +
                ", weixin='" + weixin + '\'' +
                ", qqnum='" + qqnum + '\'' +
                ", mobile='" + mobile + '\'' +
                ", public_contact='" + public_contact + '\'' +
                ", msg_remind='" + msg_remind + '\'' +
                ", is_open_grab_notice='" + is_open_grab_notice + '\'' +
                ", withdraw_alipay=" + withdraw_alipay +
                ", withdraw_weixinpay=" + withdraw_weixinpay +
                ", withdraw_unionpay=" + withdraw_unionpay +
                '}';
    }
}
