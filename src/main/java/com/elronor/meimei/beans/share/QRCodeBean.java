package com.elronor.meimei.beans.share;

import java.io.Serializable;

/**
 * Reply of the share QR code request: the URL the code holds.
 */
public class QRCodeBean implements Serializable {

    public int result;
    public String msg;
    public String url;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
