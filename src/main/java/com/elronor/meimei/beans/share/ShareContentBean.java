package com.elronor.meimei.beans.share;

import java.io.Serializable;

/**
 * The page a share points at, with its title and description.
 */
public class ShareContentBean implements Serializable {

    public String url;
    public String title;
    public String desc;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
