/*
 * Holds one grab-chat request as read from the reply. Every field is a String, ids and amount
 * included, so any arithmetic on amount needs a parse first.
 */
package com.elronor.meimei.beans.chat;

import java.io.Serializable;

/**
 * One grab-chat request: type "1" voice, "2" video.
 */
public class GrabChatUserInfoBean implements Serializable {

    public String id;
    public String user_id;
    public String type;
    public String amount;
    public String nickname;
    public String avatar;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
