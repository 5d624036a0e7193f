/*
 * An attachment carrying a one-byte flag as "flag" in its data. getContent shows the start string
 * resource for flag 0 and the end string for any other value.
 */
package com.elronor.meimei.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.R;

import app.chat.NimConfig;

public class RTSAttachment extends CustomAttachment {

    public byte flag;

    /**
     * The no-argument form leaves flag at 0, so getContent shows the start text until parseData
     * sets the flag.
     */
    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    public RTSAttachment(byte flag) {
        this();
        this.flag = flag;
    }

    public String getContent(){
        return NimConfig.getAppContext().getString( getFlag() == 0x00 ? R.string.start_session_record : R.string.session_end_record);
    }

    @Override
    public void parseData(JSONObject data) {
        this.flag = data.getByte("flag");
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("flag", flag);
        return data;
    }

    public byte getFlag() {
        return flag;
    }
}
