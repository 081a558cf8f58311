/*
 * Holds app-wide constants and the shared DisplayImageOptions used when images are shown through
 * the image loader. Every options object caches in memory and on disc, applies Exif orientation,
 * stretches images to the exact target size and decodes as RGB_565. RGB_565 uses two bytes per
 * pixel, against four for ARGB_8888. The two user-avatar options set only a loading placeholder.
 * The other options also show their placeholder for an empty URI or a failed load, and they differ
 * mainly in which drawable they use.
 */
package com.sina.client.comment;

import android.graphics.Bitmap;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CommentConfig {

	public static final String VERSION = "2.0.0.0";

	// 启动页白白显示时间
	public static final int SP_PASS_TIME = 2600;
	/**
	 * Separator for subscription lists: splitting DEF_SUBSCRIBE_PRE on it yields seven names, so a
	 * name containing ";;" would be cut in two.
	 */
	public static final String DEF_SUB_SPLIT = ";;";
	public static final String DEF_XWDY_SPLIT = "--";
	public static final String DEF_SUBSCRIBE_PRE = "今日头条;;滚动资讯;;美图大赏;;最韩流;;有奖活动;;水煮娱;;毒舌美少女";
	/**
	 * Unlike the final constants around it, this flag is public and mutable, and starts as false.
	 */
	public static boolean init = false;
	public static final float FRAME_LEFT_WIDTH = 0.8f;
	public static final float FRAME_RIGHT_WIDTH = 0.8f;
	/**
	 * 640 by 336 is an aspect ratio of about 1.9 to 1, so a view 320 pixels wide keeps that ratio
	 * at a height of 168.
	 */
	public static final int PIC_HEAD_LINE_WIDTH = 640;
	public static final int PIC_HEAD_LINE_HEIGHT = 336;
	/** 用户头像配置 **/
	public static DisplayImageOptions options_face = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
			.showImageOnLoading(R.drawable.news_top_img_def).showImageForEmptyUri(R.drawable.news_top_img_def).showImageOnFail(R.drawable.news_top_img_def).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 列表小图配置 本地简版 **/
	public static DisplayImageOptions main_small_img = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.news_list_img_defl).showImageForEmptyUri(R.drawable.news_list_img_defl).showImageOnFail(R.drawable.news_list_img_defl).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 列表小图配置 本地带框 **/
	public static DisplayImageOptions main_img_dk = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.feed_cell_bg_default_super).showImageForEmptyUri(R.drawable.feed_cell_bg_default_super).showImageOnFail(R.drawable.feed_cell_bg_default_super)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();

	
	/** 首页推荐列表图配置 本地简版 **/
	public static DisplayImageOptions main_img_rwz = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cell_photo_default_big).showImageForEmptyUri(R.drawable.cell_photo_default_big).showImageOnFail(R.drawable.cell_photo_default_big)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/** 首页头条图片配置 本地简版 **/
	public static DisplayImageOptions main_big_img = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.feed_cell_photo_default_big).showImageForEmptyUri(R.drawable.feed_cell_photo_default_big).showImageOnFail(R.drawable.feed_cell_photo_default_big)
			.considerExifParams(true).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/** 列表用户头像 本地简版 **/
	public static DisplayImageOptions main_right_user_av = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_user_av).considerExifParams(true).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/** 列表用户头像 本地简版 **/
	public static DisplayImageOptions main_comment_user_av = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.comment_cell_icon_default_small)
			.considerExifParams(true).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

}
