// Stands in for the IM UI kit's default toolbar settings: no title, with a back button.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        titleString = "";
        isNeedNavigate = true;
    }
}
