/*
 * Shows a file message's name and size, and copies the file to the attachment's save path on
 * request. start hands the message over through the static pending field, which onCreate reads, so
 * start must run first. download streams from a local path or a remote URL on a new thread. On
 * success or failure it returns to the UI thread to redraw the state label, which reports the file
 * as saved whenever a file exists at the save path.
 */
package com.elronor.meimei.session.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.ui.toast.ToastUtils;

/**
 * 文件下载: the name and size of a file message, and a button that keeps a copy of the file at the
 * attachment's save path.
 */
public class FileDownloadActivity extends AppCompatActivity {
    /**
     * Set by start and read in onCreate; the message is not put in the intent.
     */
    public static IMMessage pending;

    public FileAttachment attachment;
    public TextView stateLabel;

    public static void start(Context context, IMMessage message) {
        pending = message;
        Intent intent = new Intent(context, FileDownloadActivity.class);
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        // The message must carry a FileAttachment, or the cast fails.
        attachment = (FileAttachment) pending.getAttachment();
        ((TextView) findViewById(R.id.tv_file_name)).setText(attachment.getDisplayName());
        stateLabel = findViewById(R.id.tv_file_state);
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        showState();
    }

    public void showState() {
        // Saved means only that a file exists at the save path.
        boolean saved = AttachmentStore.isFileExist(attachment.getPathForSave());
        stateLabel.setText(FileUtil.formatFileSize(attachment.getSize()) + "  "
                + getString(saved ? R.string.file_transfer_state_downloaded : R.string.file_transfer_state_undownload));
    }

    /** Copies the file on a worker thread, as a remote address can't be opened on the main one. */
    public void download() {
        // A local path becomes a file: URI; without one, the attachment's URL is used.
        final String source = attachment.getPath() != null ? Uri.fromFile(new File(attachment.getPath())).toString() : attachment.getUrl();
        new Thread(() -> {
            // file: URIs open as a local file, anything else through URL.openStream;
            // try-with-resources closes both streams, on failure too.
            try (InputStream in = source.startsWith("file:") ? new FileInputStream(Uri.parse(source).getPath()) : new URL(source).openStream();
                 OutputStream out = new FileOutputStream(attachment.getPathForSave())) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // The toast is posted to the UI thread because this code runs on the worker
                // thread.
                runOnUiThread(() -> ToastUtils.showToast(getString(R.string.file_transfer_state_undownload)));
            }
            // Runs after success or failure, so the label shows whatever file now exists.
            runOnUiThread(this::showState);
        }).start();
    }
}
