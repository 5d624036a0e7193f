package com.elronor.meimei.beans.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the grab-chat list: the requests and the grab notice switch.
 */
public class GrabChatResponse implements Serializable {

    public int result;
    public String msg;
    public List<GrabChatUserInfoBean> list;
    public int is_open_grab_notice;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<GrabChatUserInfoBean> getList() {
        return list;
    }

    public int getIs_open_grab_notice() {
        return is_open_grab_notice;
    }
}
