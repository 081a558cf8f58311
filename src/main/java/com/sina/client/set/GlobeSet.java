/*
 * Names the keys and defaults for app settings held in one private preferences file. Each setting
 * has a static getter and setter that forward to the PreferenceUtil helpers this class inherits.
 * Favourites, comments, subscriptions and the res value are strings; the help, network and follow
 * flags are booleans; font size is an int. Setters return the commit result, so false means the
 * value was not saved.
 */
package com.sina.client.set;

public class GlobeSet extends PreferenceUtil {

	/**
	 * Every key below lives in this one preferences file, so renaming it leaves values already
	 * saved under the old name unread.
	 */
	private static final String PRE_NAME = "golbe_sets";

	private static final String KEY_USER_FAV = "sina_user_fav";
	private static final String KEY_USER_COMMENT = "sina_user_comment";
	private static final String KEY_USER_YULE_FLOOWS = "sina_user_floows";

	private static final String KEY_USER_RESPOR = "sina_user_res";

	private static final String KEY_USER_FONTSIZE = "sina_user_size";// 记录用户的设置的字体
	private static final String KEY_USER_HELP = "sina_user_help";// 记录用户的是否是第一次
	private static final String KEY_USER_2G3G = "sina_user_2g3g";// 记录是否3g
	private static final String KEY_SUBSCRIBE = "sina_suncribe";


	/**
	 * Created on the first getInstance call; the static settings methods below do not read it.
	 */
	private static GlobeSet mGlobeSet;

	private GlobeSet() {

	}

	public static final GlobeSet getInstance() {
		if (mGlobeSet == null) {
			mGlobeSet = new GlobeSet();
		}
		return mGlobeSet;

	}


	/**
	 * 获取左侧边栏设置的条目
	 * 
	 * @return
	 */
	public final static String getLeftSubscribe() {
		// The default is seven names joined by ";;", the format that SubscribeUtils.stringToList
		// splits and toSubscribe builds.
		return readStringValuse(PRE_NAME, KEY_SUBSCRIBE, "今日头条;;滚动资讯;;美图大赏;;最韩流;;有奖活动;;水煮娱;;毒舌美少女");
	}

	/**
	 * 设置左侧边栏条目设置的条目
	 * 
	 * @return
	 */
	public final static boolean setLeftSubscibe(String sub) {
		return witerStringValuse(PRE_NAME, KEY_SUBSCRIBE, sub);
	}

	public final static String getUserRes() {
		return readStringValuse(PRE_NAME, KEY_USER_RESPOR, "");
	}

	public final static boolean setUserRes(String sub) {
		return witerStringValuse(PRE_NAME, KEY_USER_RESPOR, sub);
	}

	/**
	 * 读取收藏
	 * 
	 * @return
	 */
	public final static String getUserFav() {
		// Returns "" until the first save, which FavUtils treats as no favourites.
		return readStringValuse(PRE_NAME, KEY_USER_FAV, "");
	}

	/**
	 * 保存收藏
	 * 
	 * @param sub
	 * @return
	 */
	public final static boolean setUserFav(String sub) {
		return witerStringValuse(PRE_NAME, KEY_USER_FAV, sub);
	}

	public final static boolean getUser3G() {
		// Reads true when the flag has never been set.
		return readBooleanValuse(PRE_NAME, KEY_USER_2G3G, true);
	}

	public final static boolean setUser3G(boolean sub) {
		return witerBooleanValuse(PRE_NAME, KEY_USER_2G3G, sub);
	}

	public final static String getUserComment() {
		return readStringValuse(PRE_NAME, KEY_USER_COMMENT, "");
	}

	public final static boolean setUserComment(String sub) {
		return witerStringValuse(PRE_NAME, KEY_USER_COMMENT, sub);
	}

	public final static boolean getUserFloow() {
		// Reads false until setUserFloow(true) has been stored.
		return readBooleanValuse(PRE_NAME, KEY_USER_YULE_FLOOWS, false);
	}

	public final static boolean setUserFloow(boolean sub) {
		return witerBooleanValuse(PRE_NAME, KEY_USER_YULE_FLOOWS, sub);
	}

	/**
	 * 是否是第一次登陆
	 * 
	 * @return
	 */
	public final static boolean isFirst() {
		// Reads true until setFirst(false) has been stored.
		return readBooleanValuse(PRE_NAME, KEY_USER_HELP, true);
	}

	/**
	 * 保存第一次
	 * 
	 * @param sub
	 * @return
	 */
	public final static boolean setFirst(boolean sub) {
		return witerBooleanValuse(PRE_NAME, KEY_USER_HELP, sub);
	}

	/**
	 * 获取字体大小
	 * 
	 * @return
	 */
	public final static int fontSize() {
		// Falls back to 2 when no size has been saved.
		return readIntValuse(PRE_NAME, KEY_USER_FONTSIZE, 2);

	}

	/**
	 * 保存字体大小
	 * 
	 * @param sub
	 * @return
	 */
	public final static boolean setfontSize(int sub) {
		return witerIntValuse(PRE_NAME, KEY_USER_FONTSIZE, sub);
	}
}
