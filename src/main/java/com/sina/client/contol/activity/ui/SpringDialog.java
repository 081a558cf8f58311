/*
 * Bottom sheet dialog. After construction, the caller uses setLayout to pin the window to the
 * bottom edge and size it, defaulting to the display width and the content height.
 */
package com.sina.client.contol.activity.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A sheet that opens at the bottom of the screen (the share choices of the reading screens).
 */
public class SpringDialog extends Dialog {

	public SpringDialog(Context context, int theme) {
		// theme is a style resource id, passed on unchanged to Dialog.
		super(context, theme);
	}

	/**
	 * Places the sheet at the bottom, as wide as the display of wm. A null width or height keeps
	 * the display width and the content's own height.
	 */
	public void setLayout(WindowManager wm, Window parent, Integer width, Integer height) {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		// If width is null on a display 720 pixels wide, the sheet becomes 720 pixels wide; an
		// explicit width overrides this.
		params.width = width != null ? width : wm.getDefaultDisplay().getWidth();
		params.height = height != null ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
		// Changes to the attribute object only take effect once they are set back on the window.
		window.setAttributes(params);
	}
}
