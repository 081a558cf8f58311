/*
 * Callback contract with a completion signal and a text message hook.
 */
package cn.com.galvevio.ent.api;

public interface ActionListener {
	void onComplete();

	void onMessage(String msg);
}
