/*
 * Robolectric end-to-end test of sending a file in a chat and downloading it on the other side. It
 * writes a text file to external storage and picks it through FileBrowserActivity, which was
 * started for a result. The result is fed back to the chat by hand. It then logs in as the
 * receiver, opens the file bubble, and downloads through FileDownloadActivity until its state
 * label reports completion.
 */
package com.elronor.meimei.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.elronor.meimei.R;
import com.elronor.meimei.file.browser.FileBrowserActivity;
import com.elronor.meimei.session.activity.FileDownloadActivity;
import com.elronor.meimei.ui.message.MessageTest;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import apiserver.LocalApi;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileTest {
    /**
     * The Robolectric application, used for string resources and to read intents started outside
     * an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chosenFileIsSentAndTheReceivedOneDownloads() throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        // mkdirs makes sure the external storage directory exists in the sandbox before the write.
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "meet at eight".getBytes());
        // Logs in as 10008 and opens a chat with 10001, so 10008 is the sender.
        MessageTest.im("10008");
        P2PMessageActivity chat = MessageTest.openChat("10001");
        MessageTest.click(chat.getWindow().getDecorView(), app.getString(R.string.input_panel_file));
        // Tapping the file entry starts the browser for a result; the shadow keeps that intent so
        // it can be replayed.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The browser is built from the recorded intent so it gets the extras the chat sent.
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, pick.intent).setup().get();
        int row = 0;
        while (!"notes.txt".equals(FileBrowserActivity.getFileItems(browser).get(row).getName())) row++;
        ListView list = browser.findViewById(R.id.file_list);
        // The item click makes the browser set its result code and intent, which are read next.
        list.performItemClick(list, row, row);
        // Robolectric does not route results between separately built activities, so the browser's
        // result is delivered to the chat explicitly.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        List<IMMessage> sent = MessageTest.history("10001");
        // The newest entry of the history is the last one, and it must be a file message.
        assertEquals(MsgTypeEnum.file, sent.get(sent.size() - 1).getMsgType());

        // the other side taps the file and downloads it
        MessageTest.im("10001");
        // Logs in as 10001 and finds the text view showing the file name in the chat with 10008.
        View bubble = MessageTest.find(MessageTest.openChat("10008").getWindow().getDecorView(), "notes.txt");
        while (!bubble.hasOnClickListeners()) bubble = (View) bubble.getParent();
        bubble.performClick();
        // The bubble starts the download screen through the application, so its intent is taken
        // from the application's shadow.
        FileDownloadActivity download = Robolectric.buildActivity(FileDownloadActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        download.findViewById(R.id.btn_download).performClick();
        String done = app.getString(R.string.file_transfer_state_downloaded);
        // Settles API work up to 200 times and stops early once the label ends with the
        // downloaded-state text. The assertion below catches a timeout.
        for (int i = 0; i < 200 && !download.stateLabel.getText().toString().endsWith(done); i++) LocalApi.settle();
        // getPathForSave gives where the attachment was written, so its bytes can be compared with
        // what was sent.
        File saved = new File(download.attachment.getPathForSave());
        assertEquals("meet at eight", new String(Files.readAllBytes(saved.toPath())));
        assertTrue(download.stateLabel.getText().toString().endsWith(done));
    }
}
