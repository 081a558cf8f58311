/*
 * Serializable film description with over twenty public String fields and their accessors. Every
 * value is text, including length, level, publishDate and premiere, and this class parses none of
 * them. About half the fields, such as producer and stills, have only a setter, so reading them
 * goes through the public field.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 电影详情 (a film as the movie info api describes it).
 */
public class MovieItem implements Serializable {
	public String id;
	public String smallPic;
	public String intro;
	public String actors;
	/**
	 * writter, producer, reward and nameEN have setters only; read them through the fields.
	 */
	public String writter;
	public String producer;
	public String reward;
	public String nameEN;
	public String type;
	public String premiereArea;
	public String director;
	public String lang;
	/**
	 * stills is one String, not a list.
	 */
	public String stills;
	public String nameCH;
	public String nationality;
	public String area;
	/**
	 * level is stored as text, not as a number.
	 */
	public String level;
	public String clerk;
	public String company;
	/**
	 * length is a String, so comparing lengths needs parsing first: compared as text, "90" sorts
	 * after "100".
	 */
	public String length;
	public String premiere;
	public String publishDate;
	public String premiereContent;
	/**
	 * detailUrl has both a getter and a setter, as do id, smallPic, intro, actors, type, director,
	 * nameCH, level, length and publishDate.
	 */
	public String detailUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setWritter(String writter) {
		this.writter = writter;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPremiereArea(String premiereArea) {
		this.premiereArea = premiereArea;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setStills(String stills) {
		this.stills = stills;
	}

	public String getNameCH() {
		return nameCH;
	}

	public void setNameCH(String nameCH) {
		this.nameCH = nameCH;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setClerk(String clerk) {
		this.clerk = clerk;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setPremiere(String premiere) {
		this.premiere = premiere;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPremiereContent(String premiereContent) {
		this.premiereContent = premiereContent;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
