/*
 * Serializable city with an id and a name, both kept as text.
 */
package cn.com.galvevio.ent.db.model;

import java.io.Serializable;

/**
 * 城市 (the id and name the city list api returns).
 */
public class City implements Serializable {
	public String id;
	public String name;
}
