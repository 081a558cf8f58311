package com.sina.client.ui;

import com.sina.client.model.Sina_News;

/**
 * listview 中的标签 用来保存控件的
 */
public class Sina_Tag {
	/**
	 * The news item for this row; package-private, so only this package reads it.
	 */
	Sina_News news;
}
