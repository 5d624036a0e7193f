package com.elronor.meimei.ui.dialog.bean;

import java.util.List;

/**
 * A city of assets/province.json: its name and its districts.
 */
public class CityBean {
    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }
}
