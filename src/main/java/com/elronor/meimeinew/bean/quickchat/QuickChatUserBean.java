/*
 * A plain holder for one quick-chat user, with public fields and getters. Being Serializable lets
 * it be put into an Intent or a Bundle.
 */
package com.elronor.meimeinew.bean.quickchat;

import java.io.Serializable;

/**
 * One user of the quick chat list; online 0 means already greeted.
 */
public class QuickChatUserBean implements Serializable {

    public String id;
    public String nickname;
    public String avatar;
    public String age;
    public String signature;
    /**
     * An int flag taken as received; no other values are checked here.
     */
    public int online;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getSignature() {
        return signature;
    }

    public int getOnline() {
        return online;
    }
}
