// Stands in for the IM audio/video call kit's ring player: sound is a device, so playing and stopping a ring do nothing here.
package com.netease.nim.avchatkit.controll;

public class AVChatSoundPlayer {
    public enum RingerType {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public synchronized void play(RingerType type) {
    }

    public synchronized void stop() {
    }
}
