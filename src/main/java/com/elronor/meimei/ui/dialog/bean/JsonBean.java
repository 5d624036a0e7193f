/*
 * Holds one province's name and its cities as read from the province data. As an IPickerViewData
 * it gives its name as the text a picker shows.
 */
package com.elronor.meimei.ui.dialog.bean;

import com.elronor.meimei.ui.dialog.wheelview.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json: its name and its cities.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
