// Stands in for the IM whiteboard kit's log sink.
package com.netease.nim.rtskit.common.log;

public interface ILogUtil {
    void ui(String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);
}
