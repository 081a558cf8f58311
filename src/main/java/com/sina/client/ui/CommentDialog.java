/*
 * A Dialog subclass adding nothing beyond the single-context constructor.
 */
package com.sina.client.ui;

import android.app.Dialog;
import android.content.Context;

public class CommentDialog extends Dialog{
	
	public  CommentDialog(Context context) {
		super(context);
	}
}
