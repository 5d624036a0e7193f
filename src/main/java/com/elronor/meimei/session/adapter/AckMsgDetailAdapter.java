/*
 * A TAdapter list adapter whose items are AckMsgDetailItem pairs of a tid and an account; the
 * constructor hands the context, item list and delegate unchanged to TAdapter.
 */
package com.elronor.meimei.session.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class AckMsgDetailAdapter extends TAdapter {

    public AckMsgDetailAdapter(Context context, List<?> items, TAdapterDelegate delegates) {
        super(context, items, delegates);
    }

    /**
     * Plain holder with public mutable fields, so the getters and direct field access always see
     * the same values.
     */
    public static class AckMsgDetailItem {
        public String tid;
        public String account;

        public AckMsgDetailItem(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public String getTid() {
            return tid;
        }
    }
}
