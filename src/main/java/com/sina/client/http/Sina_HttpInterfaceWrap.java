/*
 * Static request builders for news lists, photo albums, articles, name search and comment
 * endpoints. Each builder creates a Sina_Client for a fixed host or a caller-given URL, adds query
 * parameters, and passes it with an empty model bean to nomalBean. nomalBean either reads the
 * stored response for the client's cache key or runs the request, then parses the JSON with
 * JQ_GsonHelper into the bean's class; a failure gives a bean with state -1 instead of an
 * exception. List builders then pass the parsed items to nomalComment or nomalCommentHead, which
 * call getCommentCount and copy each item's count into its show field. These helpers run only
 * after parsing because they read the bean's item lists.
 */
package com.sina.client.http;

import com.sina.client.Sina_Application;
import com.sina.client.model.Sina_Article;
import com.sina.client.model.Sina_ArticleZhuanlan;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Beauty;
import com.sina.client.model.Sina_BoxActivity;
import com.sina.client.model.Sina_Comment;
import com.sina.client.model.Sina_CommentInfo;
import com.sina.client.model.Sina_Comment_Sub;
import com.sina.client.model.Sina_HanyuRenwu;
import com.sina.client.model.Sina_HeadLine;
import com.sina.client.model.Sina_ImageGroup;
import com.sina.client.model.Sina_Mxdy;
import com.sina.client.model.Sina_Mxsearch;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_Photos;
import com.sina.client.model.Sina_Rool;
import com.sina.client.model.Sina_Shuizhuyu;
import com.sina.client.opensdk.AccessTokenKeeper;
import com.sina.client.utils.Sina_Mode_Cache;

import java.net.URLEncoder;
import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

/**
 * Adds the concrete endpoint calls on top of Sina_HttpInterface; the TASK_ constants used
 * unqualified in the switches come from that inherited type.
 */
public class Sina_HttpInterfaceWrap extends Sina_HttpInterface {

	/**
	 * Fetches the headline bean, then fills comment counts for both of its item lists.
	 * nomalCommentHead sets state -1 when a count request fails or throws, so sucess() is false
	 * after either a failed fetch or a failed count lookup. In both cases the fetch and both count
	 * passes run once more with the same cache flag, and that second result is returned whatever
	 * its state.
	 */
	protected static Sina_HeadLine getHeadLine(boolean fromCache) {
		Sina_HeadLine mBean = new Sina_HeadLine();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("app_key", "APP_KEY_NEWS");
		// mBean must be reassigned: after a successful parse, nomalBean returns a new object, not
		// the one passed in.
		mBean = nomalBean(mBean, Sina_HeadLine.class, client, "/entnews/headline", "1", fromCache);
		nomalCommentHead(mBean.mHeadlineItems, mBean, fromCache);
		nomalCommentHead(mBean.mHeads, mBean, fromCache);
		if (!mBean.sucess()) {
			mBean = nomalBean(mBean, Sina_HeadLine.class, client, "/entnews/headline", "1", fromCache);
			nomalCommentHead(mBean.mHeadlineItems, mBean, fromCache);
			nomalCommentHead(mBean.mHeads, mBean, fromCache);
		}
		return mBean;
	}

	/** 媒体微闻 第一行评论条数*/
	protected static Sina_Rool.Sina_Rool_Weiwen getRool_Comment(String page, int task, boolean fromCache) {
		Sina_Rool.Sina_Rool_Weiwen mBean = new Sina_Rool.Sina_Rool_Weiwen();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("channel", "ent");
		client.addParam("page", page);
		// URLEncoder.encode without a charset uses the platform default encoding, and the value is
		// escaped here before it is added to the client.
		client.addParam("level", URLEncoder.encode("=3||=2"));
		client.addParam("show_cat", "1");
		client.addParam("show_ext", "1");
		client.addParam("tag", "1");
		String colnum = "mxqjc";
		// Unknown task codes fall back to cat_1 "mxqjc", the same value as TASK_GDZX_BG.
		switch (task) {
		case TASK_GDZX_BG:
			colnum = "mxqjc";
			break;
		case TASK_GDZX_DS:
			colnum = "dsqy";
			break;
		case TASK_GDZX_XJ:
			colnum = "xj1";
			break;
		case TASK_GDZX_YY:
			colnum = "yl2";
			break;
		case TASK_GDZX_DY:
			colnum = "dybk";
			break;
		}
		client.addParam("cat_1", colnum);
		// The page argument is both sent as a request parameter and recorded on the returned bean.
		mBean = nomalBean(mBean, Sina_Rool.Sina_Rool_Weiwen.class, client, "/news/news_list", page, fromCache);
		// nomalComment issues one count request per item, so a page of 10 items costs 10 further
		// requests.
		nomalComment(mBean.mItems, mBean, fromCache);
		return mBean;
	}

