/*
 * Commits the province, city and district chosen on the three wheels when the confirm button is
 * clicked. Each value is stored on the activity as it is read and then checked against the
 * activity's cities and areas tables. Only a consistent triple is written, joined by single
 * spaces, to the user info's city extension and to the city view, and only then does the dialog
 * close.
 */
package app.login.info;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.login.LoginInfoActivity;

import app.util.JsonUtil;

public class RegionConfirmListener implements View.OnClickListener {
    private final LoginInfoActivity activity;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final Dialog dialog;

    public RegionConfirmListener(LoginInfoActivity loginInfoActivity, WheelView wheelView, WheelView wheelView2, WheelView wheelView3, Dialog dialog) {
        this.activity = loginInfoActivity;
        this.provinceWheel = wheelView;
        this.cityWheel = wheelView2;
        this.districtWheel = wheelView3;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Province and city are stored before the check, so an early return leaves them updated
        // while the area and the city text keep their old values.
        LoginInfoActivity.setProvince(activity, this.provinceWheel.getSelectedItem());
        LoginInfoActivity.setCity(activity, this.cityWheel.getSelectedItem());
        // Ignore the click while the wheels still show a stale combination
        if (!LoginInfoActivity.getCities(activity).get(this.provinceWheel.getSelectedPosition()).contains(LoginInfoActivity.getCity(activity))) {
            return;
        }
        LoginInfoActivity.setArea(activity, this.districtWheel.getSelectedItem());
        if (!LoginInfoActivity.getAreas(activity).get(this.provinceWheel.getSelectedPosition()).get(this.cityWheel.getSelectedPosition()).contains(LoginInfoActivity.getArea(activity))) {
            return;
        }
        // For example, province A, city B and district C give the text "A B C".
        JsonUtil.putValue(LoginInfoActivity.getUserInfo(activity).getExtension(), "city", LoginInfoActivity.getProvince(activity) + " " + LoginInfoActivity.getCity(activity) + " " + LoginInfoActivity.getArea(activity));
        LoginInfoActivity.getCityView(activity).setText(LoginInfoActivity.getProvince(activity) + " " + LoginInfoActivity.getCity(activity) + " " + LoginInfoActivity.getArea(activity));
        dialog.dismiss();
    }
}
