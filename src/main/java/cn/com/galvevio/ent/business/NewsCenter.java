/*
 * Gives screens static entry points for headlines, movie and roll news, article content, comments,
 * search, pushes and special topics, plus helpers that merge pages of results and a mail share.
 * Most loaders first ask CacheManager for a UIData stored under the request URL and parsed by the
 * matching adapter. On a hit they return the bean at once; on a miss they start an HttpAsyncTask
 * with the same adapter and return null, and the result arrives later through the callback.
 * getRollNews returns an empty MovieNews instead of null. refreshHeadLineNews, searchNews and
 * getSpecialItemInfo skip the cache, and getNewsPushFromServerByTime fetches on the calling
 * thread.
 */
package cn.com.galvevio.ent.business;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import cn.com.galvevio.ent.bean.HeadLineNews;
import cn.com.galvevio.ent.bean.MovieNews;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.bean.NewsComment;
import cn.com.galvevio.ent.bean.NewsContent;
import cn.com.galvevio.ent.bean.NewsSearchBean;
import cn.com.galvevio.ent.bean.SpecialItem;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpResponseInfo;
import cn.com.galvevio.ent.net.HttpSetting;
import cn.com.galvevio.ent.net.HttpSetting.HttpFormat;
import cn.com.galvevio.ent.net.HttpSetting.HttpMethod;
import cn.com.galvevio.ent.net.SinaHttpUtils;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 模块的业务执行类，主要用来对所需数据做解析，然后返回相应的bean
 */
public class NewsCenter {
	
	/**
     * getHeadLineNews方法是异步获取，统一从回调返回数据，判断缓存是否有数据，有数据的话直接返回bean，无数据时返回null（外部需要
     * 判null）
	 */
	public static HeadLineNews getHeadLineNews(Context context,HttpRequestCallback callback) {
		HeadLineNews dataSet=null;
        String headline_url="http://roll.news.galvevio.com.cn/api/client/headlines.php";
		UIDataAdapter uiDataAdapter = new HeadlineUIDataAdapter();
        // The URL is the cache key, and the adapter parses the cached text back into a bean.
        UIData uiData=CacheManager.getCachedData(context,headline_url,uiDataAdapter);
        if(uiData!=null){
            // 有数据直接返回
            dataSet=(HeadLineNews)uiData.getDataSet();
        }else{
            HttpSetting setting = new HttpSetting();
            setting.setUrl(headline_url);
            setting.setMethod(HttpMethod.GET);
            setting.setFormat(HttpFormat.JSON);
            setting.setCallback(callback);
            uiDataAdapter=new HeadlineUIDataAdapter();
            // On a miss the method returns null at once, and the parsed headlines reach the caller
            // only through the callback.
            new HttpAsyncTask(context, setting, uiDataAdapter).execute();
        }
        return dataSet;
	}

    /**
     * 直接异步从网络取最新头条数据，从回调返回数据，并不判断缓存中是否有数据
     */
    public static void refreshHeadLineNews(Context context,HttpRequestCallback callback){
        // This is the same request as the miss path of getHeadLineNews, but with no cache check,
        // so it always goes to the network.
        String headline_url="http://roll.news.galvevio.com.cn/api/client/headlines.php";
        HttpSetting setting = new HttpSetting();
        setting.setUrl(headline_url);
        setting.setMethod(HttpMethod.GET);
        setting.setFormat(HttpFormat.JSON);
        setting.setCallback(callback);
        UIDataAdapter uiDataAdapter = new HeadlineUIDataAdapter();
        new HttpAsyncTask(context, setting, uiDataAdapter).execute();
	}

