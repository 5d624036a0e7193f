/*
 * Routes RTSKit's log calls to the NIM UI kit loggers: d, e and i pass tag and content to
 * AbsNimLog, and ui passes content to LogUtil.ui.
 */
package app.rensanex;

import com.netease.nim.rtskit.common.log.ILogUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

/**
 * Log 接口实现
 */
public final class RtsLogAdapter implements ILogUtil {

    @Override
    public void d(String tag, String content) {
        AbsNimLog.d(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        AbsNimLog.e(tag, content);
    }

    @Override
    public void i(String tag, String content) {
        AbsNimLog.i(tag, content);
    }

    @Override
    public void ui(String content) {
        LogUtil.ui(content);
    }
}
