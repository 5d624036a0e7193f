/*
 * On click, opens UserInfoActivity for the accid of entry 1 in the fragment's account list,
 * reached through the held TelriNorListCallback; the list needs at least two entries.
 */
package app.telrinor.callback;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class OpenSecondUserInfoListener implements View.OnClickListener {
    public final TelriNorListCallback source;

    public OpenSecondUserInfoListener(TelriNorListCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(source.fragment.getActivity(), TelriNorFragment.getAccountList(source.fragment).get(1).getAsJsonObject().get("accid").getAsString(), true);
    }
}
