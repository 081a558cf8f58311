/*
 * Middle level of the province, city and district tree. The district list is stored and returned
 * by reference, not copied, so changes made through the getter show in the model.
 */
package cn.com.galvevio.ent.model.entity;

import java.util.List;

/**
 * A city of assets/province_data.xml with its districts.
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
