/*
 * Builds and posts the notifications of an update download: progress, plain, tap-to-restart and
 * install prompt. Every post and cancel uses the notify id from the DialogBuilder configuration,
 * so each notification replaces the previous one under that id. On Android O and later the channel
 * is the configured one when set, otherwise a default low-importance channel with id appUpdate,
 * and createNotificationBuilder tags each notification with the matching id from getChannelId.
 */
package app.update.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.azhon.appupdate.service.DownloadService;

import java.io.File;

import app.update.config.UpdateConfiguration;
import app.update.manager.DialogBuilder;

public final class NotificationUtils {

    public static NotificationCompat.Builder createNotificationBuilder(Context context,
            int smallIcon, String contentTitle, String contentText) {

        // Below O the platform ignores the channel id, so an empty string is enough.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getChannelId();
        }
        // Defaults to ongoing and not auto-cancelling, suited to a progress notification; callers
        // override these where the user should be able to dismiss it.
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setWhen(System.currentTimeMillis())
                .setContentText(contentText)
                .setAutoCancel(false)
                .setOngoing(true);
    }

    public static void showUpdateNotification(Context context, int smallIcon, String contentTitle,
            String contentText) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before posting on O and later; creating one with an existing
            // id does not add a second channel.
            createNotificationChannel(notificationManager);
        }
        // Tapping this notification starts DownloadService again; FLAG_UPDATE_CURRENT reuses an
        // existing PendingIntent and replaces its extras.
        Intent intent = new Intent(context, DownloadService.class);
        PendingIntent pendingIntent =
                PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Overrides the builder defaults so this one can be swiped away and clears itself on tap.
        NotificationCompat.Builder builder = createNotificationBuilder(context, smallIcon, contentTitle, contentText).setAutoCancel(true)
                .setOngoing(false).setContentIntent(pendingIntent).setDefaults(NotificationCompat.DEFAULT_SOUND);
        notificationManager.notify(DialogBuilder.getInstance().getConfiguration().getNotifyId(), builder.build());
    }

    public static void showSimpleNotification(Context context, int smallIcon, String contentTitle,
            String contentText) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        // Keeps the builder's ongoing default, so the user cannot swipe it away; only sound is
        // added.
        NotificationCompat.Builder builder =
                createNotificationBuilder(context, smallIcon, contentTitle, contentText).setDefaults(NotificationCompat.DEFAULT_SOUND);
        notificationManager.notify(DialogBuilder.getInstance().getConfiguration().getNotifyId(), builder.build());
    }

    public static void updateNotificationProgress(Context context, int smallIcon,
            String contentTitle, String contentText, int progress, int numberOfParts) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A progress of -1 makes the bar indeterminate. No channel is created here, so on O and
        // later it depends on one created by an earlier call.
        NotificationCompat.Builder builder =
                createNotificationBuilder(context, smallIcon, contentTitle, contentText).setProgress(progress, numberOfParts,
                        progress == -1);
        notificationManager.notify(DialogBuilder.getInstance().getConfiguration().getNotifyId(), builder.build());
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void showInstallNotification(Context context, int smallIcon, String contentTitle,
            String contentText, String provider, File file) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears the progress notification before posting the install prompt under the same id.
        notificationManager.cancel(DialogBuilder.getInstance().getConfiguration().getNotifyId());

        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        installApkIntent.setAction(Intent.ACTION_VIEW);
        installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApkIntent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, provider, file);
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }

        // This MIME type routes the intent to the package installer.
        installApkIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with request code 0, so the new
        // file URI and grant take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, installApkIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification =
                createNotificationBuilder(context, smallIcon, contentTitle, contentText).setContentIntent(pendingIntent).build();
        // Set on the built notification so a tap dismisses it, even though the builder marked it
        // ongoing.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(DialogBuilder.getInstance().getConfiguration().getNotifyId(), notification);
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(DialogBuilder.getInstance().getConfiguration().getNotifyId());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(NotificationManager notificationManager) {
        UpdateConfiguration configuration = DialogBuilder.getInstance().getConfiguration();
        // A null configuration and an unset channel both lead to the default channel below.
        NotificationChannel channel = configuration != null ? configuration.getNotificationChannel() : null;
        if (null == channel) {
            // Its id must stay equal to the fallback returned by getChannelId, or notifications
            // would target a channel that was never created.
            channel = new NotificationChannel("appUpdate", "版本更新", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setShowBadge(true);
        }
        notificationManager.createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getChannelId() {
        NotificationChannel channel = DialogBuilder.getInstance().getConfiguration().getNotificationChannel();
        if (null == channel) {
            return "appUpdate";
        }
        String id = channel.getId();
        // An empty id also falls back to the default.
        return TextUtils.isEmpty(id) ? "appUpdate" : id;
    }
}
