/*
 * Opens a file browser from the input panel and sends the picked file as a file message. The
 * result comes back through onActivityResult, with the path in EXTRA_DATA_PATH.
 */
package com.elronor.meimei.session.action;

import android.content.Intent;

import com.elronor.meimei.R;
import com.elronor.meimei.file.browser.FileBrowserActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class FileAction extends com.netease.nim.uikit.business.session.actions.BaseAction {
    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            String filePath = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(filePath);
            // The file's own name is the display name, and the account and session type come from
            // the current container.
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
