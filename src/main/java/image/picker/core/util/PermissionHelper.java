package image.picker.core.util;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the activity and context the camera helper asks permissions for.
 */
public class PermissionHelper {
    public final Activity activity;
    public final Context context;

    public PermissionHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
