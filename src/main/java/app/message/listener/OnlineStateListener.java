/*
 * Rebinds the whole conversation list whenever the online state of any observed account changes.
 * Every row is redrawn, not only those for the changed accounts.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

import java.util.Set;

public class OnlineStateListener implements OnlineStateChangeObserver {
  public final MessageMainFragment fragment;

  public OnlineStateListener(MessageMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onlineStateChange(Set<String> accounts) {
    MessageMainFragment.getContactAdapter(fragment).notifyDataSetChanged();
  }
}
