// Stands in for the IM SDK's request round trip: the work runs later on the main thread, as a reply from
// the server would, and its outcome goes to the callback there.
package com.netease.nimlib.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class Call<T> implements AbortableFuture<T> {
    public interface Task<T> {
        T run() throws Exception;
    }

    /** A refusal from the server, with its result code. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private boolean aborted;
    private T result;
    private int code;
    private Throwable error;

    public Call(final Task<T> task) {
        post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                try {
                    result = task.run();
                    code = ResponseCode.RES_SUCCESS;
                } catch (Failure failure) {
                    code = failure.code;
                } catch (Exception e) {
                    error = e;
                }
                done = true;
                deliver();
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }
    }

    @Override
    public boolean abort() {
        if (done) {
            return false;
        }
        aborted = true;
        return true;
    }

    private void deliver() {
        if (callback == null || delivered) {
            return;
        }
        delivered = true;
        if (error != null) {
            callback.onException(error);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
