/*
 * On click, opens UserInfoActivity for the accid of entry 0 in the fragment's account list,
 * reached through the held TelriNorListCallback; the list needs at least one entry.
 */
package app.telrinor.callback;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class OpenFirstUserInfoListener implements View.OnClickListener {
    public final TelriNorListCallback source;

    public OpenFirstUserInfoListener(TelriNorListCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(source.fragment.getActivity(), TelriNorFragment.getAccountList(source.fragment).get(0).getAsJsonObject().get("accid").getAsString(), true);
    }
}
