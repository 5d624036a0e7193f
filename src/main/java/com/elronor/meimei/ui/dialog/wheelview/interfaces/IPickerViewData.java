package com.elronor.meimei.ui.dialog.wheelview.interfaces;

/**
 * 滚轮的Item实现接口
 */
public interface IPickerViewData {
    /**
     * 获取条目文字的方法
     * @return  条目文字
     */
    String getPickerViewText();
}
