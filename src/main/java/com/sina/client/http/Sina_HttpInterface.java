/*
 * Holds the constants shared by the HTTP layer: integer task codes and their decimal-string forms,
 * cache flags, base addresses, method paths appended to those bases, and query parameter names and
 * fixed values. Sina_HttpInterfaceTask parses its first string argument and switches on the int
 * codes. Sina_Client falls back to URLHEAD_1 as its base and uses K_APP_KEY with C_APP_KEY when a
 * request is signed.
 */
package com.sina.client.http;

public class Sina_HttpInterface {

    /** HttpRequest Params Base */
    protected static final String K_APP_KEY = "app_key";
    /**
     * Sent as the app_key value whenever Sina_Client.run is called with needSign true.
     */
    protected static final String C_APP_KEY = "YOUR_APP_KEY";
    protected static final String C_CHARSET = "utf-8";
    protected static final String K_FORMAT = "format";
    
    /** Task Number */
    protected static final int TASK_HEAD_LINE            = 0x1000001;
    
    /**
     * Task codes run consecutively from 0x1000001 to 0x100001d, and each must stay unique because
     * httpRequest uses them as switch case labels, where a duplicate would not compile.
     */
    protected static final int TASK_COMMENT_COUNT        = 0x1000002;
    protected static final int TASK_COMMENT_POST         = 0x1000003;
    protected static final int TASK_XAN_POST         = 0x1000004;
    protected static final int TASK_COMMENT_INFO         = 0x1000005;
    
    /**
     * BG, DY, DS, YY and XJ share one branch in httpRequest that passes the code on to
     * getRool_Comment, while WW has its own branch and method.
     */
    protected static final int TASK_GDZX_BG               = 0x1000006;
    protected static final int TASK_GDZX_WW               = 0x1000007;
    protected static final int TASK_GDZX_DY               = 0x1000008;
    protected static final int TASK_GDZX_DS               = 0x1000009;
    protected static final int TASK_GDZX_YY               = 0x100000a;
    protected static final int TASK_GDZX_XJ               = 0x100000b;
    
    //盒子运动
    protected static final int TASK_BOX_ACTIVITY   = 0x100000c;
    
    /**
     * Both of these tasks read one extra argument, taskPars[1], in httpRequest.
     */
    protected static final int TASK_BEAUTY = 0x100000d;
    protected static final int TASK_SHUIZHUYU = 0x100000e;
    
    // photos
    protected static final int TASK_PHOTOS_TOP10 = 0x100000F;
    /**
     * XIEZHEN, XINWEN, YINSHI and CEHUA share one branch that forwards the code to getPhoto_Nomal,
     * while TOP10 has its own branch and reads no extra argument.
     */
    protected static final int TASK_PHOTOS_XIEZHEN = 0x1000010;
    protected static final int TASK_PHOTOS_XINWEN = 0x1000011;
    protected static final int TASK_PHOTOS_YINSHI = 0x1000012;
    protected static final int TASK_PHOTOS_CEHUA = 0x1000013;
    
    //人物志
    protected static final int TASK_RENWUZHI = 0x1000014;
    
    //娱乐游聊
    protected static final int TASK_YULEYOULIAO = 0x1000015;
    
    //最鞍流
    protected static final int TASK_ZUIHANLIU_HLQB = 0x1000016;
    protected static final int TASK_ZUIHANLIU_MZYX = 0x1000017;
    protected static final int TASK_ZUIHANLIU_DKMDM = 0x1000018;
      
    //图片组
    protected static final int TASK_IMAGE_GROUP = 0x1000019;
    
    //新闻内容
    protected static final int TASK_NEWSCONTENT = 0x100001a;
    
    //专栏
    protected static final int TASK_NEWSCONTENT_ZHUANLAN = 0x100001b;
    
    /**
     * This task reads two extra arguments, taskPars[1] and taskPars[2].
     */
    protected static final int TASK_NEWMX = 0x100001c;
    
  //明星搜索
    protected static final int TASK_MXSEARCH = 0x100001d;
    
    /**
     * Callers pass these string forms as the first execute argument. String.valueOf gives decimal
     * text, so TASK_HEAD_LINE (0x1000001) becomes "16777217", which check and httpRequest parse
     * back with Integer.parseInt.
     */
    public static final String TASK_HEAD_LINE_STRING = String.valueOf(TASK_HEAD_LINE);
    public static final String TASK_COMMENT_COUNT_STRING = String.valueOf(TASK_COMMENT_COUNT);
    public static final String TASK_COMMENT_POST_STRING = String.valueOf(TASK_COMMENT_POST);
    public static final String TASK_XAN_POST_STRING = String.valueOf(TASK_XAN_POST);
    public static final String TASK_COMMENT_INFO_STRING = String.valueOf(TASK_COMMENT_INFO);
    
