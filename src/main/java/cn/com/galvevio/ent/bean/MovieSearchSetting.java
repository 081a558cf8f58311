/*
 * Serializable set of movie search filters: a time range and a set of cinemas in a city, each with
 * a flag saying whether it is switched on. Both flags start true and all strings start null. The
 * fields are public and also exposed through getters and setters.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

public class MovieSearchSetting implements Serializable {

	/**
	 * Enables the startTime/endTime range; defaults to on.
	 */
	public boolean isTimeOpened = true;
	public String startTime;// 开始时间
	public String endTime;// 结束时间
	/**
	 * Enables the cinema and city filter; defaults to on.
	 */
	public boolean isNearbyOpened = true;
	public String cinemaIds;// 影院ID
	public String cityId;// 城市ID

	public boolean isTimeOpened() {
		return isTimeOpened;
	}

	public void setTimeOpened(boolean isTimeOpened) {
		this.isTimeOpened = isTimeOpened;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isNearbyOpened() {
		return isNearbyOpened;
	}

	public void setNearbyOpened(boolean isNearbyOpened) {
		this.isNearbyOpened = isNearbyOpened;
	}

	public String getCinemaIds() {
		return cinemaIds;
	}

	public void setCinemaIds(String cinemaIds) {
		this.cinemaIds = cinemaIds;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

}
