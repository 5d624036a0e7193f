package com.elronor.meimei.location;

import android.content.Context;

import com.elronor.meimei.location.activity.LocationAmapActivity;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The IM kit's place picker: the map screen, which gives the picked place to the kit's callback.
 */
public class AmapLocationProvider implements LocationProvider {
    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationAmapActivity.start(context, callback);
    }
}
