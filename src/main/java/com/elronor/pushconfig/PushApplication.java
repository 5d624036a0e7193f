/*
 * Application subclass whose onCreate only calls the platform default.
 */
package com.elronor.pushconfig;

import android.app.Application;

public class PushApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
