/*
 * Base for custom attachments: it holds the type code, and each subclass converts its own fields
 * to and from the data object through parseData and packData, which fromJson and toJson call.
 */
package com.elronor.meimei.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();

    public void fromJson(JSONObject data) {
        // With null data, parseData is never called and the fields keep their defaults.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The subclass's packData result, wrapped with this attachment's type code.
        return CustomAttachParser.packData(type, packData());
    }
}
