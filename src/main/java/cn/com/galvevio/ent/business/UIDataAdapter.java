/*
 * Each implementation turns one raw response string into a UIData.
 */
package cn.com.galvevio.ent.business;

public interface UIDataAdapter {
	public UIData parseRawDataToUIData(String origString);
}
