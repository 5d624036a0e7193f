/*
 * Minimal result holder with only a numeric result and a message, exposed both as public fields
 * and through getters and setters; no values are checked, so an unset instance reads as result 0
 * and msg null.
 */
package com.elronor.meimei.beans.common;

import java.io.Serializable;

/**
 *
 * 公共响应
 *
 */
public class CommonResponse implements Serializable{

    public static final long serialVersionUID = -2509503570317972650L;

    public int result;

    public String msg;

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