	/** 娱乐微闻 */
	protected static Sina_Rool.Sina_Rool_Weiwen getRool_Weiwen(String page, boolean fromCache) {
		Sina_Rool.Sina_Rool_Weiwen mBean = new Sina_Rool.Sina_Rool_Weiwen();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("channel", "ent");
		client.addParam("cat_3", "wblb");
		client.addParam("page", page);
		client.addParam("show_all", "0");
		client.addParam("show_cat", "1");
		client.addParam("show_ext", "1");
		client.addParam("tag", "1");
		client.addParam("show_ext", "1");
		client.addParam("format", "json");
		client.addParam("num", "10");
		// Same endpoint as getRool_Comment, but the list is chosen by cat_3 instead of cat_1 and
		// the page size is fixed at 10.
		mBean = nomalBean(mBean, Sina_Rool.Sina_Rool_Weiwen.class, client, "/news/news_list", page, fromCache);
		nomalComment(mBean.mItems, mBean, fromCache);
		return mBean;
	}

	/**
	 * Every branch keeps the /slide/album path, so the task only changes the category, and a task
	 * matching no case sends category 87. Example: TASK_PHOTOS_XINWEN sends category=303,316 as a
	 * single comma-joined value.
	 */
	protected static Sina_Photos.Sina_PhotosNormal getPhoto_Nomal(String page, int task, boolean fromCache) {
		Sina_Photos.Sina_PhotosNormal mBean = new Sina_Photos.Sina_PhotosNormal();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("app_key", "APP_KEY_SLIDE");
		client.addParam("ch_id", "4");
		client.addParam("page", page);
		client.addParam("num", "10");
		client.addParam("comp_h", "138");
		client.addParam("comp_w", "184");
		String methon = "/slide/album";
		String category = "87";
		switch (task) {
		case TASK_PHOTOS_XIEZHEN:
			methon = "/slide/album";
			category = "30,315,69";
			break;
		case TASK_PHOTOS_XINWEN:
			methon = "/slide/album";
			category = "303,316";
			break;
		case TASK_PHOTOS_YINSHI:
			methon = "/slide/album";
			category = "306";
			break;
		case TASK_PHOTOS_CEHUA:
			methon = "/slide/album";
			category = "317";
			break;
		}
		client.addParam("category", category);
		mBean = nomalBean(mBean, Sina_Photos.Sina_PhotosNormal.class, client, methon, page, fromCache);
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	/**
	 * Returns the parsed list without fetching comment counts. getYuleyouliao and getHanliu_DK
	 * build the same request and differ only in partid.
	 */
	protected static Sina_HanyuRenwu getRenwuzhi(String page, boolean fromCache) {
		Sina_HanyuRenwu mBean = new Sina_HanyuRenwu();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_CLIENT");
		client.addParam("partid", "37");
		client.addParam("page", page);
		mBean = nomalBean(mBean, Sina_HanyuRenwu.class, client, "/client/list", page, fromCache);
		return mBean;
	}

	protected static Sina_HanyuRenwu getYuleyouliao(String page, boolean fromCache) {
		Sina_HanyuRenwu mBean = new Sina_HanyuRenwu();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_CLIENT");
		client.addParam("partid", "35");
		client.addParam("page", page);
		mBean = nomalBean(mBean, Sina_HanyuRenwu.class, client, "/client/list", page, fromCache);
		return mBean;
	}

	protected static Sina_Beauty getHanliu_HLQB(String page, boolean fromCache) {
		Sina_Beauty mBean = new Sina_Beauty();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("channel", "ent");
		client.addParam("cat_3", "hy5");
		// The level value is passed here already percent-escaped, while getRool_Comment escapes
		// its level through URLEncoder.
		client.addParam("level", "=3%7C%7C=2");
		client.addParam("page", page);
		client.addParam("show_cat", "1");
		client.addParam("show_ext", "1");
		client.addParam("tag", "1");
		client.addParam("format", "json");
		mBean = nomalBean(mBean, Sina_Beauty.class, client, "/news/news_list", page, fromCache);
		// Binder types are only assigned after a successful parse. Image groups get BINDER_TYPE_IMG3 and all
		// other items get BINDER_TYPE_NOMAL.
		if (mBean.sucess()) {
			for (Sina_Beauty.Sina_BeautyItem item : mBean.mList) {
				if (item.isImageGroup()) {
					item.setBinder_type(Sina_News.BINDER_TYPE_IMG3);
				} else {
					item.setBinder_type(Sina_News.BINDER_TYPE_NOMAL);
				}
			}
		}
		// Runs whether or not the parse succeeded; nomalComment skips a null list.
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;

	}

	/**
	 * Unlike getHanliu_HLQB, every item here gets BINDER_TYPE_NOMAL, image groups included.
	 */
	protected static Sina_Beauty getHanliu_MRYX(String page, boolean fromCache) {
		Sina_Beauty mBean = new Sina_Beauty();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("channel", "ent");
		client.addParam("cat_1", "2013star");
		client.addParam("page", page);
		client.addParam("show_all", "0");
		client.addParam("show_cat", "1");
		client.addParam("show_ext", "1");
		client.addParam("tag", "2");
		client.addParam("show_ext", "1");
		client.addParam("format", "json");
		mBean = nomalBean(mBean, Sina_Beauty.class, client, "/news/news_list", page, fromCache);
		if (mBean.sucess()) {
			for (Sina_Beauty.Sina_BeautyItem item : mBean.mList) {
				item.setBinder_type(Sina_News.BINDER_TYPE_NOMAL);
			}
		}
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	protected static Sina_HanyuRenwu getHanliu_DK(String page, boolean fromCache) {
		Sina_HanyuRenwu mBean = new Sina_HanyuRenwu();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_CLIENT");
		client.addParam("partid", "39");
		client.addParam("page", page);
		mBean = nomalBean(mBean, Sina_HanyuRenwu.class, client, "/client/list", page, fromCache);
		return mBean;
	}

	/**
	 * Single-page request: page "1" is both sent and recorded, so with fromCache every caller
	 * shares one cache entry.
	 */
	protected static Sina_Photos.Sina_PhotosTop10 getPhotosTop10(boolean fromCache) {
		Sina_Photos.Sina_PhotosTop10 mBean = new Sina_Photos.Sina_PhotosTop10();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_SLIDE");
		client.addParam("top_channel", "ent");
		client.addParam("top_type", "day");
		client.addParam("top_cat", "slide_image");
		client.addParam("top_time", "today");
		client.addParam("top_show_num", "10");
		client.addParam("top_order", "ASC");
		client.addParam("page", "1");
		mBean = nomalBean(mBean, Sina_Photos.Sina_PhotosTop10.class, client, "/top_news/top", "1", fromCache);
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	/**
	 * Uses a different host and sends no app_key. The requested page goes out as a parameter, but
	 * nomalBean records "1" as the bean's page whatever page was asked for.
	 */
	protected static Sina_Shuizhuyu getShuizhuyu(String page, boolean fromCache) {
		Sina_Shuizhuyu mBean = new Sina_Shuizhuyu();
		Sina_Client client = new Sina_Client("http://api.zhuanlan.galvevio.com.cn");
		client.addParam("column_id", "4");
		client.addParam("page", page);
		mBean = nomalBean(mBean, Sina_Shuizhuyu.class, client, "/api/article/column.json", "1", fromCache);
		return mBean;
	}

	protected static Sina_Beauty getBeauty(String page, boolean fromCache) {
		Sina_Beauty mBean = new Sina_Beauty();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("channel", "ent");
		client.addParam("cat_1", "crazy");
		client.addParam("show_all", "0");
		client.addParam("show_cat", "1");
		client.addParam("show_ext", "1");
		client.addParam("tag", "2");
		client.addParam("format", "json");
		client.addParam("page", page);
		// No setBinder_type loop runs here, so items keep whatever binder type the parsed model
		// gives them.
		mBean = nomalBean(mBean, Sina_Beauty.class, client, "/news/news_list", page, fromCache);
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	/**
	 * Always requests the first page of this list, then fills comment counts item by item.
	 */
	protected static Sina_BoxActivity getBoxActivity(boolean fromCache) {
		Sina_BoxActivity mBean = new Sina_BoxActivity();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn");
		client.addParam("app_key", "APP_KEY_NEWS");
		client.addParam("page", "1");
		mBean = nomalBean(mBean, Sina_BoxActivity.class, client, "/entnews/action", "1", fromCache);
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	/**
	 * binder_id is not sent in the request. It is stored on whichever bean nomalBean returns, so
	 * both a parsed bean and a failed one carry it back to the caller. num is fixed at 10000, and
	 * the recorded page is always "1".
	 */
	protected static Sina_ImageGroup getPhotoGroup(String binder_id, String slidesSid, String slidesId, boolean fromCache) {
		Sina_ImageGroup mBean = new Sina_ImageGroup();
		Sina_Client client = new Sina_Client("http://api.slide.news.galvevio.com.cn");
		client.addParam("album_id", slidesId);
		client.addParam("sid", slidesSid);
		client.addParam("num", "10000");
		client.addParam("filter_html", "1");
		client.addParam("range", "4");
		mBean = nomalBean(mBean, Sina_ImageGroup.class, client, "/image", "1", fromCache);
		mBean.setBinder_id(binder_id);
		System.out.println("Sina_HttpInterfaceWrap.getPhotoGroup()");
		return mBean;
	}

	/**
	 * 新闻评论数
	 * 
	 * @param newslist
	 *            非空，多个newsid(channel:newsid)用英文逗号分割
	 * @param fromCache
	 *            未使用，始终不读缓存
	 * */
	public static Sina_Comment.CommentCount getCommentCount(String newslist, boolean fromCache) {
		// Passing false to nomalBean means the counts are always fetched from the network and the
		// response is then written to the cache under this client's key. Example: newslist
		// "ent:1,ent:2," yields one request, and callers look up each id in the returned mMap.
		Sina_Comment.CommentCount mBean = new Sina_Comment.CommentCount();
		Sina_Client client = new Sina_Client("http://comment5.news.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("newslist", newslist);
		client.addParam("oe", "utf-8");
		mBean = nomalBean(mBean, Sina_Comment.CommentCount.class, client, "/cmnt/count", "1", false);
		return mBean;
	}

	/**
	 * 获取评论
	 * 
	 * @param newsid
	 *            必填 唯一id
	 * @param group
	 *            必填 由show和joke结构
	 * @param page
	 *            页码
	 * @param channel
	 *            必填 分类
	 */
	public static Sina_CommentInfo getCommentInfo(String newsid, String group, String page, String channel, boolean fromCache) {
		// page is both sent and recorded. With fromCache true and a stored response for the same
		// parameters, no request is made.
		Sina_CommentInfo mBean = new Sina_CommentInfo();
		Sina_Client client = new Sina_Client("http://comment5.news.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("oe", "utf-8");
		client.addParam("page", page);
		client.addParam("channel", channel);
		client.addParam("newsid", newsid);
		client.addParam("group", group);
		client.addParam("jsvar", "pagedata");
		client.addParam("list", "all");
		mBean = nomalBean(mBean, Sina_CommentInfo.class, client, "/page/info", page, fromCache);
		return mBean;
	}

	/**
	 * 提交用户评论
	 * 
	 * @param newsid
	 *            必填 唯一id
	 * @param group
	 *            必填 由show和joke结构
	 * @param channel
	 *            必填 分类
	 * @param content
	 *            评论内容
	 * @param parent
	 *            回复的评论，可为空
	 */
	public static Sina_Comment_Sub commitComment(String newsid, String group, String channel, String content, String parent, boolean fromCache) {
		// content is URL-encoded with the platform default charset before being added, while ie
		// and oe declare utf-8. The access token is read from AccessTokenKeeper with the
		// application context on every call.
		Sina_Comment_Sub mBean = new Sina_Comment_Sub();
		Sina_Client client = new Sina_Client("https://comment5.news.galvevio.com.cn");
		client.addParam("format", "json");
		client.addParam("oe", "utf-8");
		client.addParam("ie", "utf-8");
		client.addParam("channel", channel);
		client.addParam("newsid", newsid);
		client.addParam("group", group);
		client.addParam("content", URLEncoder.encode(content));
		client.addParam("jsvar", "data");
		client.addParam("access_token", AccessTokenKeeper.readAccessToken(Sina_Application.getGlobeContext()).getToken());
		client.addParam("source", "WEIBO_SOURCE_APP_ID");
		// When parent is null, no parent key is sent at all, so the comment goes out as a
		// top-level one.
		if (parent != null) {
			client.addParam("parent", parent);
		}
		// false means a stored response is never replayed for a submission, though nomalBean still
		// writes this response into the cache.
		mBean = nomalBean(mBean, Sina_Comment_Sub.class, client, "/cmnt/submit_client", "1", false);
		return mBean;
	}
	/**
	 * 评论点赞
	 * @param newsid
	 *            必填 唯一id
	 * @param channel
	 *            必填 分类
	 */
	public static Sina_Comment_Sub commitZhan(String newsid, String channel, String parent,boolean fromCache) {
		Sina_Comment_Sub mBean = new Sina_Comment_Sub();
		// The client base URL already holds the full endpoint path, so nomalBean is called with an
		// empty method string.
		Sina_Client client = new Sina_Client("http://comment5.news.galvevio.com.cn//cmnt/vote");
		client.addParam("format", "json");
		client.addParam("oe", "utf-8");
		client.addParam("ie", "utf-8");
		client.addParam("channel", channel);
		client.addParam("newsid", newsid);
		client.addParam("parent", parent);
		mBean = nomalBean(mBean, Sina_Comment_Sub.class, client, "", "1", false);
		mBean.setLanguage(parent);
		return mBean;
	}
	/**
	 * 新闻内容
	 * 
	 * @param url
	 *            内容url
	 * @param fromCache
	 *            是否使用缓存
	 * 
	 * */
	public static Sina_Article getNewContent(String url, boolean fromCache) {
		Sina_Article mBean = new Sina_Article();
		// The caller's full URL becomes the client base with an empty method, and only format=json
		// is added.
		Sina_Client client = new Sina_Client(url);
		client.addParam("format", "json");
		mBean = nomalBean(mBean, Sina_Article.class, client, "", "1", fromCache);
		return mBean;
	}

	/**
	 * Same request as getNewContent, but parsed into Sina_ArticleZhuanlan.
	 */
	public static Sina_ArticleZhuanlan getNewContentZhuanlan(String url, boolean fromCache) {
		Sina_ArticleZhuanlan mBean = new Sina_ArticleZhuanlan();
		Sina_Client client = new Sina_Client(url);
		client.addParam("format", "json");
		mBean = nomalBean(mBean, Sina_ArticleZhuanlan.class, client, "", "1", fromCache);
		return mBean;
	}

	public static Sina_Mxdy getNewMx(String mxname, String page, boolean fromCache) {
		Sina_Mxdy mBean = new Sina_Mxdy();
		// The name is URL-encoded before being added. The base URL is the whole endpoint, so the
		// method is empty, and the page is both sent and recorded.
		Sina_Client client = new Sina_Client("http://api.search.galvevio.com.cn/");
		client.addParam("q", URLEncoder.encode(mxname));
		client.addParam("c", "news");
		client.addParam("from", "client");
		client.addParam("col", "1_8");
		client.addParam("range", "all");
		client.addParam("sort", "rel");
		client.addParam("page", page);
		client.addParam("t", "1_2_3_5");
		mBean = nomalBean(mBean, Sina_Mxdy.class, client, "", page, fromCache);
		nomalComment(mBean.mList, mBean, fromCache);
		return mBean;
	}

	/**
	 * Name lookup with no comment-count step; the name is URL-encoded before being added.
	 */
	public static Sina_Mxsearch getMxname(String mxname, boolean fromCache) {
		Sina_Mxsearch mBean = new Sina_Mxsearch();
		Sina_Client client = new Sina_Client("http://platform.galvevio.com.cn/data_ent/get_name");
		client.addParam("name", URLEncoder.encode(mxname));
		client.addParam("app_key", "APP_KEY_DATA_ENT");
		mBean = nomalBean(mBean, Sina_Mxsearch.class, client, "", "1", fromCache);
		return mBean;
	}

	/**
	 * 处理普通bean
	 * 
	 * @param fromCache
	 *            基本只--》 false用于列表
	 * 
	 * */
	@SuppressWarnings("unchecked")
	protected static <T extends Sina_Bean> T nomalBean(T bean, Class<T> cls, Sina_Client client, String methon, String page, boolean fromCache) {
		// With fromCache true and an entry stored for the client's cache key, the stored text is
		// used. Otherwise the request runs, and this includes the case where fromCache is true but
		// nothing is stored.
		String result = null;
		String cacheUrl = client.getCacheString();
		if (fromCache && Sina_Mode_Cache.hasCache(cacheUrl)) {
			result = Sina_Mode_Cache.readChahe(cacheUrl);
		} else {
			result = client.run(methon);
		}
		// The passed-in bean becomes the result only on failure, and it then carries state -1.
		T returnBean = bean;
		if (result == null || result.isEmpty()) {
			returnBean.setState(-1);
		} else {
			// Only responses fetched with fromCache false are written back, so a network fallback
			// taken under fromCache true is not stored.
			if (!fromCache) {
				Sina_Mode_Cache.writeChahe(cacheUrl, result);
			}
			// On a successful parse the parsed object replaces the passed bean completely, and
			// start receives the raw response text.
			T bean1 = (T) JQ_GsonHelper.getObject(result, cls);
			if (bean1 != null) {
				returnBean = bean1;
				returnBean.start(result);
			} else {
				returnBean.setState(-1);
			}
		}
		// Page and cache flag are set on both outcomes, so a failed bean still reports which page
		// it was for.
		returnBean.setPage(page);
		returnBean.setFromCache(fromCache);
		return returnBean;
	}

	/**
	 * Sends one getCommentCount request per item. Each item's show becomes its count as text, or
	 * "0" when the request fails or the id is not in the map. An exception stops the loop without
	 * a report and leaves later items unchanged. bean is only read for the printout, and fromCache
	 * is not used.
	 */
	protected static <T extends Sina_News> void nomalComment(List<T> list, Sina_Bean bean, boolean fromCache) {
		System.out.println("Sina_HttpInterfaceWrap.nomalComment()-->" + bean.sucess());
		if (list != null) {
			try {
				for (int i = 0; i < list.size(); i++) {
					T item2 = list.get(i);
					Sina_Comment.CommentCount mb = Sina_HttpInterfaceWrap.getCommentCount(list.get(i).getCommentIdString(), false);
					if (mb.sucess()) {
						if (mb.mMap.containsKey(item2.getCommentIdString())) {
							int g = mb.mMap.get(item2.getCommentIdString()).getShow();
							item2.setShow("" + g);
							if (item2.getShow().equals(""))
								item2.setShow("0");
						} else {
							item2.setShow("0");
						}
					} else {
						item2.setShow("0");
					}

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Batches every id into one request, joined with a trailing comma, e.g. ids ent:1 and ent:2
	 * give "ent:1,ent:2,". An item whose id is absent from the map keeps its existing show value,
	 * and so does every item when the request fails.
	 */
	protected static <T extends Sina_News> void nomalCommentRE(List<T> list, Sina_Bean bean, boolean fromCache) {
		System.out.println("Sina_HttpInterfaceWrap.nomalCommentRE()-->" + bean.sucess());
		if (list != null) {
			try {
				String tString = "";
				for (int i = 0; i < list.size(); i++) {
					tString += list.get(i).getCommentIdString() + ",";
				}
				Sina_Comment.CommentCount mb = Sina_HttpInterfaceWrap.getCommentCount(tString, false);
				if (mb.sucess()) {
					for (int i = 0; i < list.size(); i++) {
						T item2 = list.get(i);
						Sina_Comment.CommentCount.CommentCountItem item = mb.mMap.get(item2.getCommentIdString());
						System.out.println("");
						if (item != null)
							item2.setShow("" + item.getShow());
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Uses the same batched request as nomalCommentRE, but only when bean has already succeeded. A
	 * failed count request or any exception, including one from a null list at list.size(), sets
	 * bean's state to -1, which is what makes getHeadLine retry. Items whose id is absent from the
	 * map keep their existing show value.
	 */
	protected static <T extends Sina_News> void nomalCommentHead(List<T> list, Sina_Bean bean, boolean fromCache) {
		if (bean.sucess()) {
			try {
				String tString = "";
				for (int i = 0; i < list.size(); i++) {
					tString += list.get(i).getCommentIdString() + ",";
				}
				Sina_Comment.CommentCount mb = Sina_HttpInterfaceWrap.getCommentCount(tString, fromCache);
				if (mb.sucess()) {
					for (int i = 0; i < list.size(); i++) {
						T item2 = list.get(i);
						Sina_Comment.CommentCount.CommentCountItem item = mb.mMap.get(item2.getCommentIdString());
						if (item != null)
							item2.setShow("" + item.getShow());
					}
				} else {
					bean.setState(-1);
				}
			} catch (Exception e) {
				bean.setState(-1);
			}
		}
	}
	
}
