/*
 * Parcelable creator that restores the tab strip's saved state from a parcel and allocates arrays
 * of it. The second constructor argument is always null.
 */
package app.ui.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.elronor.meimei.common.ui.viewpager.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
