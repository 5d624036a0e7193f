/*
 * Confirm button of the three-wheel province, city and district picker. It checks that the
 * selected city belongs to the selected province's list and the district to the selected city's
 * list. Only then does it store "province city district" under "city" in the user info extension,
 * show the same text in the city view and dismiss the dialog.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfActivity;

import app.util.JsonUtil;

import java.util.ArrayList;

public class CityPickerConfirmClick implements View.OnClickListener {
    public final SelfActivity activity;
    public final WheelView provinceWheel;
    public final WheelView cityWheel;
    public final WheelView districtWheel;
    public final Dialog dialog;

    public CityPickerConfirmClick(SelfActivity act, WheelView p, WheelView c, WheelView d, Dialog dd) {
        activity = act;
        provinceWheel = p;
        cityWheel = c;
        districtWheel = d;
        dialog = dd;
    }

    @Override
    public void onClick(View v) {
        String province = provinceWheel.getSelectedItem();
        String city = cityWheel.getSelectedItem();
        String district = districtWheel.getSelectedItem();
        /**
         * 判断串是否属于给定串、
         */
        if (!((ArrayList) SelfActivity.getCityNames(activity).get(provinceWheel.getSelectedPosition())).contains(city)) {
            return;
        }
        // getAreaNames is indexed by province position, then city position; for example [0][2]
        // holds the districts of the third city of the first province.
        if (!((ArrayList) ((ArrayList) SelfActivity.getAreaNames(activity).get(provinceWheel.getSelectedPosition())).get(cityWheel.getSelectedPosition()))
                .contains(district)) {
            return;
        }
        // The three parts are joined with single spaces, e.g. "A B C".
        JsonUtil.putValue(SelfActivity.getUserInfo(activity).getExtension(), "city", province + " " + city + " " + district);
        SelfActivity.getCityView(activity).setText(province + " " + city + " " + district);
        dialog.dismiss();
    }
}