	/**
	 * 异步获取影讯资讯(从api接口)
	 * getMovieNews方法是异步获取，统一从回调返回数据
	 */
	public static MovieNews getMovieNews(Context context,String url,HttpRequestCallback callback) {
		UIDataAdapter adapter=new MovieNewsUIDataAdapter();
		UIData uiData= CacheManager.getCachedData(context,url,adapter);
        MovieNews dataSet=null;
		if(uiData!=null){
			// 有数据直接返回
			dataSet=(MovieNews)uiData.getDataSet();
		}else{
			HttpSetting setting = new HttpSetting();
			setting.setUrl(url);
			setting.setMethod(HttpMethod.GET);
			setting.setFormat(HttpFormat.JSON);
			setting.setCallback(callback);
            // The loaders that take a URL set setLinkDirectory(true), while the two headline
            // requests do not.
            setting.setLinkDirectory(true);
			new HttpAsyncTask(context, setting, adapter).execute();
		}
		return dataSet;
	}

    /**
     * 把UIData添加到缓存中
     */
    public static void addUIDataToCache(Context context,String url,UIData uidata){
        // Stores the UIData under the URL key that the getters in this class look up.
        CacheManager.addUIDataToCache(context, url, uidata);
    }

	/**
     * getRollNews 获取新闻二级列表数据。有缓存数据的时候，直接返回缓存数据；无缓存数据的时候异步从网络获取，
     * 返回MovieNews默认的空数据对象，需要外部手动判空。
	 */
	public static MovieNews getRollNews(Context context,String rollUrl, HttpRequestCallback callback) {
        UIDataAdapter adapter=new MovieNewsUIDataAdapter();
        UIData uiData= CacheManager.getCachedData(context,rollUrl,adapter);
        MovieNews dataSet=null;
        if(uiData!=null){
            // 有数据直接返回
            dataSet=(MovieNews)uiData.getDataSet();
        }else{
            HttpSetting setting = new HttpSetting();
            setting.setUrl(rollUrl);
            setting.setMethod(HttpMethod.GET);
            setting.setFormat(HttpFormat.JSON);
            setting.setCallback(callback);
            setting.setLinkDirectory(true);
            new HttpAsyncTask(context, setting, adapter).execute();
            // 没有数据，返回一个空列表对象
            dataSet=new MovieNews();
        }
        return dataSet;
	}

	/**
	 * 合并影讯新闻列表,把目标列表中不存在的新闻按原顺序添加到目标列表前面
	 */
	public static List<MovieNewsItem> addLatestNewsToList(List<MovieNewsItem> targetNews,List<MovieNewsItem> newsList){
		// Walking newsList backwards and inserting each new item at index 0 keeps newsList's order
		// at the front. For target [C] and news [A, B, C], C is skipped, B is inserted to give [B,
		// C], then A gives [A, B, C]. targetNews is changed in place and is the list returned.
		for(int i=newsList.size()-1;i>=0;i--){
			if(!isNewsExistInList(targetNews,newsList.get(i))){
				targetNews.add(0, newsList.get(i));
			}
		}
		return targetNews;
	}
	
	/**
	 * 判断一个影讯新闻项是否存在于列表
	 */
	public static boolean isNewsExistInList(List<MovieNewsItem> newsList,MovieNewsItem item){
		boolean isExists=false;
		// Items match by id alone; other fields are not compared, and each check costs one pass
		// over the list.
		for(int i=0;i<newsList.size();i++){
			MovieNewsItem newsItem=newsList.get(i);
			if(newsItem.getId().equals(item.getId())){
				isExists=true;
				break;
			}
		}
		return isExists;
	}
	
	/**
	 * 把新的影讯新闻子项添加到列表末尾
	 */
	public static List<MovieNewsItem> appendMoreNewsToList(List<MovieNewsItem> targetList,List<MovieNewsItem> moreList){
		// Appends in order with no duplicate check; targetList is changed in place and returned.
		for(int i=0;i<moreList.size();i++){
            targetList.add(moreList.get(i));
		}
		return targetList;
	}

