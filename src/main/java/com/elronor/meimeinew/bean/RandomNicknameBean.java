/*
 * Response holder with an int result, a msg text and a single string payload in data. All fields
 * are public, so the getters and setters are optional access paths, and toString quotes the two
 * strings.
 */
package com.elronor.meimeinew.bean;

import java.io.Serializable;

/**
 *
 * 随机昵称
 *
 */

public class RandomNicknameBean implements Serializable{

    public static final long serialVersionUID = 4527599740429970566L;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    public int result;
    public String msg;
    public String data;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(String data) {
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
        return "RandomNicknameBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
