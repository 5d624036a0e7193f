/*
 * Confirms the price picked in the wheel dialog for one of three price rows. The row's view id
 * selects a price type code: "1" for voice, "2" for video, "3" for message. That code is sent
 * through requestPriceUpdate, and the same selection is written into the user info's extension
 * under the matching price key. The row text is then updated and the dialog closed.
 */
package app.mine.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.util.JsonUtil;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.mine.MineFragment;

public class DialogSubmitListener implements View.OnClickListener {

    public final TextView priceView;
    public final WheelView wheelView;
    public final Dialog dialog;
    public final MineFragment fragment;

    public DialogSubmitListener(MineFragment fragment, TextView priceView, WheelView wheelView, Dialog dialog) {
        this.fragment = fragment;
        this.priceView = priceView;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //提交按钮
        if (priceView.getId() == R.id.tv_voice_desc) {
            // The selected item string is passed unchanged as the price, and the last argument is
            // true for every row.
            MineFragment.requestPriceUpdate(fragment, "1", wheelView.getSelectedItem(), true);
            JsonUtil.putValue(MineFragment.getUserInfo(fragment).getExtension(), "voice_price", wheelView.getSelectedItem());
        } else if (priceView.getId() == R.id.tv_video_desc) {
            MineFragment.requestPriceUpdate(fragment, "2", wheelView.getSelectedItem(), true);
            JsonUtil.putValue(MineFragment.getUserInfo(fragment).getExtension(), "video_price", wheelView.getSelectedItem());
        } else if (priceView.getId() == R.id.tv_message_desc) {
            MineFragment.requestPriceUpdate(fragment, "3", wheelView.getSelectedItem(), true);
            JsonUtil.putValue(MineFragment.getUserInfo(fragment).getExtension(), "message_price", wheelView.getSelectedItem());
        }
        // This runs for any priceView, even one that matches no branch. For example, a selected
        // "20" is shown as "20MM币/分钟"; the message row is priced per message ("MM币/条").
        priceView.setText(wheelView.getSelectedItem().concat(priceView.getId() == R.id.tv_message_desc ? "MM币/条" : "MM币/分钟"));
        // The dialog is dismissed on every click, including when the id matched none of the three
        // rows.
        dialog.dismiss();
    }
}
