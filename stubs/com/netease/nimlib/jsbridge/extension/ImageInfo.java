// Stands in for the IM SDK's JS-bridge image reply: the picked file and its Base64 content.
package com.netease.nimlib.jsbridge.extension;

public class ImageInfo {
    public String path;
    public String base64;

    @Override
    public String toString() {
        return "ImageInfo{path=" + path + ", base64 length=" + (base64 == null ? 0 : base64.length()) + "}";
    }
}
