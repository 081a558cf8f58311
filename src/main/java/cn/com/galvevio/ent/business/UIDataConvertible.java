/*
 * Pairs a settable UIDataAdapter with a getter for the UIData.
 */
package cn.com.galvevio.ent.business;

public interface UIDataConvertible {
	public UIData getUIData();

	public void setUIDataAdapter(UIDataAdapter uiAdapter);
}
