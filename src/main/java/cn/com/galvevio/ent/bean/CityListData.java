/*
 * Serializable wrapper holding a list of City rows in gropList, with a plain getter and setter;
 * the list starts null.
 */
package cn.com.galvevio.ent.bean;

import cn.com.galvevio.ent.db.model.City;
import java.io.Serializable;
import java.util.List;

/**
 * 城市列表.
 */
public class CityListData implements Serializable {
	public List<City> gropList;

	public List<City> getGropList() {
		return gropList;
	}

	public void setGropList(List<City> gropList) {
		this.gropList = gropList;
	}
}
