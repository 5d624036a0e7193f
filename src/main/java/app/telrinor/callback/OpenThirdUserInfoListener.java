/*
 * On click, opens UserInfoActivity from the fragment's context for the accid of entry 2 in the
 * fragment's account list; the list needs at least three entries.
 */
package app.telrinor.callback;

import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class OpenThirdUserInfoListener implements View.OnClickListener {
    public final TelriNorListCallback source;

    public OpenThirdUserInfoListener(TelriNorListCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(source.fragment.getContext(), TelriNorFragment.getAccountList(source.fragment).get(2).getAsJsonObject().get("accid").getAsString(), true);
    }
}