    public static final String TASK_GDZX_BG_STRING = String.valueOf(TASK_GDZX_BG);
    public static final String TASK_GDZX_WW_STRING = String.valueOf(TASK_GDZX_WW);
    public static final String TASK_GDZX_DY_STRING = String.valueOf(TASK_GDZX_DY);
    public static final String TASK_GDZX_DS_STRING = String.valueOf(TASK_GDZX_DS);
    public static final String TASK_GDZX_YY_STRING = String.valueOf(TASK_GDZX_YY);
    public static final String TASK_GDZX_XJ_STRING = String.valueOf(TASK_GDZX_XJ);
    
    //盒子运动
    public static final String TASK_BOX_ACTIVITY_STRING = String.valueOf(TASK_BOX_ACTIVITY);
    
    //明星
    public static final String TASK_BEAUTY_STRING = String.valueOf(TASK_BEAUTY);
    
    public static final String TASK_SHUIZHUYU_STRING = String.valueOf(TASK_SHUIZHUYU);
    
  // photos
    public static final String TASK_PHOTOS_TOP10_STRING = String.valueOf(TASK_PHOTOS_TOP10);
    public static final String TASK_PHOTOS_XIEZHEN_STRING = String.valueOf(TASK_PHOTOS_XIEZHEN);
    public static final String TASK_PHOTOS_XINWEN_STRING = String.valueOf(TASK_PHOTOS_XINWEN);
    public static final String TASK_PHOTOS_YINSHI_STRING = String.valueOf(TASK_PHOTOS_YINSHI);
    public static final String TASK_PHOTOS_CEHUA_STRING = String.valueOf(TASK_PHOTOS_CEHUA);
    
    //人物志
    public static final String TASK_RENWUZHI_STRING = String.valueOf(TASK_RENWUZHI);
    
    //娱乐游聊
    public static final String TASK_YULEYOULIAO_STRING = String.valueOf(TASK_YULEYOULIAO);
    
    //最鞍流
    public static final String TASK_ZUIHANLIU_HLQB_STRING = String.valueOf(TASK_ZUIHANLIU_HLQB);
    public static final String TASK_ZUIHANLIU_MZYX_STRING = String.valueOf(TASK_ZUIHANLIU_MZYX);
    public static final String TASK_ZUIHANLIU_DKMDM_STRING = String.valueOf(TASK_ZUIHANLIU_DKMDM);
    
    //图片组
    public static final String TASK_IMAGE_GROUP_STRING = String.valueOf(TASK_IMAGE_GROUP);
    
    //新闻内容
    public static final String TASK_NEWSCONTENT_STRING = String.valueOf(TASK_NEWSCONTENT);
    
    //专栏
    public static final String TASK_NEWSCONTENT_ZHUANLAN_STRING = String.valueOf(TASK_NEWSCONTENT_ZHUANLAN);
    
    //热帖排行
    public static final String TASK_NEWMX_STRING = String.valueOf(TASK_NEWMX);

    //明星搜索
    public static final String TASK_MXSEARCH_STRING = String.valueOf(TASK_MXSEARCH);
    
    //取缓存请求网络网络等的标记
    public static final String LOAD_CACHE = "1";
    /**
     * One of these goes last in the execute arguments. httpRequest treats only an exact "1" in
     * that last place as a cache read, so "0", any other value, or a plain request argument left
     * last when the flag is omitted all mean a network load.
     */
    public static final String LOAD_NET = "0";
    
    /** UrlHeader */
    protected static final String URLHEAD_0 ="http://comment5.news.galvevio.com.cn";//ylym   评论
    /**
     * Sina_Client uses this base when its constructor receives null.
     */
    protected static final String URLHEAD_1 ="http://platform.galvevio.com.cn";  //头条/盒子/xjzxtt/明星  
    protected static final String URLHEAD_2 ="http://api.roll.news.galvevio.com.cn"; //新闻滚动
    protected static final String URLHEAD_3 ="http://api.zhuanlan.galvevio.com.cn"; //专栏
    protected static final String URLHEAD_4 ="http://api.sina.cn";  //水煮鱼这货是以cn结尾
    protected static final String URLHEAD_5 ="http://api.slide.news.galvevio.com.cn"; //l图片
    protected static final String URLHEAD_6 ="http://api.search.galvevio.com.cn";//明星搜索
    
    /**
     * Sina_Client.run appends method paths directly to the base URL, so each path starts with a
     * slash and the bases here end without one; for example, a base plus "/cmnt/count" then gets
     * "?" and the parameters from getCacheString.
     */
    protected static final String METHON_COMMENT_COUNT = "/cmnt/count";
    protected static final String METHON_COMMENT_POST = "/cmnt/submit_client";
    protected static final String METHON_COMMENT_INFO = "/page/info";
    
