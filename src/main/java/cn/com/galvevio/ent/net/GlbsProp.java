package cn.com.galvevio.ent.net;

/**
 * 存放工程配置属性,静态信息
 * 
 */
public final class GlbsProp {

	/** 日志开关 */
	public static final boolean DEBUG = true;
	/** 全局日志 tag */
	public static final String TAG_GLBS = "GLBS";
	/** login */
	public static final String TAG_GLBS_LOGIN = "GLBS.login";

	/** json */
	public static final String TAG_GLBS_JSON = "GLBS.json";
	/** net */
	public static final String TAG_GLBS_NET = "GLBS.net";
	/** toast */
	public static final String TAG_GLBS_TOAST = "GLBS.toast";
	/** error */
	public static final String TAG_GLBS_ERROR = "GLBS.error";
	/** task */
	public static final String TAG_GLBS_TASK = "GLBS.task";
	/** redpackage */
	public static final String TAG_GLBS_REDPACKAGE = "GLBS.redpackage";
}
