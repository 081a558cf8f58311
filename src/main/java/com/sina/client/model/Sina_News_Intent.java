/*
 * Copies a Sina_News object into Intent extras and rebuilds a new Sina_News from them, so one news
 * item can be handed from one component to another. writeIntent and getSina_News go through the
 * same private key constants, so each field survives the round trip only while both methods use
 * the same constant for it. A field that was never written comes back as null for strings and as
 * false for the two boolean flags.
 */
package com.sina.client.model;

import android.content.Intent;

public class Sina_News_Intent {
	private final static String KEY_BINDER_TITLE = "binder_title";
	private final static String KEY_BINDER_IMG1 = "binder_img1";
	private final static String KEY_BINDER_IMG2= "binder_img2";
	private final static String KEY_BINDER_IMG3 = "binder_img3";
	private final static String KEY_BINDER_IMG4 = "binder_img4";
	private final static String KEY_BINDER_URL = "img34init";
	private final static String KEY_ISIMG = "isImageGroup";
	private final static String KEY_ISZHUANLAN = "isZhuanlan";
	private final static String KEY_SHOW = "show";
	private final static String KEY_SLIDESSID = "slidesSid";
	private final static String KEY_SLIDEID = "slidesId";
	private final static String KEY_NEWSID = "newsID";
	private final static String KEY_COMMENTID = "commentID";
	private final static String KEY_CHANNEL = "channel";
	private final static String KEY_GROUP = "group";
	private final static String KEY_PUBLIC_TIME = "time";
	private final static String KEY_NEWS_URL = "new_url";
	
	/**
	 * Builds a new Sina_News from the intent's extras. If the intent was not filled by
	 * writeIntent, every string field ends up null and isZhuanlan and isImageGroup end up false,
	 * because those are the defaults passed or returned for absent extras.
	 */
	public final static Sina_News getSina_News(Intent intent){
		Sina_News news = new Sina_News();
		news.setBinder_title(intent.getStringExtra(KEY_BINDER_TITLE));
		news.setBinder_img1(intent.getStringExtra(KEY_BINDER_IMG1));
		news.setBinder_img2(intent.getStringExtra(KEY_BINDER_IMG2));
		news.setBinder_img3(intent.getStringExtra(KEY_BINDER_IMG3));
		news.setBinder_img4(intent.getStringExtra(KEY_BINDER_IMG4));
		news.setBinder_url(intent.getStringExtra(KEY_BINDER_URL));
		news.setZhuanlan(intent.getBooleanExtra(KEY_ISZHUANLAN, false));
		news.setImageGroup(intent.getBooleanExtra(KEY_ISIMG, false));
		news.setShow(intent.getStringExtra(KEY_SHOW));
		news.setSlidesSid(intent.getStringExtra(KEY_SLIDESSID));
		news.setSlidesId(intent.getStringExtra(KEY_SLIDEID));
		news.setNewsID(intent.getStringExtra(KEY_NEWSID));
		news.setCommentID(intent.getStringExtra(KEY_COMMENTID));
		news.setChannel(intent.getStringExtra(KEY_CHANNEL));
		news.setGroup(intent.getStringExtra(KEY_GROUP));
		news.setBinder_time(intent.getStringExtra(KEY_PUBLIC_TIME));
		news.setNews_url_(intent.getStringExtra(KEY_NEWS_URL));
		
		return news;
	}
	
	/**
	 * Writes every field under the key that getSina_News reads, and replaces any extra already
	 * stored under that key. The two flags are read straight from the package-visible fields
	 * rather than through getters. news must not be null.
	 */
	public final static void writeIntent(Intent intent,Sina_News news){
		intent.putExtra(KEY_BINDER_TITLE, news.getBinder_title());
		intent.putExtra(KEY_BINDER_IMG1, news.getBinder_img1());
		intent.putExtra(KEY_BINDER_IMG2, news.getBinder_img2());
		intent.putExtra(KEY_BINDER_IMG3, news.getBinder_img3());
		intent.putExtra(KEY_BINDER_IMG4, news.getBinder_img4());
		intent.putExtra(KEY_ISZHUANLAN, news.isZhuanlan);
		intent.putExtra(KEY_ISIMG, news.isImageGroup);
		intent.putExtra(KEY_BINDER_URL, news.getBinder_url());
		intent.putExtra(KEY_SHOW, news.getShow());
		intent.putExtra(KEY_SLIDESSID, news.getSlidesSid());
		intent.putExtra(KEY_SLIDEID, news.getSlidesId());
		intent.putExtra(KEY_NEWSID, news.getNewsID());
		intent.putExtra(KEY_COMMENTID, news.getCommentID());
		intent.putExtra(KEY_CHANNEL, news.getChannel());
		intent.putExtra(KEY_GROUP, news.getGroup());
		intent.putExtra(KEY_PUBLIC_TIME, news.getBinder_time());
		intent.putExtra(KEY_NEWS_URL, news.getNews_url_());
		// Debug trace to standard output of the show value and the comment ID, printed after all
		// extras are written.
		System.out.println("Sina_News_Intent.writeIntent()-->" + news.show + ";" + news.getCommentID());
	}
}
