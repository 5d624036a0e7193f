/*
 * Turns a latitude and longitude into one address string. query hands the static, blocking lookUp
 * to the shared single-thread EXECUTOR, then posts the answer through a main-looper Handler.
 * ResultListener therefore runs on the main thread and gets back the coordinates it asked for.
 * LocationService also calls lookUp on the same EXECUTOR, so lookups from both classes run one at
 * a time, in the order they were submitted.
 */
package app.location.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reverse-geocodes a point with the system Geocoder off the main thread and hands the address
 * (null when none was found) back on the main thread.
 */
public class AddressQuery {

    public interface ResultListener {
        void onAddressResult(double latitude, double longitude, String address);
    }

    /**
     * Static and single-threaded, so every query, and every LocationService lookup, waits in one
     * shared queue instead of running in parallel.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Geocoder geocoder;
    public final ResultListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AddressQuery(Context context, ResultListener listener) {
        this.geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        this.listener = listener;
    }

    public void query(final double latitude, final double longitude) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The listener gets the original coordinates back, so a
                // reply can be matched to its request.
                final String address = lookUp(geocoder, latitude, longitude);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAddressResult(latitude, longitude, address);
                    }
                });
            }
        });
    }

    /**
     * Blocking lookup: the address lines of the first result joined, or null.
     */
    public static String lookUp(Geocoder geocoder, double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            if (list == null || list.isEmpty()) {
                return null;
            }
            Address a = list.get(0);
            StringBuilder sb = new StringBuilder();
            // getMaxAddressLineIndex is inclusive, hence <=. It returns -1 when there are no
            // lines, and then the loop is skipped and the feature name is used. Lines are joined
            // with no separator: "1 Main St" and "Springfield" give "1 Main StSpringfield".
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.length() == 0 ? a.getFeatureName() : sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
