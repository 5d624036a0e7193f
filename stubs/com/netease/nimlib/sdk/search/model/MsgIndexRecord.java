// Stands in for the IM SDK's full-text search hit: the messages of one session that match a query.
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.List;

public class MsgIndexRecord implements Serializable {
    private final List<IMMessage> hits;

    public MsgIndexRecord(List<IMMessage> hits) {
        this.hits = hits;
    }

    public String getSessionId() {
        return hits.get(0).getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return hits.get(0).getSessionType();
    }

    /** Every matching message of the session. */
    public List<IMMessage> getHits() {
        return hits;
    }

    public int getCount() {
        return hits.size();
    }

    /** The newest matching message. */
    public IMMessage getMessage() {
        return hits.get(hits.size() - 1);
    }

    public long getTime() {
        return getMessage().getTime();
    }
}
