/*
 * Keeps per-peer audio mute, camera and mode state in sync over a small JSON protocol of tagged
 * commands that carry serial numbers. Incoming text enters through send, which queues it on a
 * single worker thread; there it is decoded and either clears a pending resend (ACK) or is
 * acknowledged and applied to the per-peer status map. Listener callbacks fire only when a value
 * really changes. Outgoing messages leave through dispatch, which passes encoded text to the
 * listener and, when a timeout is set, arms a Timer task that re-dispatches until acknowledged or
 * out of retries. start must run before the other calls, and the shared maps are only touched from
 * tasks on the worker thread.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.base.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcSignalling {
    /**
     * Callbacks are invoked from the worker thread; onMessage receives encoded outgoing text plus
     * the target uid, or 0 for a broadcast.
     */
    public interface Listener {
        void onKeyFrameRequested(long uid);
        void onAudioMuteChanged(long uid, boolean mute);
        void onCameraChanged(long uid, boolean on);
        void onModeChanged(long uid, int mode);
        void onMessage(String content, long uid);
    }

    /**
     * mTag is the value written as "c" on the wire and the value that decoded commands are
     * compared against.
     */
    public enum SignallingCommand {
        REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false),
        SYNC_AUDIO_MUTE(2, 300, 5, true, true),
        SYNC_VIDEO_CAMERA(3, 300, 10, true, true),
        SYNC_MODE(4, 300, 10, true, true),
        SYNC_ALL_STATUS(10, 300, 10, false, true),
        ACK(100, 0, 0, false, false)
        ;

        public int mTag;
        public int mTimeout;
        public int mRetry;
        public boolean mBroadcast;
        public boolean mStateful;

        SignallingCommand(int tag, int timeout, int retry, boolean broadcast, boolean stateful) {
            mTag = tag;
            mTimeout = timeout;
            mRetry = retry;
            mBroadcast = broadcast;
            mStateful = stateful;
        }
    }

    /**
     * Last accepted value per field for one peer, each with the serial it arrived under; -1 means
     * nothing accepted yet, so the first message with a serial of 0 or more passes the filter in
     * applyCommand. Null values mark absent fields, which is how SYNC_ALL_STATUS carries partial
     * updates.
     */
    static class SyncStatus {
        public Boolean mute;
        public long muteSerial = -1;
        public Boolean camera;
        public long cameraSerial = -1;
        public Integer mode;
        public long modeSerial = -1;
        public Boolean record;
        public long recordSerial = -1;
    }
    /**
     * receivers lists the peers that have not yet acknowledged the message, while timeout
     * (milliseconds) and retry drive the resend loop in dispatch and handleTimeout.
     */
    static class Message2 {
        public long serial;
        public int command;
        public boolean broadcast;
        public List<Long> receivers;
        public int timeout;
        public int retry;
        public boolean stateful;
        public SyncStatus status;
    }

    /**
     * Builds {"c": command, "v": {"serial": n, ...fields}}: single-field sync commands write just
     * their field, SYNC_ALL_STATUS writes each non-null field, and ACK or key-frame requests carry
     * only the serial. status must be non-null for the four sync commands, and null is returned if
     * org.json rejects a value.
     */
    public static String encode(Message2 message) {
        try {
            JSONObject json = new JSONObject();
            json.put("c", message.command);

            JSONObject value = new JSONObject();
            value.put("serial", message.serial);

            if (message.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                value.put("mute", message.status.mute);
            }
            if (message.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                value.put("camera", message.status.camera);
            }
            if (message.command == SignallingCommand.SYNC_MODE.mTag) {
                value.put("mode", message.status.mode);
            }
            if (message.command == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                if (message.status.mute != null)
                    value.put("mute", message.status.mute);
                if (message.status.camera != null)
                    value.put("camera", message.status.camera);
                if (message.status.mode != null)
                    value.put("mode", message.status.mode);
                if (message.status.record != null)
                    value.put("record", message.status.record);
            }
            json.put("v", value);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a JSONException the partly filled message is returned rather than null, so callers always
     * get an object to inspect.
     */
    public static Message2 decode(String content) {

        Message2 message = new Message2();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // If "c" is missing or not a number, command stays 0, which applyCommand acknowledges
            // with serial 0 and then logs as unsupported.
            message.command = jsonObject.getInt("c");
            // A message without "v" keeps serial 0 and a null status.
            if (jsonObject.isNull("v")) {
                return message;
            }
            SyncStatus status = new SyncStatus();
            JSONObject value = jsonObject.getJSONObject("v");
            // A missing serial defaults to 0, which still passes the filter once for a fresh peer,
            // since stored serials start at -1.
            long serial = 0;
            if (!value.isNull("serial")) {
                serial = value.getLong("serial");
            }
            // For these three commands a missing or mistyped field throws out to the outer catch,
            // skipping the serial and status assignments below, so applyCommand sees serial 0 and
            // a null status.
            if (message.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                status.mute = value.getBoolean("mute");
            }
            if (message.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                status.camera = value.getBoolean("camera");
            }
            if (message.command == SignallingCommand.SYNC_MODE.mTag) {
                status.mode = value.getInt("mode");
            }
            if (message.command == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                // Each field is read on its own so one missing key leaves only that field null
                // while the others still apply.
                try {
                    status.mute = value.getBoolean("mute");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.camera = value.getBoolean("camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.mode = value.getInt("mode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    status.record = value.getBoolean("record");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached only after every required read succeeded.
            message.serial = serial;
            message.status = status;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Pending resends keyed by message serial; an entry leaves when every receiver acknowledges or
     * when its timer fires.
     */
    public ConcurrentHashMap<Long, RetryTask> timeoutTasks = new ConcurrentHashMap<>();
    /**
     * A plain HashMap suffices because it is read and written only from tasks running on executor.
     */
    public Map<Long, SyncStatus> statuses = new HashMap<>();
    /**
     * Guarded by the object lock in start, shutdown, send and removeStatus; it decides whether
     * work may be queued.
     */
    public boolean running= false;
    public long serial = 0;
    public Listener listener;
    /**
     * Single thread, so tasks run one at a time in submission order; this ordering is what lets
     * start's reset finish before any later send is processed.
     */
    public final ExecutorService executor;
    /**
     * Created on the worker thread by start; RetryTask instances run on this timer's own thread.
     */
    public Timer timer;

    public RtcSignalling(Listener listener) {
        this.listener = listener;
        executor = Executors.newSingleThreadExecutor(
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "nrtc_signalling");
                    }
                }
        );
    }

    /**
     * The reset is queued rather than done inline so it runs on the worker thread ahead of
     * anything send or removeStatus queue afterwards; a call while already running only logs.
     */
    public synchronized void start() {
        Trace.a("RtcSignalling", "start");
        if (!running) {
            executor.execute(() -> {
                timer = new Timer("nrtc_signalling_timer");
                timeoutTasks.clear();
                statuses.clear();
            });
            running = true;
        }
    }

    /**
     * executor.shutdown lets already queued tasks finish, so the cleanup runs after every pending
     * message; clearing running under the lock makes later send and removeStatus calls return
     * early.
     */
    public synchronized void shutdown() {
        Trace.a("RtcSignalling", "shutdown");
        if (!running) {
            Trace.a("RtcSignalling", "shutdown error, is not running！");
            return;
        }
        executor.execute(() -> {
            // Cancelling the timer discards the scheduled RetryTasks, so no resend is attempted
            // after this.
            timer.cancel();
            timeoutTasks.clear();
            statuses.clear();
            listener = null;
        });
        running = false;
        executor.shutdown();
        Trace.a("RtcSignalling", "shutdown done");
    }

    // Handles an incoming signalling message from the given peer
    public synchronized int send(String content, long receiver) {
        // The return value only reports whether the message was queued, -1 when stopped and 0
        // otherwise; decoding and applying happen later on the worker thread.
        if (!running)
            return -1;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message2 message = decode(content);

                // An ACK removes receiver from the pending resend with the matching serial;
                // anything else is acknowledged and applied.
                if (message.command == SignallingCommand.ACK.mTag) {
                    removeAckEntry(message.serial, receiver);
                } else {
                    applyCommand(message, receiver);
                }
            }
        });

        return 0;
    }

    /**
     * Forgetting a peer resets its serials to -1, so its next message with any serial of 0 or more
     * is accepted and reported as a change.
     */
    public synchronized void removeStatus(long uid) {
        if (!running)
            return;
        executor.execute(() -> statuses.remove(uid));
    }

    // send
    private void dispatch(Message2 message) {
        // Broadcasts are addressed to uid 0; otherwise the first entry of receivers is used, so a
        // non-broadcast message needs at least one receiver.
        if (listener != null)
            listener.onMessage(encode(message), message.broadcast ? 0 : message.receivers.get(0));

        // Example: timeout 300 and retry 5 means one send now, then a resend every 300 ms up to
        // five more times, six sends in all, unless every receiver acknowledges first. A resend
        // from handleTimeout re-enters here and stores a fresh RetryTask under the same serial.
        if (message.timeout > 0) {
            try {
                RetryTask timeoutTask = new RetryTask(message);
                timer.schedule(timeoutTask, timeoutTask.message.timeout);
                timeoutTasks.put(message.serial, timeoutTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * uid is boxed to Long, so receivers.remove drops that peer by value rather than by index.
     * Once the list is empty the entry is dropped, which makes the already scheduled RetryTask do
     * nothing when it fires.
     */
    private void removeAckEntry(long serial, long uid) {
        RetryTask task = timeoutTasks.get(serial);
        if (task != null) {
            task.message.receivers.remove(uid);
            if (task.message.receivers.size() == 0) {
                timeoutTasks.remove(serial);
            }
        }
    }

    /**
     * Runs on the Timer thread, so it only hands the message to the worker thread through
     * handleTimeout instead of touching the maps itself.
     */
    private class RetryTask extends TimerTask {
        public Message2 message;
        public RetryTask(Message2 message) {
            this.message = message;
        }

        @Override
        public void run() {
            handleTimeout(message);
        }
    }

    private void handleTimeout(Message2 message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Finding no entry means an ACK already cleared it; a found entry is re-dispatched
                // with one fewer retry, or given up with a log line once retry reaches 0.
                RetryTask task = timeoutTasks.remove(message.serial);
                if (task != null) {
                    if (task.message.retry > 0) {
                        task.message.retry--;
                        dispatch(message);
                    } else {
                        Trace.a("RtcSignalling", "timeout -> { c:" + message.command + ", s:" + message.serial + ", u:" + (message.broadcast ? 0 : message.receivers.get(0)) + " }");
                    }
                }
            }
        });
    }

    // Acknowledges the message, then applies it unless its serial is not newer than the stored one
    private void applyCommand(Message2 message, long uid) {
        // Every command except a key-frame request is acknowledged before its payload is checked,
        // so the sender's resends stop even when the message is rejected below; a negative serial
        // gets no ACK.
        if (message.serial >= 0 && message.command != SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            Message2 ack = new Message2();
            ack.command = SignallingCommand.ACK.mTag;
            ack.serial = message.serial;
            ack.broadcast = false;
            ack.timeout = 0;
            ack.retry = 0;
            ack.stateful = false;
            List<Long> receivers = new ArrayList<>();
            receivers.add(uid);
            ack.receivers = receivers;
            dispatch(ack);
        }

        // This catches payloads where decode gave up before assigning status.
        if (message.status == null
                && (message.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag
                || message.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag
                || message.command == SignallingCommand.SYNC_MODE.mTag
                || message.command == SignallingCommand.SYNC_ALL_STATUS.mTag)) {
            Trace.a("RtcSignalling", "missing status -> { c:" + message.command + ", s:" + message.serial + ", u:" + uid + " }");
            return;
        }

        if (message.command == SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            if (listener != null)
                listener.onKeyFrameRequested(uid);
        } else if (message.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
            SyncStatus status = statuses.get(uid);
            if (status == null) {
                status = new SyncStatus();
            }
            // Example: stored muteSerial 5 with mute true; serial 5 is dropped, serial 7 carrying
            // true is stored without a callback, and serial 8 carrying false fires
            // onAudioMuteChanged(uid, false).
            boolean filtered = false;
            long lastRecordSerial = status.muteSerial;
            if (message.serial <= lastRecordSerial) {
                filtered = true;
            }
            if (!filtered) {
                boolean hasChange = false;
                // A field never set before (serial -1) always counts as a change, so the first
                // update is reported whatever its value.
                if (lastRecordSerial < 0
                        || (lastRecordSerial >= 0 && status.mute != message.status.mute)) {
                    hasChange = true;
                }
                status.muteSerial = message.serial;
                status.mute = message.status.mute;
                // Re-putting the fetched object is harmless for a known peer and inserts the new
                // status the first time a peer is seen.
                statuses.put(uid, status);
                if (listener != null && hasChange) {
                    listener.onAudioMuteChanged(uid, status.mute);
                }
            }
        } else if (message.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
            SyncStatus status = statuses.get(uid);
            if (status == null) {
                status = new SyncStatus();
            }
            boolean filtered = false;
            long lastRecordSerial = status.cameraSerial;
            if (message.serial <= lastRecordSerial) {
                filtered = true;
            }
            if (!filtered) {
                boolean hasChange = false;
                if (lastRecordSerial < 0
                        || (lastRecordSerial >= 0 && status.camera != message.status.camera)) {
                    hasChange = true;
                }
                status.cameraSerial = message.serial;
                status.camera = message.status.camera;
                statuses.put(uid, status);
                if (listener != null && hasChange) {
                    listener.onCameraChanged(uid, status.camera);
                }
            }
        } else if (message.command == SignallingCommand.SYNC_MODE.mTag) {
            SyncStatus status = statuses.get(uid);
            if (status == null) {
                status = new SyncStatus();
            }
            boolean filtered = false;
            long lastRecordSerial = status.modeSerial;
            if (message.serial <= lastRecordSerial) {
                filtered = true;
            }
            if (!filtered) {
                boolean hasChange = false;
                if (lastRecordSerial < 0
                        || (lastRecordSerial >= 0 && !status.mode.equals(message.status.mode))) {
                    hasChange = true;
                }
                status.modeSerial = message.serial;
                status.mode = message.status.mode;
                statuses.put(uid, status);
                if (listener != null && hasChange) {
                    listener.onModeChanged(uid, status.mode);
                }
            }
        } else if (message.command == SignallingCommand.SYNC_ALL_STATUS.mTag) {
            // Every field is filtered against its own stored serial using the one message serial,
            // so a single SYNC_ALL_STATUS can update mode yet skip mute if a newer mute arrived
            // separately; null fields are left untouched.
            SyncStatus status = statuses.get(uid);
            if (status == null) {
                status = new SyncStatus();
            }
            if (message.status.mode != null) {
                if (message.serial > status.modeSerial) {
                    boolean hasChange = false;
                    long lastRecordSerial = status.modeSerial;
                    if (lastRecordSerial < 0
                            || (lastRecordSerial >= 0 && !status.mode.equals(message.status.mode))) {
                        hasChange = true;
                    }
                    status.modeSerial = message.serial;
                    status.mode = message.status.mode;

                    if (listener != null && hasChange) {
                        listener.onModeChanged(uid, status.mode);
                    }
                }
            }
            if (message.status.camera != null) {
                if (message.serial > status.cameraSerial) {
                    boolean hasChange = false;
                    long lastRecordSerial = status.cameraSerial;
                    if (lastRecordSerial < 0
                            || (lastRecordSerial >= 0 && !status.camera.equals(message.status.camera))) {
                        hasChange = true;
                    }
                    status.cameraSerial = message.serial;
                    status.camera = message.status.camera;
                    if (listener != null && hasChange) {
                        listener.onCameraChanged(uid, status.camera);
                    }
                }
            }
            if (message.status.mute != null) {
                if (message.serial > status.muteSerial) {
                    boolean hasChange = false;
                    long lastRecordSerial = status.muteSerial;
                    if (lastRecordSerial < 0
                            || (lastRecordSerial >= 0 && !status.mute.equals(message.status.mute))) {
                        hasChange = true;
                    }
                    status.muteSerial = message.serial;
                    status.mute = message.status.mute;
                    if (listener != null && hasChange) {
                        listener.onAudioMuteChanged(uid, status.mute);
                    }
                }
            }
            // Stored once at the end so a newly created status is kept even when every field was
            // filtered.
            statuses.put(uid, status);
        } else {
            // Also reached with command 0 when the incoming text could not be parsed.
            Trace.a("RtcSignalling", "unsupported command ->" + message.command);
        }
    }
}