	/**
	 * 异步获取新闻内容(从api接口)
	 * getNewsContentByURL方法是异步获取，统一从回调返回数据
	 */
	public static NewsContent getNewsContentByURL(Context context,String url,HttpRequestCallback callback) {
		UIDataAdapter adapter=new NewsConentUIDataAdapter();
        UIData uiData=CacheManager.getCachedData(context,url,adapter);
        NewsContent dataSet=null;
        if(uiData!=null){
            // 有数据直接返回
            dataSet=(NewsContent)uiData.getDataSet();
        }else{
            HttpSetting setting = new HttpSetting();
            setting.setUrl(url);
            setting.setMethod(HttpMethod.GET);
            setting.setFormat(HttpFormat.JSON);
            setting.setCallback(callback);
            setting.setLinkDirectory(true);
            new HttpAsyncTask(context, setting, adapter).execute();
        }
		return dataSet;
	}

	/**
	 * 异步获取新闻评论(从api接口)
	 * getNewsCommentByURL方法是异步获取，统一从回调返回数据
	 */
	public static List<NewsComment> getNewsCommentByURL(Context context,String url,HttpRequestCallback callback) {
        UIDataAdapter adapter=new NewsCommentUIDataAdapter();
        UIData uiData=CacheManager.getCachedData(context,url,adapter);
        List<NewsComment> dataSet=null;
        if(uiData!=null){
            // 有数据直接返回
            dataSet=(List<NewsComment>)uiData.getDataSet();
        }else{
            HttpSetting setting = new HttpSetting();
            setting.setUrl(url);
            setting.setMethod(HttpMethod.GET);
            setting.setFormat(HttpFormat.JSON);
            setting.setCallback(callback);
            setting.setLinkDirectory(true);
            new HttpAsyncTask(context, setting, adapter).execute();
        }
        return dataSet;
	}
	
	/**
	 * 合并新评论到评论列表中
	 */
	public static List<NewsComment> appendMoreCommentsToList(List<NewsComment> comments,List<NewsComment> cmntList){
		// Appends in order with no duplicate check and returns the same list it changed.
		for(int i=0;i<cmntList.size();i++){
            comments.add(cmntList.get(i));
		}
		return comments;
	}

	/**
	 * 异步获取新闻搜索列表(从api接口)
	 * searchNews方法是异步获取，统一从回调返回数据
	 */
	public static void searchNews(Context context,String url,HttpRequestCallback callback) {
		// Search results are never read from or written to the cache, so every call makes a
		// request.
		UIDataAdapter adapter=new NewsSearchUIDataAdapter();
        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setMethod(HttpMethod.GET);
        setting.setFormat(HttpFormat.JSON);
        setting.setCallback(callback);
        setting.setLinkDirectory(true);
        new HttpAsyncTask(context, setting, adapter).execute();
	}

	/**
	 * 合并新的搜索结果到列表中
	 */
	public static List<NewsSearchBean> appendMoreSearchResultToList(List<NewsSearchBean> newsList,List<NewsSearchBean> moreList){
		for(int i=0;i<moreList.size();i++){
            newsList.add(moreList.get(i));
		}
		return newsList;
	}

    public static String getFormatedNewsId(String newsid){
        // Replaces every underscore with a hyphen, so "a_b_c" becomes "a-b-c".
        return newsid.replaceAll("_", "-");
    }

