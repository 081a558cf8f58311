/*
 * Serializable cinema record with public fields only: ids, names, bus line, address, description,
 * coordinates as doubles, a distance and its list of Film entries.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 影院; filmList is filled only by the nearby search.
 */
public class Cinema implements Serializable {
	public String id;
	public String name;
	public String fullName;
	public String iaskId;
	public String busLine;
	public String address;
	public String description;
	public double latitude;
	public double longitude;
	public double distance;
	public List<Film> filmList;
}
