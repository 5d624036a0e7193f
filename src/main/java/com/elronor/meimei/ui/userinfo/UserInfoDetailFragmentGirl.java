/*
 * Supplies a view for a profile detail page by inflating the girl detail layout, with no further
 * setup.
 */
package com.elronor.meimei.ui.userinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elronor.meimei.R;

public class UserInfoDetailFragmentGirl extends Fragment {
	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.fragment_user_info_detail_girl, container, false);

		return root;
	}
}