    /**
     * 从服务器拉取新的push（拉取时间作为参数）
     */
    public static void getNewsPushFromServerByTime(Context context,String c_time, HttpRequestCallback callback) {
        String url="http://data.mix.galvevio.com.cn/index.php?s=push&a=news_movie&format=json";
        // The c_time parameter is added to the query only when c_time is non-empty.
        if(!c_time.equals("")){
            List<NameValuePair> params=new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("c_time",c_time));
            url= EntUtils.getURLWithParams(url,params);
        }
        UIDataAdapter adapter=new NewsPushUIDataAdapter();
        // The GET runs on the calling thread, and the method waits here until httpGet returns.
        HttpResponseInfo responseInfo=SinaHttpUtils.httpGet(null,url);
        if (responseInfo != null) {
            // The adapter is set on the response before its UIData is read.
            responseInfo.setUIDataAdapter(adapter);
            UIData uiData = responseInfo.getUIData();
            // When the response carries exception info, it is shown as a toast and the callback
            // receives null instead of the parsed data.
            if (responseInfo.getExceptionInfo() != null) {
                EntUtils.toast(context, responseInfo.getExceptionInfo());
                uiData = null;
            }
            // A null response skips the callback entirely, so the caller gets no notice in that
            // case.
            if (callback != null) {
                callback.onDataReturned(uiData);
            }
        }
    }

    public static List<SpecialItem> getSpecialList(Context context,String listUrl, HttpRequestCallback callback){
        // Follows the same cache-then-network pattern. It returns the cached SpecialItem list on a
        // hit, or null while the request runs.
        UIDataAdapter adapter=new SpecialListUIDataAdapter();
        UIData listUiData=CacheManager.getCachedData(context, listUrl, adapter);
        List<SpecialItem> dataSet=null;
        if(listUiData!=null){
            // 有数据直接返回
            dataSet=(List<SpecialItem>)listUiData.getDataSet();
        }else{
            HttpSetting setting = new HttpSetting();
            setting.setUrl(listUrl);
            setting.setMethod(HttpMethod.GET);
            setting.setFormat(HttpFormat.JSON);
            setting.setCallback(callback);
            setting.setLinkDirectory(true);
            new HttpAsyncTask(context, setting, adapter).execute();
        }
        return dataSet;
    }

    public static void getSpecialItemInfo(Context context,String url, HttpRequestCallback callback){
        // Always fetches from the network; the parsed result arrives only through the callback.
        UIDataAdapter adapter=new SpecialItemUIDataAdapter();
        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setMethod(HttpMethod.GET);
        setting.setFormat(HttpFormat.JSON);
        setting.setCallback(callback);
        setting.setLinkDirectory(true);
        new HttpAsyncTask(context, setting, adapter).execute();
    }

    /**
     * 发送邮件<br>
     * 备注：1、暂时仅只分享给邮箱<br>
     * 2、若不存在邮箱组件，分享失败<br>
     */
    public static void sharedTextToEmail(final Context context, String shareText) {
        // Finds the activities that answer this send intent, keeps those whose package name
        // contains "gm" or whose activity name contains "mail", and offers them through a chooser
        // prefilled with the share text.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("image/*");
        final String[] ToEmails = new String[0];
        emailIntent.putExtra(Intent.EXTRA_EMAIL, ToEmails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(emailIntent, 0);
        // An empty query result ends the method with no toast.
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (ResolveInfo info : resInfo) {
                Intent targeted = new Intent(Intent.ACTION_SEND);
                if (shareText != null) {
                    targeted.putExtra(Intent.EXTRA_TEXT, shareText);
                    targeted.setType("image/*");
                }
                targeted.putExtra(Intent.EXTRA_TEXT, shareText);
                ActivityInfo activityInfo = info.activityInfo;
                Log.i("package name:",activityInfo.packageName);
                // This is a plain substring test, so any package name containing "gm" also
                // qualifies.
                if (activityInfo.packageName.contains("gm") || activityInfo.name.contains("mail")) {
                    targeted.setPackage(activityInfo.packageName);
                    targetedShareIntents.add(targeted);
                }
            }
            if (targetedShareIntents.isEmpty()) {
                Toast.makeText(context, "Can't find share component to share", Toast.LENGTH_SHORT).show();
                return;
            }
            // The first matching intent becomes the chooser's main target and the rest go into
            // EXTRA_INITIAL_INTENTS. Removing it from the list first keeps it from being offered
            // twice.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "请选择应用");
            if (chooserIntent == null) {
                return;
            }
            // 添加一些初始化的意图
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
            try {
                context.startActivity(chooserIntent);
            } catch (ActivityNotFoundException ex) {
                // If no activity can start the chooser, a toast is shown instead of the exception
                // propagating.
                Toast.makeText(context, "Can't find share component to share", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
