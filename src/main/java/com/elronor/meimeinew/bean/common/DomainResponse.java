/*
 * Holds two domain strings, a general one and an upload one, with getters and setters. The nested
 * DomainType enum has two constants that name those same two kinds.
 */
package com.elronor.meimeinew.bean.common;

import java.io.Serializable;

/**
 *
 * 域名
 *
 */

public class DomainResponse implements Serializable {

    public static final long serialVersionUID = -7385525426543185774L;
    /**
     * Both strings are public and unchecked; an unset one reads as null, and toString shows it as
     * domain='null'.
     */
    public String domain;
    public String upload_domain;

    public String getDomain() {
        return domain;
    }

    public String getUpload_domain() {
        return upload_domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUpload_domain(String upload_domain) {
        this.upload_domain = upload_domain;
    }

    @Override
    public String toString() {
        return "DomainResponse{" +
                "domain='" + domain + '\'' +
                ", upload_domain='" + upload_domain + '\'' +
                '}';
    }

    /**
     * APP域名类型
     */
    public enum DomainType {
        /**
         * 通用域名
         */
        DOMAIN,
        /**
         * 上传域名
         */
        DOMAIN_UPLOAD
    }

}
