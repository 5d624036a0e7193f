/*
 * Handler that, on any message, refreshes the fragment's online status, but only while
 * TelriNorFragment.isOnline reports the fragment online.
 */
package app.telrinor.callback;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;

/**
 * 等待聊天在线状态处理事件
 */
public class TelriNorHandler extends Handler {
    public final TelriNorFragment fragment;


    public TelriNorHandler(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (TelriNorFragment.isOnline(fragment)) {
            TelriNorFragment.refreshOnlineStatus(fragment);
        }
    }
}
