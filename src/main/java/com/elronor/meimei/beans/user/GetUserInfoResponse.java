/*
 * Holds a user-details reply as a numeric result, a text message and a UserInfoBean payload.
 * Unlike the response classes that extend CommonResponse, it implements Serializable itself and
 * declares result and msg locally.
 */
package com.elronor.meimei.beans.user;

import java.io.Serializable;

/**
 * 获取用户详情接口返回实体对象类
 */
public class GetUserInfoResponse implements Serializable {
    /**
     * Fixed by hand so serialized instances stay compatible when the class changes, instead of
     * relying on a computed default.
     */
    public static final long serialVersionUID = 218890982178628017L;

    public int result;
    public String msg;
    public UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetUserInfoResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
