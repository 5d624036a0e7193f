/*
 * Positive-button action of the clear confirmation. It reaches the system message activity through
 * the confirm listener that created it and clears all system messages.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageSysActivity;

public class ClearMessagesClickListener implements View.OnClickListener {
  public final ClearConfirmClickListener handler;

  public ClearMessagesClickListener(ClearConfirmClickListener handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    MessageSysActivity.clearAllSysMessages(handler.activity);
  }
}
