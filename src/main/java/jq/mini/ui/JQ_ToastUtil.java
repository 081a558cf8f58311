/*
 * Shows a short message through the application object's showText.
 */
package jq.mini.ui;

import com.sina.client.Sina_Application;

public class JQ_ToastUtil {
	public static void showToast(String title){
		Sina_Application.showText(title);
	}
}
