/*
 * Declares the app's HTTP endpoints as Retrofit calls, each returning a Call of a model type that
 * the Gson converter from ApiClient fills. Relative paths resolve against ApiClient's base URL,
 * while a few methods name absolute URLs on other hosts, which Retrofit uses instead. Reads are
 * GET requests with query parameters, usually including the access token. Writes are form-encoded
 * POSTs that carry a fixed Referer header, take their fields as a map or as single fields, and
 * return BaseJson so JsonCallback can check the result code. Nothing is sent until a returned Call
 * is executed or enqueued.
 */
package cn.com.galvevio.ent.api;

import cn.com.galvevio.ent.model.CMSConfig;
import cn.com.galvevio.ent.model.CategoryList;
import cn.com.galvevio.ent.model.CommentAllList;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.FollowList;
import cn.com.galvevio.ent.model.FollowRed;
import cn.com.galvevio.ent.model.HotWord;
import cn.com.galvevio.ent.model.ImgList;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.MainCateList;
import cn.com.galvevio.ent.model.MeiTuList;
import cn.com.galvevio.ent.model.MsgInfo;
import cn.com.galvevio.ent.model.News;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.OpenPic;
import cn.com.galvevio.ent.model.PraiseList;
import cn.com.galvevio.ent.model.PushSet;
import cn.com.galvevio.ent.model.RedDot;
import cn.com.galvevio.ent.model.SearchCore;
import cn.com.galvevio.ent.model.SearchHotWordResult;
import cn.com.galvevio.ent.model.SearchResult;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.model.StarList;
import cn.com.galvevio.ent.model.StarOnline;
import cn.com.galvevio.ent.model.StarTitle;
import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.model.TopicInfo;
import cn.com.galvevio.ent.model.TopicList;
import cn.com.galvevio.ent.model.UserEditInfo;
import cn.com.galvevio.ent.model.UserLevel;
import cn.com.galvevio.ent.model.UserLoginInfo;
import cn.com.galvevio.ent.model.WeiboList;
import cn.com.galvevio.ent.model.entity.BaseJson;

import com.sina.news.article.bean.NewsCommentBean;
import com.sina.news.article.bean.NewsContent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 *      ApiService 接口
 */
public interface ApiService {

	/**
	 * 主页面频道列表
     */
	@GET("public/get_column?")
	Call<MainCateList> getMainColumns();

	/**
	 * The page number is an int, so it is always sent; a String parameter such as a token is
	 * dropped from the URL by Retrofit when passed as null.
	 */
	@GET("topic/get_topic_list?")
	Call<TopicList> getTopicList(@Query("page") int page);

	/**
	 * 开机图片
     */
	@GET("open_pic/get_pic?")
	Call<OpenPic> getOpenPic(@Query("width") int width, @Query("height") int height);

	/**
	 * The token travels in the query string, so a null token means the request goes out with no
	 * access_token at all.
	 */
	@GET("user_info/get?")
	Call<UserLoginInfo> getUserInfo(@Query("access_token") String accessToken);

