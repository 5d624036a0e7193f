package app.location.activity;

import com.elronor.meimei.R;
import com.elronor.meimei.location.activity.LocationAmapActivity;

/**
 * The address lookup gave no answer in time: the point is kept with the "unknown address" text,
 * so it can still be sent.
 */
public class TimeoutTask implements Runnable {

    public final LocationAmapActivity activity;

    public TimeoutTask(LocationAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationAmapActivity.setAddress(activity, activity.getString(R.string.location_address_unkown));
        LocationAmapActivity.updateAddressInfo(activity, true);
    }
}
