/*
 * Renders a file message in the chat list by showing an icon and the display name from its
 * attachment, then one of three states: the formatted size alone, the size plus a downloaded or
 * not-downloaded note, or a transfer progress bar. inflateContentView must run before
 * bindContentView, because binding uses the views it looks up. bindContentView stores the
 * attachment in msgAttachment, which the private helpers read. Tapping the item opens the download
 * screen for the message.
 */
package com.elronor.meimei.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.session.activity.FileDownloadActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

import app.file.icon.FileIcons;

public class MsgViewHolderFile extends MsgViewHolderBase {

    /**
     * Reassigned from the current message on every bind, so the private display helpers are only
     * valid after bindContentView has set it.
     */
    public FileAttachment msgAttachment;
    public ImageView fileIcon;
    public TextView fileNameLabel;
    public TextView fileStatusLabel;
    public ProgressBar progressBar;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void initDisplay() {
        // The icon is picked from the display name, not from the file's contents, and the same
        // name is shown as the label.
        int fileIconResId = FileIcons.getFileIcon(msgAttachment.getDisplayName());
        fileIcon.setImageResource(fileIconResId);
        fileNameLabel.setText(msgAttachment.getDisplayName());
    }

    /**
     * Used when the attachment already has a local path: shows only the size text and hides the
     * progress bar, with no download wording.
     */
    private void loadImageView() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String sizeString = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText(sizeString + "");

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the size text, two spaces, then the downloaded or not-downloaded string, depending on
     * whether a file exists at the attachment's save path.
     */
    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(msgAttachment.getSize())).append("  ");
        if (AttachmentStore.isFileExist(msgAttachment.getPathForSave())) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }

        fileStatusLabel.setText(sb.toString());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void inflateContentView() {
        fileIcon = view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = view.findViewById(R.id.message_item_file_status_label);
        progressBar = view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void bindContentView() {
        // The cast assumes this holder is only bound to messages whose attachment is a
        // FileAttachment.
        msgAttachment = (FileAttachment) message.getAttachment();
        final String path = msgAttachment.getPath();

        initDisplay();

        // check view by status
        if (!TextUtils.isEmpty(path)) {
            loadImageView();
        } else {
            // Reached only when there is no local path; the attach status then picks the view, and
            // def, fail and transferred all show the same size-plus-state label.
            AttachStatusEnum status = message.getAttachStatus();

            switch (status) {
                case def:
                case fail:
                    updateFileStatusLabel();
                    break;
                case transferring:
                    fileStatusLabel.setVisibility(View.GONE);

                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter's progress is scaled by 100 and truncated to an int, e.g. 0.456
                    // becomes 45.
                    int progress = (int) (100 * getMsgAdapter().getProgress(message));
                    progressBar.setProgress(progress);
                    break;
                case transferred:
                    updateFileStatusLabel();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    @Override
    public void onItemClick() {
        // Every tap opens the download activity, whatever the transfer state.
        FileDownloadActivity.start(context, message);
    }
}
