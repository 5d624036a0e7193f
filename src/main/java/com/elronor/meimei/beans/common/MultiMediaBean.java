/*
 * Describes one media item with four string fields (type, url, name, id), all public and mirrored
 * by getters and setters with no validation.
 */
package com.elronor.meimei.beans.common;

import java.io.Serializable;

/**
 *
 * 多媒体文件
 *
 */
public class MultiMediaBean implements Serializable {

    /**
     * A fixed serial version keeps earlier Java-serialized copies loadable; changing it makes them
     * fail to deserialize.
     */
    public static final long serialVersionUID = 6467686917061207181L;

    /**
     * The type is free text rather than an enum, so any string is accepted and callers must agree
     * on the values used.
     */
    public String multiMediaType;
    public String multiMediaUrl;
    public String multiMediaName;
    public String multiMediaId;

    public String getMultiMediaId() {
        return multiMediaId;
    }

    public String getMultiMediaName() {
        return multiMediaName;
    }

    public String getMultiMediaType() {
        return multiMediaType;
    }

    public String getMultiMediaUrl() {
        return multiMediaUrl;
    }

    public void setMultiMediaId(String multiMediaId) {
        this.multiMediaId = multiMediaId;
    }

    public void setMultiMediaName(String multiMediaName) {
        this.multiMediaName = multiMediaName;
    }

    public void setMultiMediaType(String multiMediaType) {
        this.multiMediaType = multiMediaType;
    }

    public void setMultiMediaUrl(String multiMediaUrl) {
        this.multiMediaUrl = multiMediaUrl;
    }

    @Override
    public String toString() {
        // Every field is quoted, so a null field appears as 'null' and cannot be told apart from
        // that literal text.
        return "MultiMediaBean{" +
                "multiMediaType='" + multiMediaType + '\'' +
                ", multiMediaUrl='" + multiMediaUrl + '\'' +
                ", multiMediaName='" + multiMediaName + '\'' +
                ", multiMediaId='" + multiMediaId + '\'' +
                '}';
    }
}