    //KEY
    protected static final String K_TAG = "tag";
    /**
     * getCacheString writes these names and their values into the query as raw text, so any value
     * passed with them must already be in URL form.
     */
    protected static final String K_CH_ID = "ch_id";
    protected static final String K_IE = "ie";
    protected static final String K_OE = "oe";
    protected static final String K_CATEGORY = "category";
    protected static final String K_PAGE = "page";
    protected static final String K_NUM = "num";
    protected static final String K_LEVEL = "level";
    protected static final String K_RANGE = "range";
    protected static final String K_JSVAR = "jsvar";
    protected static final String K_COMP_W = "comp_w";
    protected static final String K_COMP_H = "comp_h";
    protected static final String K_SHOW_ALL = "show_all";
    protected static final String K_SHOW_CAT = "show_cat";
    protected static final String K_SHOW_EXT = "show_ext";
    protected static final String K_CHANNEL = "channel";
    protected static final String K_COLUMN_ID = "column_id";
    protected static final String K_COMMENT_NUM = "comment_num";
    protected static final String K_PARTID = "partid";
    

    /** 滚动新闻 KEY */
    protected static final String  METHON_GDZX_BG = "/news";
    /**
     * BG, DY, DS, YY and XJ share the same "/news" path, so those requests can differ only in base
     * address or parameters; WW shares its path with the HLQB, MZYX and DSMSN paths.
     */
    protected static final String  METHON_GDZX_WW = "/news/news_list";
    protected static final String  METHON_GDZX_DY = "/news";
    protected static final String  METHON_GDZX_DS = "/news";
    protected static final String  METHON_GDZX_YY = "/news";
    protected static final String  METHON_GDZX_XJ = "/news";
    protected static final String K_FILTER_HTML = "filter_html";
    protected static final String C_FILE_FOMAT_JSON = "json";    
    protected static final String  K_NEWLIST = "newslist";
    
    /** 头条 / 盒子 */
    protected static final String  METHON_HEAD_LINE = "/entnews/headline";
    /**
     * Used for the box-activity request, alongside METHON_HEAD_LINE for headlines; K_LIST is a
     * parameter name for these requests.
     */
    protected static final String  METHON_YJHD = "/entnews/action";
    protected static final String K_LIST = "list";
    
    
    //水煮鱼
    protected static final String  METHON_SZY = "/api/article/column.json";
    protected static final String K_COLUMN = "column";
    protected static final String K_NEWSID = "newsid";
    protected static final String K_SID = "sid";
    protected static final String K_TOP_TYPE = "top_type";
    protected static final String K_TOP_CHANNEL = "top_channel";
    protected static final String K_TOP_CAT = "top_cat";
    protected static final String K_TOP_TIME = "top_time";
    protected static final String K_TOP_ORDER = "top_order";
    protected static final String K_TOP_SHOW_NUM = "top_show_num";
    
    //最鞍流
    protected static final String METHON_ZHL_HLQB = "/news/news_list";
    protected static final String METHON_ZHL_MZYX = "/news/news_list";
    /**
     * DKMDM, YLYL and RWZ all point at the same "/client/list" path.
     */
    protected static final String METHON_ZHL_DKMDM = "/client/list";

    //娱乐游聊
    protected static final String METHON_YLYL = "/client/list";
    
    /**
     * The channel, YS, XZ and XW photo paths are the same "/slide/album" path; only TOP10 uses a
     * different path.
     */
    protected static final String METHON_MTDS_CH = "/slide/album";
    protected static final String K_ALBUM_ID = "album_id";
    protected static final String METHON_MTDS_TOP10 = "/top_news/top";
    protected static final String K_CAT_1 = "cat_1";
    protected static final String METHON_MTDS_YS = "/slide/album";
    protected static final String METHON_MTDS_XZ = "/slide/album";
    protected static final String METHON_MTDS_XW = "/slide/album";
    
    //人物志 
    protected static final String METHON_RWZ = "/client/list";
    protected static final String K_CAT_3 = "cat_3";   //科技  wblb 为微视频
    protected static final String C_CAT_3 = "wblb";
    
    //主播力量
    protected static final String METHON_YLSJ_MZGZL = "/cms/channel.json";
    protected static final String K_GROUP = "group";
    
    //娱乐数据
    protected static final String  METHON_YLSJ_JGDZ = "/cms/channel.json";
    
    //图片组
    protected static final String  METHON_IMAGE_GROUP = "/image";;
    
    //明星访谈
    protected static final String  METHON_XWDY_JGDZ = "/entnews/starrecommend"; 
    //明星访谈-名星搜索
    protected static final String  METHON_XWDY_SEARCH_MX = "/data_ent/get_name"; 
    
    /**
     * A bare slash, so the request goes to the root of its base address with only the query string
     * after it, such as base + "/" + "?".
     */
    protected static final String  METHON_SEARCH_NEWS = "/"; 
    
    //热帖排行
    protected static final String METHON_DSMSN = "/news/news_list";
}
