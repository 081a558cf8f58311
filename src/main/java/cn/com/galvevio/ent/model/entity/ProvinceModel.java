/*
 * Top level of the tree: a name and its cities. setCityList stores the given list itself, and
 * getCityList returns it, or null until it is set.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

/**
 * A province of assets/province_data.xml with its cities.
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
