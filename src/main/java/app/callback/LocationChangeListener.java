/*
 * Receives location updates from the AMap client. It saves latitude and longitude as strings in
 * preferences and sends them to the server through the navigation screen.
 */
package app.callback;

import android.util.Log;

import app.core.state.PreferenceHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.elronor.meimei.ui.NavigationActivity;

public class LocationChangeListener implements AMapLocationListener {
    public final NavigationActivity activity;

    public LocationChangeListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null update is ignored. Error code 0 means a valid fix; any other code is only logged
        // with its code and error info.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                double locationtype = amapLocation.getLocationType();

                double locationLatitude = amapLocation.getLatitude();
                double locationLongitude = amapLocation.getLongitude();

                Log.e(NavigationActivity.getTag(), "locationType:" + locationtype + ",latitude:" + locationLatitude);

                // The coordinates are stored by string concatenation, so 30.5 becomes "30.5", and
                // readers must parse them back to numbers.
                PreferenceHelper.getInstance(activity).putString("longitude", "" + locationLongitude);
                PreferenceHelper.getInstance(activity).putString("latitude", "" + locationLatitude);


                // The upload runs on every valid update, after both preference values have been
                // written.
                NavigationActivity.uploadLocation(activity, locationLatitude, locationLongitude);
            } else {
                Log.e(NavigationActivity.getTag(), "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
