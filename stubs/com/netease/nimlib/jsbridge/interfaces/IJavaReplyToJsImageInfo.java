// Stands in for the IM SDK's JS-bridge answer to a page's image request.
package com.netease.nimlib.jsbridge.interfaces;

import com.netease.nimlib.jsbridge.extension.ImageInfo;

public interface IJavaReplyToJsImageInfo {
    void replyToJs(int code, String message, ImageInfo imageInfo);
}
