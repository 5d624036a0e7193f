package com.elronor.meimei.beans.call;

import java.io.Serializable;

/**
 * A user's call settings (/api/user/get_user_call_info "info"): voice, video and message switches with their prices.
 */
public class CallInfoBean implements Serializable {

    public String accid;
    public String nickname;
    public String avatar_verifed;
    public SwitchBean voice;
    public SwitchBean video;
    public SwitchBean private_letters;

    public String getAccid() {
        return accid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_verifed() {
        return avatar_verifed;
    }

    public SwitchBean getVoice() {
        return voice;
    }

    public SwitchBean getVideo() {
        return video;
    }

    public SwitchBean getPrivate_letters() {
        return private_letters;
    }

    /** One switch: status "1" open, "2" closed; number is the price. */
    public static class SwitchBean implements Serializable {
        public String status;
        public String number;

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }
    }

}
