/*
 * Serializable coordinate pair stored as doubles that default to 0; lon has only a setter, so
 * reading it goes through the public field.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 当前位置 (latitude, longitude).
 */
public class LocationBean implements Serializable {
	public double lat;
	public double lon;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
