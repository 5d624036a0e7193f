/*
 * Wraps a VIP list reply: a numeric result, a message, a boolean status, the list of VipDetailBean
 * options, a description, an expiry value and a type string. Accessors only read or assign, and
 * toString nests each option's own toString through the list.
 */
package com.elronor.meimeinew.bean.vip;

import java.io.Serializable;
import java.util.List;

public class VipListResponse implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading instances serialized earlier.
     */
    public static final long serialVersionUID = 6018730880720825870L;

    /**
     * The result code is an int that defaults to 0 when absent; no code here checks it before the
     * other fields are read.
     */
    public int result;
    public String msg;
    /**
     * Boolean status with an is-style getter, isVipstatus; it defaults to false when absent.
     */
    public boolean vipstatus;
    /**
     * The option list is kept by reference and may be null, so callers should check it before
     * iterating.
     */
    public List<VipDetailBean> viplist;
    public String vip_desc;
    /**
     * The expiry is plain text, not a parsed date.
     */
    public String maturity_day;//到期时间
    public String viptype;

    public String getMaturity_day() {
        return maturity_day;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public String getVip_desc() {
        return vip_desc;
    }

    public List<VipDetailBean> getViplist() {
        return viplist;
    }

    public String getViptype() {
        return viptype;
    }

    public boolean isVipstatus() {
        return vipstatus;
    }

    public void setMaturity_day(String maturity_day) {
        this.maturity_day = maturity_day;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVip_desc(String vip_desc) {
        this.vip_desc = vip_desc;
    }

    public void setViplist(List<VipDetailBean> viplist) {
        this.viplist = viplist;
    }

    public void setVipstatus(boolean vipstatus) {
        this.vipstatus = vipstatus;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    @Override
    public String toString() {
        return "VipListResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", vipstatus=" + vipstatus +
                ", viplist=" + viplist +
                ", vip_desc='" + vip_desc + '\'' +
                ", maturity_day='" + maturity_day + '\'' +
                ", viptype='" + viptype + '\'' +
                '}';
    }
}
