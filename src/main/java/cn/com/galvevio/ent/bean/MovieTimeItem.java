/*
 * Serializable record for one film showing: the film's id, name and publish date, the cinema's id
 * and name, the show date and time, an image address, md5Key and custDate. Every field is public;
 * most have a getter and a setter, while cinemaId and md5Key have setters only.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * One showing of a film at a cinema; custDate is "showDate showTime:00" once it is booked as a reminder.
 */
public class MovieTimeItem implements Serializable {
	/**
	 * filmId and cinemaId are strings, matching the string ids of Film and Cinema.
	 */
	public String filmId;
	public String filmName;
	public String publishDate;
	public String cinemaId;
	public String cinemaName;
	public String showDate;
	public String showTime;
	public String imgUrl;
	public String md5Key;
	/**
	 * custDate stays null until setCustDate is called; nothing here builds it from showDate and
	 * showTime.
	 */
	public String custDate;

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	public String getCustDate() {
		return custDate;
	}

	public void setCustDate(String custDate) {
		this.custDate = custDate;
	}
}
