/*
 * Fixed endpoint addresses for the news, movie, cinema, comment, search, update and Weibo
 * services; nothing here is computed. Callers place these in HttpSetting, where the tail of each
 * address matters. HttpAsyncTask's non-direct GET appends the format parameter with "&" if the
 * address already contains "?" and with "?" otherwise. HttpsAsyncTask's getFormatedUrl always
 * appends with "?". Several addresses already carry paging, size or format parameters, and some
 * end in a bare "?" so further name=value pairs can be concatenated onto them.
 */
package cn.com.galvevio.ent.net;

/**
 * 接口地址
 * 
 */
public class HttpURLConfiguration {

	/**
	 * No query string, so HttpAsyncTask's format parameter would start with "?".
	 */
	public static final String HEADLINE_URL = "http://roll.news.portal.example/api/client/headlines.php";

	/** 本地资讯链接 */
	public static final String MOVIE_INFO_MOVIE_URL = "http://yingxun.ent.portal.example/api/movie.php?start=0";
	/**
	 * start=0 is already present, so a formatted GET ends in "?start=0&format=json".
	 */
	public static final String MOVIE_INFO_CINEMA_URL = "http://yingxun.ent.portal.example/api/cinema.php?start=0";
	/**
	 * Same text as MOVIE_INFO_CITY_URL; because it ends in "?", HttpAsyncTask's formatting yields
	 * "city.php?&format=json".
	 */
	public static final String MOVIE_INFO_FILE_INFO_URL = "http://yingxun.ent.portal.example/api/city.php?";
	
	/** 城市信息 */
	public static final String MOVIE_INFO_CITY_URL = "http://yingxun.ent.portal.example/api/city.php?";
	
	/** 影院信息 */
	public static final String MOVIE_CINEMA_NEARBY_URL = "http://cinema.ent.portal.example/interface/cinema_by_geo.php?_a=YOUR_APP_KEY";
	
	/**查询相关电影时光article信息 */
	public static final String MOVIE_SEARCH_URL = "http://yingxun.ent.portal.example/api/film_time.php?format=json&limit=5&filter=1";
	
	/** 微博access token接口 */
	public static final String WEIBO_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token?";

	/** 微博POST接口 */
	public static final String WEIBO_POST_URL = "https://api.weibo.com/2/statuses/upload_url_text.json";
	
	/**微博账号信息接口*/
	public static final String WEIBO_ACCOUNT_INFO_GET = "https://api.weibo.com/2/users/show.json?app=sinaent";
	
	
	/** 影讯推荐新闻首页 */
	public static final String NEWS_PUSH_URL = "http://data.mix.portal.example/index.php?s=push&a=news_movie&format=json";	
	/**
	 * The five column feeds share channel, comment_num and num=20 and differ only in the column
	 * value.
	 */
	public static final String NEWS_MOVIEW_URL = "http://api.roll.news.portal.example/news?channel=04&column=83&comment_num=1&num=20";
	public static final String NEWS_DRAMA_URL = "http://api.roll.news.portal.example/news?channel=04&column=85&comment_num=1&num=20";
	public static final String NEWS_TV_URL = "http://api.roll.news.portal.example/news?channel=04&column=84&comment_num=1&num=20";
	public static final String NEWS_MUSIC_URL = "http://api.roll.news.portal.example/news?channel=04&column=86&comment_num=1&num=20";
	public static final String NEWS_START_URL = "http://api.roll.news.portal.example/news?channel=04&column=87&comment_num=1&num=20";
	/** 新闻首页大图焦点图滚动 */
	public static final String MOVIE_FOCUS_URL = "http://data.mix.portal.example/index.php?s=push&a=movie&format=json&size=5";
	/** 影讯专题 */
	public static final String SPECIAL_URL = "http://data.mix.portal.example/index.php?s=push&a=ent_issue&size=12";
	
	/** 美图频道 */
	public static final String BEAUTY_PIC_ALBUM_URL = "http://api.slide.news.portal.example/album?ch_id=04";
	/**
	 * Same host and ch_id as BEAUTY_PIC_ALBUM_URL, but it targets the image endpoint and adds
	 * prevnext=1.
	 */
	public static final String BEAUTY_PIC_SLIDEIMAGE_URL = "http://api.slide.news.portal.example/image?prevnext=1&ch_id=04";
	
	/**新闻首页滚动新闻*/
	public static final String NEWS_ROLL_URL = "http://api.roll.news.portal.example/news?channel=04&comment_num=1&num=30";

	/** 新闻内容抓取 */
	public static final String NEWS_CONTENT_URL = "http://api.news.portal.example/news/content?ie=utf-8";

	/****** 电影版本更新 ******/
	public static final String UPDATE_URL = "http://m.portal.example/js/5/20120320/21.json?";

	/** 评论浏览 */
	public static final String NEWS_COMMENT_VIEW_URL = "http://comment5.news.portal.example/page/info?format=json";
	
	/** 评论发表 */
	public static final String NEWS_COMMENT_PUBLISH_URL = "http://comment5.news.portal.example/cmnt/submit_client?channel=04";
	
	/** 本地资讯搜索相关 */
	public static final String NEWS_SEARCH_URL = "http://api.search.portal.example?c=news&auth_value=YOUR_AUTH_VALUE";

}
