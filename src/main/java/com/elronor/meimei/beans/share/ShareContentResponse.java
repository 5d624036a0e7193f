/*
 * Carries one ShareContentBean payload on top of what CommonResponse holds; the getter and setter
 * read and replace the public data field directly, and toString prints only that field.
 */
package com.elronor.meimei.beans.share;

import com.elronor.meimei.beans.common.CommonResponse;

/**
 * 分享内容实体
 */
public class ShareContentResponse extends CommonResponse {
    public static final long serialVersionUID = -3369930522010824032L;

    public ShareContentBean data;

    public ShareContentBean getData() {
        return data;
    }

    public void setData(ShareContentBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShareContentResponse{" +
                "data=" + data +
                '}';
    }
}
