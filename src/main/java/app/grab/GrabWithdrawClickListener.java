/*
 * Opens WithdrawDescActivity from the fragment's activity when the view it is set on is tapped.
 */
package app.grab;

import android.content.Intent;
import android.view.View;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;
import com.elronor.meimei.ui.wallet.WithdrawDescActivity;

public class GrabWithdrawClickListener implements View.OnClickListener {

    public final GrabChatFragmentGirl fragment;

    public GrabWithdrawClickListener(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent uses the fragment's activity as its context, while the fragment itself starts
        // it.
        Intent intent = new Intent(fragment.getActivity(), WithdrawDescActivity.class);
        fragment.startActivity(intent);
    }
}
