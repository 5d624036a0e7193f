// Stands in for the IM UI kit's own location action: asks the app's location provider for a place and sends it to the open session.
package com.netease.nim.uikit.business.session.actions;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nimlib.sdk.msg.MessageBuilder;

public class LocationAction extends BaseAction {
    public LocationAction() {
        super(0, 0);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick() {
        NimUIKit.getLocationProvider().requestLocation(getActivity(), new LocationProvider.Callback() {
            @Override
            public void onSuccess(double longitude, double latitude, String address) {
                sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address));
            }
        });
    }
}
