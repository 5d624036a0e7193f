/*
 * Receives selection changes from the age wheel and only logs the index and item. The chosen age
 * is read from the wheel when the confirm button is clicked.
 */
package app.login.info;

import android.util.Log;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.login.LoginInfoActivity;

public class AgeWheelListener implements WheelView.OnItemSelectedListener{
  public final LoginInfoActivity activity;

  public AgeWheelListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int selectedIndex, String item) {
    Log.d("cdy", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
  }
}
