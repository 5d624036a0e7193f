/*
 * Refills both lower wheels when a province is picked. The city wheel gets that province's cities
 * and the district wheel gets the districts of its first city, each with the selection reset to
 * index 0.
 */
package app.login.info;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.login.LoginInfoActivity;

import java.util.Arrays;

public class ProvinceSelectedListener implements WheelView.OnItemSelectedListener {
    private final LoginInfoActivity activity;
    private final WheelView cityWheel;
    private final WheelView districtWheel;

    public ProvinceSelectedListener(LoginInfoActivity loginInfoActivity, WheelView wheelView, WheelView wheelView2) {
        this.activity = loginInfoActivity;
        this.cityWheel = wheelView;
        this.districtWheel = wheelView2;
    }

    @Override
    public void onItemSelected(int i, String str) {
        String[] cityItems = new String[LoginInfoActivity.getCities(activity).get(i).size()];
        for (int i2 = 0; i2 < cityItems.length; i2++) {
            cityItems[i2] = LoginInfoActivity.getCities(activity).get(i).get(i2);
        }
        cityWheel.setItems(Arrays.asList(cityItems), 0);
        // District lists come from areas[province][0], which matches the city wheel's reset to
        // position 0; for example, province 4 shows cities[4] and areas[4][0]. A province with no
        // cities throws here.
        String[] districtItems = new String[LoginInfoActivity.getAreas(activity).get(i).get(0).size()];
        for (int i3 = 0; i3 < districtItems.length; i3++) {
            districtItems[i3] = LoginInfoActivity.getAreas(activity).get(i).get(0).get(i3);
        }
        districtWheel.setItems(Arrays.asList(districtItems), 0);
    }
}
