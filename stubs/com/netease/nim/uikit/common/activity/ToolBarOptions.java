// Stands in for the IM UI kit's toolbar settings read by an activity's setToolBar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** Title string resource; 0 for none. */
    public int titleId = 0;
    /** Title text; used when titleId is 0. */
    public String titleString;
    /** Navigation (back) icon resource; 0 keeps the toolbar's own. */
    public int navigateId = 0;
    public boolean isNeedNavigate = true;
}
