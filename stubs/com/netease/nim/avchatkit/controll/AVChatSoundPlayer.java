// Stands in for the IM audio/video call kit's ring player: sound is a device, so this keeps only which ring is on.
package com.netease.nim.avchatkit.controll;

public class AVChatSoundPlayer {
    public enum RingerType {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    private RingerType playing;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public synchronized void play(RingerType type) {
        playing = type;
    }

    public synchronized void stop() {
        playing = null;
    }

    /** The ring now on, null when silent. */
    public synchronized RingerType getPlaying() {
        return playing;
    }
}
