/*
 * Refills the district wheel when a city is picked. It reads the district list from the activity's
 * nested areas table, indexed first by the province wheel's current position and then by the
 * picked city index.
 */
package app.login.info;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.login.LoginInfoActivity;

import java.util.Arrays;

public class CitySelectedListener implements WheelView.OnItemSelectedListener {
    private final LoginInfoActivity activity;
    private final WheelView provinceWheel;
    private final WheelView districtWheel;

    public CitySelectedListener(LoginInfoActivity loginInfoActivity, WheelView wheelView, WheelView wheelView2) {
        this.activity = loginInfoActivity;
        this.provinceWheel = wheelView;
        this.districtWheel = wheelView2;
    }

    @Override
    public void onItemSelected(int i, String str) {
        int selectedPosition = provinceWheel.getSelectedPosition();
        // The table is areas[province][city][district]; for example, province 2 and city 3 copy
        // every entry of areas[2][3]. An index beyond the lists throws.
        String[] districtItems = new String[LoginInfoActivity.getAreas(activity).get(selectedPosition).get(i).size()];
        for (int i2 = 0; i2 < districtItems.length; i2++) {
            districtItems[i2] = LoginInfoActivity.getAreas(activity).get(selectedPosition).get(i).get(i2);
        }
        districtWheel.setItems(Arrays.asList(districtItems), 0);
    }
}
