package app.location.activity;

import com.elronor.meimei.location.activity.LocationAmapActivity;

import app.location.helper.AddressQuery;

/**
 * Takes a looked-up address only if it is for the point the map still shows; a late answer for an
 * earlier point is dropped (the timeout for the current one keeps running).
 */
public class SearchResultListener implements AddressQuery.ResultListener {

    public final LocationAmapActivity activity;

    public SearchResultListener(LocationAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressResult(double latitude, double longitude, String address) {
        if (latitude != LocationAmapActivity.getLatitude(activity) || longitude != LocationAmapActivity.getLongitude(activity)) {
            return;
        }
        LocationAmapActivity.cancelTimeout(activity);
        LocationAmapActivity.setAddress(activity, address);
        LocationAmapActivity.updateAddressInfo(activity, true);
    }
}
