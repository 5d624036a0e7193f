// Stands in for the IM SDK's system message (friend and team requests, notices).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Keeps only id, sender, content and unread flag, whereas the SDK's SystemMessage also carries
 * type, target, status and time.
 */
public class SystemMessage implements Serializable {
    private long messageId;
    private String fromAccount;
    private String content;
    private boolean unread = true;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
