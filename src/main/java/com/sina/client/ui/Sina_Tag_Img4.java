/*
 * Like the three-image holder, but with a fourth image view alongside the title, comment and count
 * text views.
 */
package com.sina.client.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class Sina_Tag_Img4 extends Sina_Tag {
	public TextView title;
	public TextView comment;
	public TextView num;
	public ImageView img1;
	public ImageView img2;
	public ImageView img3;
	public ImageView img4;
}
