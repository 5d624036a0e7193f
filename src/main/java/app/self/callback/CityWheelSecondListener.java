/*
 * Reacts to a city change by refilling secondWheel with the districts of the selected province and
 * city, set to position 0.
 */
package app.self.callback;

import com.elronor.meimei.ui.dialog.wheelview.WheelView;
import com.elronor.meimei.ui.self.SelfActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CityWheelSecondListener implements WheelView.OnItemSelectedListener {
    public final SelfActivity activity;
    public final WheelView firstWheel;
    public final WheelView secondWheel;

    public CityWheelSecondListener(SelfActivity act, WheelView fst, WheelView sec) {
        activity = act;
        firstWheel = fst;
        secondWheel = sec;
    }

    @Override
    public void onItemSelected(int first, String item) {
        // Here firstWheel is the province wheel: second holds the province position and first, the
        // listener's index argument, holds the city position, matching getAreaNames'
        // [province][city] order.
        int second = firstWheel.getSelectedPosition();

        String[] areas = new String[((ArrayList) ((ArrayList) SelfActivity.getAreaNames(activity).get(second)).get(first)).size()];
        for (int i = 0; i < areas.length; i++) {
            areas[i] = (String) ((ArrayList) ((ArrayList) SelfActivity.getAreaNames(activity).get(second)).get(first)).get(i);
        }
        //wv3区域的滚轮设置数据
        secondWheel.setItems(Arrays.asList(areas), 0);
    }
}
