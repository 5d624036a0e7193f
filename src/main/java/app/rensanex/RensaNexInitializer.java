/*
 * Registers this package's event listener, log adapter and user info provider with RTSKit. initAll
 * registers all three, and each init method can also be called on its own.
 */
package app.rensanex;

import com.netease.nim.rtskit.RTSKit;

/**
 * RTSKit 接口实现的初始化
 */
public class RensaNexInitializer {

    /**
     * 初始化所有接口实现
     */
    public static void initAll() {
        initEventListener();
        initLogUtil();
        initUserInfoProvider();
    }

    public static void initLogUtil() {
        RTSKit.setiLogUtil(new RtsLogAdapter());
    }

    public static void initEventListener() {
        RTSKit.setRTSEventListener(new RtsSessionListener());
    }

    public static void initUserInfoProvider() {
        RTSKit.setUserInfoProvider(new RtsUserInfoProvider());
    }
}
