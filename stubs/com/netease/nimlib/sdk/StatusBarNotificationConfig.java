// Stands in for the IM SDK's status-bar notification settings.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent;
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
}
