/*
 * Holds title, comment and count text views and three image views, plus the inherited news field.
 */
package com.sina.client.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class Sina_Tag_Img3 extends Sina_Tag {
	public TextView title;
	public TextView comment;
	public TextView num;
	public ImageView img1;
	public ImageView img2;
	public ImageView img3;
}
