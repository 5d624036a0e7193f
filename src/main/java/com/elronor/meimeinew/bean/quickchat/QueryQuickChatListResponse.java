/*
 * Envelope with an int result, a msg text and one nested QuickChatListBean in data, which carries
 * the paged entries. toString includes data through that bean's own toString.
 */
package com.elronor.meimeinew.bean.quickchat;

import java.io.Serializable;

/**
 * 快速聊天列表
 */

public class QueryQuickChatListResponse implements Serializable {

    public static final long serialVersionUID = -221868875851071326L;
    public int result;
    public String msg;
    /**
     * Null when unset, in which case toString prints data=null.
     */
    public QuickChatListBean data;

    public QuickChatListBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(QuickChatListBean data) {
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
        return "QueryQuickChatListResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
