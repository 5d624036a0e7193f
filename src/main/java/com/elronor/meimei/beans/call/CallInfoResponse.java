/*
 * Holds one reply of the call-info request: a result code, a message and the user's call settings
 * under info, with plain getters.
 */
package com.elronor.meimei.beans.call;

import java.io.Serializable;

/**
 * Reply of /api/user/get_user_call_info.
 */
public class CallInfoResponse implements Serializable {

    public int result;
    public String msg;
    public CallInfoBean info;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public CallInfoBean getInfo() {
        return info;
    }
}
