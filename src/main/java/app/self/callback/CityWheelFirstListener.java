/*
 * Reacts to a province change. It refills firstWheel with that province's city names and
 * secondWheel with the districts of the province's first city, setting both wheels to position 0.
 */
package app.self.callback;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CityWheelFirstListener implements WheelView.OnItemSelectedListener {
    public final SelfActivity activity;
    public final WheelView firstWheel;
    public final WheelView secondWheel;

    public CityWheelFirstListener(SelfActivity act, WheelView fst, WheelView sec) {
        activity = act;
        firstWheel = fst;
        secondWheel = sec;
    }

    @Override
    public void onItemSelected(int index, String item) {
        // The raw ArrayList from getCityNames(index) is copied element by element into a String
        // array, casting each element to String.
        String[] citys = new String[((ArrayList) SelfActivity.getCityNames(activity).get(index)).size()];
        for (int i = 0; i < citys.length; i++) {
            citys[i] = (String) ((ArrayList) SelfActivity.getCityNames(activity).get(index)).get(i);
        }
        //wv2城市的滚轮设置数据
        firstWheel.setItems(Arrays.asList(citys), 0);
        // City index 0 matches the city wheel that was just set to its first entry; a province
        // with no cities makes get(0) throw.
        String[] areas = new String[((ArrayList) ((ArrayList) SelfActivity.getAreaNames(activity).get(index)).get(0)).size()];
        for (int i = 0; i < areas.length; i++) {
            areas[i] = (String) ((ArrayList) ((ArrayList) SelfActivity.getAreaNames(activity).get(index)).get(0)).get(i);
        }
        //wv3区域的滚轮设置数据
        secondWheel.setItems(Arrays.asList(areas), 0);
    }
}
