package com.elronor.meimei.ui.customview;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * An empty fragment; its host hears of interactions through OnFragmentInteractionListener.
 */
public class BlankFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
