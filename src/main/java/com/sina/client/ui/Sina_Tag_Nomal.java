/*
 * Holds a title and a comment text view and one image view.
 */
package com.sina.client.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class Sina_Tag_Nomal extends Sina_Tag {
	public TextView title;
	public TextView comment;
	public ImageView img;
}
