/*
 * Handles messages posted to the login info activity's handler. A message with what equal to 1
 * starts a background thread that loads city data.
 */
package app.login.info;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class LoginHandler extends Handler{
  public final LoginInfoActivity activity;
  public LoginHandler(LoginInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      // Checking the pending thread keeps repeated messages from starting a second loader while
      // one is stored on the activity.
      if (LoginInfoActivity.getPendingThread(activity) == null) {
        LoginInfoActivity.setPendingThread(activity, new Thread(new ThreadRunnable(this)));
        LoginInfoActivity.getPendingThread(activity).start();
      }
    }
  }
}
