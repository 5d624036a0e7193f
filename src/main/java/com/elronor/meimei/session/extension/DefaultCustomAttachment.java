/*
 * Keeps an unrecognised payload's data object as JSON text under type code 0, and parses that text
 * back into an object when packing.
 */
package com.elronor.meimei.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    public String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = null;
        try {
            // On a parse error the exception is ignored and null is returned, so
            // CustomAttachParser.packData then writes no data key.
            object = JSON.parseObject(this.content);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }
}
