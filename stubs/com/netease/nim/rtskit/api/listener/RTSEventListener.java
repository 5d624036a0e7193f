// Stands in for the IM whiteboard kit's session event listener.
package com.netease.nim.rtskit.api.listener;

public interface RTSEventListener {
    void onRTSStartSuccess(String account);

    void onRTSFinish(String account, boolean isFinishedByTimeout);
}
