/*
 * Body of the background thread started by LoginHandler. It runs the activity's city data load off
 * the main thread.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class ThreadRunnable implements Runnable{
  public final LoginHandler handler;

  public ThreadRunnable(LoginHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    LoginInfoActivity.runLoadCityData(handler.activity);
  }
}
