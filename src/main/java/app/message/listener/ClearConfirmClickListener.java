/*
 * Asks for confirmation before clearing system messages. A click opens an alert whose delete
 * button is wired to ClearMessagesClickListener and whose cancel button has no listener.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.dialog.AlertDialog;
import com.elronor.meimei.ui.message.MessageSysActivity;

public class ClearConfirmClickListener implements View.OnClickListener  {
  public final MessageSysActivity activity;

  public ClearConfirmClickListener(MessageSysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new AlertDialog(activity).builder()
        .setMsg("是否删除所有系统消息？")
        .setPositiveButton("删除", new ClearMessagesClickListener(this)).setNegativeButton("取消", null).show();
  }
}