	@GET("joy/get_joy_list?")
	Call<EventList> getJoyList(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * Both page and pagesize are always sent, so the caller chooses the size of each window.
	 */
	@GET("public/pic_list?")
	Call<MeiTuList> getPicList(@Query("access_token") String accessToken, @Query("page") int page, @Query("pagesize") int pagesize);

	@GET("joy/get_joy_info?")
	Call<JoyInfo> getJoyInfo(@Query("access_token") String accessToken, @Query("id") String id);

	/**
	 * This shares its path with getTopicCommentsPaged: this one sends page and leaves the size to
	 * the server, while the other sends only pagesize.
	 */
	@GET("topic/get_comment?")
	Call<CommentList> getTopicComments(@Query("id") String id, @Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * 滚动图片
     */
	@GET("slide_image")
	Call<ImgList> getSlideImages(@Query("access_token") String accessToken, @Query("url") String url, @Query("page") int page, @Query("pagesize") int pagesize);

	/**
	 * The token stays in the query string while the map entries go in the form body; the path
	 * keeps a slash before the question mark.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/user_action/?")
	Call<BaseJson> postUserAction(@Query("access_token") String accessToken, @FieldMap Map<String, String> params);

	/**
	 * Unlike postUserAction, nothing is added to the query here, so any token must be one of the
	 * caller's map entries.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/deal_edit?")
	Call<BaseJson> editUser(@FieldMap Map<String, String> params);

	/**
	 * This is an absolute URL, so the request ignores the base URL and goes to that host with no
	 * parameters and no token.
	 */
	@GET("http://static.portal.example/interface/appent/android/config.json")
	Call<CMSConfig> getCmsConfig();

	@GET("user_info/get_follow_message?")
	Call<FollowRed> getFollowMessage(@Query("access_token") String accessToken);

	@GET("stroke/get_stroke_list?")
	Call<EventList> getStrokeList(@Query("access_token") String accessToken, @Query("page") int page);

	@GET("topic/get_topic_info?")
	Call<TopicInfo> getTopicInfo(@Query("access_token") String accessToken, @Query("id") String id);

	@GET("topic/get_comment?")
	Call<CommentList> getTopicCommentsPaged(@Query("id") String id, @Query("access_token") String accessToken, @Query("pagesize") int pagesize);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/follow?")
	Call<BaseJson> followUser(@FieldMap Map<String, String> params);

	/**
	 * This returns a RedDot model rather than messages; getSystemMessages fetches the paged list
	 * itself.
	 */
	@GET("user_info/system_message?")
	Call<RedDot> getSystemMessageRedDot(@Query("access_token") String accessToken);

	@GET("user_info/system_list?")
	Call<SystemMsg> getSystemMessages(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * The type value is passed to the server unchecked, and the result is read only through the
	 * common BaseJson fields.
	 */
	@GET("user_info/flush_message?")
	Call<BaseJson> flushMessage(@Query("access_token") String accessToken, @Query("type") String type);

	/**
	 * The path has no folder prefix, so it resolves directly under the base URL, unlike the topic
	 * and star comment paths.
	 */
	@GET("get_comment?")
	Call<CommentList> getComments(@Query("access_token") String accessToken, @Query("comment_id") String commentId, @Query("page") int page);

	/**
	 * The fields come entirely from the caller's map, as with unlikeUser, followUser and
	 * unfollowUser; Retrofit does not check which keys are present.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/like?")
	Call<BaseJson> likeUser(@FieldMap Map<String, String> params);

	@GET("user/edit?")
	Call<UserEditInfo> getUserEditInfo(@Query("access_token") String accessToken);

	@GET("user_info/get_reply?")
	Call<CommentList> getReplies(@Query("access_token") String accessToken, @Query("page") int page);

	@GET("user_info/news_like?")
	Call<NewsLike> getNewsLike(@Query("access_token") String accessToken, @Query("url") String url);

	@GET("star_list/get_comment?")
	Call<CommentList> getStarComments(@Query("access_token") String accessToken, @Query("comment_id") String commentId, @Query("page") int page);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/unlike?")
	Call<BaseJson> unlikeUser(@FieldMap Map<String, String> params);

	@GET("user_info/get_grade?")
	Call<UserLevel> getUserLevel(@Query("access_token") String accessToken);

	@GET("user_info/get_praise?")
	Call<PraiseList> getPraises(@Query("access_token") String accessToken, @Query("page") int page);

	@GET("user_info/message_info?")
	Call<MsgInfo> getMessageInfo(@Query("access_token") String accessToken, @Query("id") String id);

	/**
	 * The search text is sent as q, and Retrofit URL-encodes it.
	 */
	@GET("public/search?")
	Call<SearchResult> search(@Query("access_token") String accessToken, @Query("q") String content, @Query("page") int page);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/unfollow?")
	Call<BaseJson> unfollowUser(@FieldMap Map<String, String> params);

	@GET("push/get_user_notice?")
	Call<PushSet> getPushSettings(@Query("access_token") String accessToken);

	@GET("user_info/user_follow_list?")
	Call<FollowList> getFollowList(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * This uses two named fields instead of a map, so the token goes in the form body rather than
	 * the query string.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/flush_star?")
	Call<BaseJson> flushStar(@Field("access_token") String accessToken, @Field("star_uid") String starUid);

	/**
	 * It has the same path as getHotWords but adds keyword and page and parses into
	 * SearchHotWordResult; Retrofit appends these after the fixed v=2.0 already in the path.
	 */
	@GET("public/hot_word/?v=2.0")
	Call<SearchHotWordResult> searchHotWords(@Query("access_token") String accessToken, @Query("keyword") String content, @Query("page") int page);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/set_comment?")
	Call<BaseJson> setComment(@FieldMap Map<String, String> params);

	@GET("star_list/get_basic_info?")
	Call<StarInfo> getStarInfo(@Query("star_uid") String starUid);

	/**
	 * The type filter is fixed in the path, so the like_list methods differ only in that value and
	 * in the model they parse into.
	 */
	@GET("user_info/like_list?&type=joy")
	Call<EventList> getLikedEvents(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * Like flushStar, the token and id travel as form body fields.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/del_message?")
	Call<BaseJson> deleteMessage(@Field("access_token") String accessToken, @Field("id") String id);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/reply_comment?")
	Call<BaseJson> replyComment(@FieldMap Map<String, String> params);

	/**
	 * The same URL as searchHotWords, sent without keyword or page and parsed as HotWord.
	 */
	@GET("public/hot_word/?v=2.0")
	Call<HotWord> getHotWords(@Query("access_token") String accessToken);

	@GET("user_info/like_list?&type=topic")
	Call<TopicList> getLikedTopics(@Query("access_token") String accessToken, @Query("page") int page);

	@GET("star_list/get_title_info/?")
	Call<StarTitle> getStarTitle(@Query("access_token") String accessToken, @Query("star_uid") String starUid);

	/**
	 * This is a different path from submitVote under user/, though both send a caller-built map.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/set_vote?")
	Call<BaseJson> setVote(@FieldMap Map<String, String> params);

	/**
	 * An absolute URL on a separate search host: only q is sent, with no token, and no Referer is
	 * added because only the POST methods here declare one.
	 */
	@GET("http://search.video.example/searchcore/e/s?")
	Call<SearchCore> searchCore(@Query("q") String content);

	@GET("user_info/like_list?&type=stroke")
	Call<EventList> getLikedStrokes(@Query("access_token") String accessToken, @Query("page") int page);

	@GET("star_list/star_active?")
	Call<EventList> getStarActive(@Query("access_token") String accessToken, @Query("name") String name);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/add_accusation?")
	Call<BaseJson> addAccusation(@FieldMap Map<String, String> params);

	@GET("user_info/like_list?&type=news")
	Call<LikeNews> getLikedNews(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * No token is sent; star_uid and name go out as given, and null ones are left off.
	 */
	@GET("star_list/online?")
	Call<StarOnline> getStarOnline(@Query("star_uid") String starUid, @Query("name") String name);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/feedback?")
	Call<BaseJson> sendFeedback(@FieldMap Map<String, String> params);

	@GET("star_list/get_list/?")
	Call<StarList> getStarList(@Query("access_token") String accessToken, @Query("page") int page);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("public/vote_submit?")
	Call<BaseJson> submitVote(@FieldMap Map<String, String> params);

	/**
	 * A path made of only a question mark resolves to the base URL itself, so the news list comes
	 * from the API root with token and page.
	 */
	@GET("?")
	Call<News> getNews(@Query("access_token") String accessToken, @Query("page") int page);

	/**
	 * Push registration, logout and notice settings all post a caller-built map under push/ with
	 * the same Referer header.
	 */
	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("push/add_push_id?")
	Call<BaseJson> addPushId(@FieldMap Map<String, String> params);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("push/set_user_logout?")
	Call<BaseJson> setUserLogout(@FieldMap Map<String, String> params);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("push/set_user_notice?")
	Call<BaseJson> setUserNotice(@FieldMap Map<String, String> params);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/apply?")
	Call<BaseJson> applyUser(@FieldMap Map<String, String> params);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/like_news?")
	Call<BaseJson> likeNews(@FieldMap Map<String, String> params);

	@Headers("Referer:http://app.portal.example")
	@FormUrlEncoded
	@POST("user/set_address?")
	Call<BaseJson> setAddress(@FieldMap Map<String, String> params);

	/**
	 * The query comes entirely from the map, so the caller supplies every key, including any
	 * token; Retrofit throws if a map entry has a null value.
	 */
	@GET("star_list/star_action?")
	Call<WeiboList> getStarAction(@QueryMap Map<String, String> params);

	@GET("star_list/weibo_active?")
	Call<WeiboList> getWeiboActive(@QueryMap Map<String, String> params);

	/**
	 * An absolute URL on another host with fixed resource and from values; the map adds the
	 * remaining parameters, and the response parses into NewsContent.
	 */
	@GET("http://newsapi.example/?resource=article&from=YOUR_APP_ID")
	Call<NewsContent> getNewsArticle(@QueryMap Map<String, String> params);

	/**
	 * Same URL as getCommentAllList; the two differ only in the model the JSON is parsed into.
	 */
	@GET("http://newsapi.example/?resource=comment/baseInfo&from=YOUR_APP_ID")
	Call<NewsCommentBean> getNewsCommentBase(@QueryMap Map<String, String> params);

	@GET("http://newsapi.example/?resource=comment/baseInfo&from=YOUR_APP_ID")
	Call<CommentAllList> getCommentAllList(@QueryMap Map<String, String> params);

	/**
	 * Every feed parameter comes from the caller's map.
	 */
	@GET("public/roll_feed?")
	Call<CategoryList> getRollFeed(@QueryMap Map<String, String> params);
}
