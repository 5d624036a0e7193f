package com.elronor.meimei.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the app's own fragments that build their views in onCreateView.
 */
public class BaseFragment extends Fragment {
}
