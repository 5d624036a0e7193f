/*
 * Stores a file attachment's path, md5, url and size inside a custom payload of type SnapChat. The
 * JSON constructor loads the four keys, and toJson writes them back and wraps them through
 * CustomAttachParser.packData.
 */
package com.elronor.meimei.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚
 */

public class SnapChatAttachment extends FileAttachment {
    public static final String KEY_PATH = "path";
    public static final String KEY_SIZE = "size";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_URL = "url";


    public SnapChatAttachment(){};

    public SnapChatAttachment(JSONObject jsonObject) {
        load(jsonObject);
    }

    private void load(JSONObject object) {
        this.path = object.getString(KEY_PATH);
        this.md5 = object.getString(KEY_MD5);
        this.url = object.getString(KEY_URL);
        // A missing size becomes 0; the other keys become null when absent.
        this.size = object.containsKey(KEY_SIZE) ? object.getLong(KEY_SIZE) : 0;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // The local path is included only when send is false and the path is non-empty, so a
            // payload built for sending carries no path.
            if (!send && !TextUtils.isEmpty(path)) {
                object.put(KEY_PATH, path);
            }
            // md5 is written only when it is non-empty.
            if (!TextUtils.isEmpty(md5)) {
                object.put(KEY_MD5, md5);
            }
            object.put(KEY_URL, url);
            object.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, object);
    }
}
