/*
 * Logs each price wheel selection under the tag "cdy" and changes no state. The price is read from
 * the wheel only on confirm.
 */
package app.request;

import android.util.Log;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;

public class RequestItemSelectListener implements WheelView.OnItemSelectedListener {


    public final RequestChatFragmentBoy fragment;

    public RequestItemSelectListener(RequestChatFragmentBoy fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onItemSelected(int selectedIndex, String item) {
        Log.d("cdy", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
    }
}
