/*
 * Static entry points that fetch movie, cinema and city data, read the device location, and manage
 * locally saved movie reminders. Most fetchers share one pattern: build the matching UIDataAdapter
 * and ask CacheManager for a UIData keyed by the request URL. On a hit they return its data set at
 * once. On a miss they start an HttpAsyncTask with a GET/JSON HttpSetting and return null, and the
 * result arrives later through the callback. Callers must handle both a direct value and a null
 * followed by a callback. searchCinema skips the cache, and the list helpers merge MovieTimeItem
 * pages in place.
 */
package cn.com.galvevio.ent.business;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.bean.CityListData;
import cn.com.galvevio.ent.bean.LocationBean;
import cn.com.galvevio.ent.bean.MovieItem;
import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.db.dao.MovieDaoImpl;
import cn.com.galvevio.ent.net.HttpAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpSetting;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MovieInfoCenter {

	/**
	 * The same MovieListUIDataAdapter instance goes to both the cache lookup and the task; that
	 * adapter parses XML.
	 */
	public static List<MovieItem> getMovieList(Context context, String requestUrl,
			HttpRequestCallback callback) {

		List<MovieItem> movieList = null;

		UIDataAdapter uiDataAd = new MovieListUIDataAdapter();

		// The lookup is keyed by the exact requestUrl string.
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);

		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			movieList = (List<MovieItem>) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);

			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return movieList;
	}
	/**
	 * Same flow as getMovieList, but with MovieFocusUIDataAdapter. The cast relies on that adapter
	 * building a List<MovieItem>.
	 */
	public static List<MovieItem> getMovieFocusList(Context context, String requestUrl,
			HttpRequestCallback callback) {
		
		List<MovieItem> movieList = null;
		
		UIDataAdapter uiDataAd = new MovieFocusUIDataAdapter();
		
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			movieList = (List<MovieItem>) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return movieList;
	}

	/**
	 * Returns a MovieTime from the cache, or null after starting a request parsed by
	 * MovieTimeUIDataAdapter.
	 */
	public static MovieTime getMovieTimeList(Context context, String requestUrl,
			HttpRequestCallback callback) {
		
		MovieTime movieTimeList = null;
		
		UIDataAdapter uiDataAd = new MovieTimeUIDataAdapter();
		
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			movieTimeList = (MovieTime) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			// Sets the link-directory flag. getMoreSearchResult, getMovieDetailsById, searchCinema
			// and getCityListData also set it; getMovieList, getMovieFocusList and
			// getCinemasNearby leave it unset.
			setting.setLinkDirectory(true);
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return movieTimeList;
	}
	
	/**
	 * Passes the key and UIData straight to CacheManager.addUIDataToCache.
	 */
	public static void addUIDataToCache(Context context, String key, UIData data) {
		
		CacheManager.addUIDataToCache(context, key, data);
	}

	/**
	 * 获取地理位置信息
	 * @param context
	 * @return LocationBean
	 */
	public static LocationBean getLocation(Context context) {
		
		LocationBean locationBean = new LocationBean();
		
		// Asks for no accuracy level, low power, no altitude or bearing and no cost;
		// getBestProvider chooses a provider against these.
		Criteria locationCriteria = new Criteria();
		locationCriteria.setAccuracy(Criteria.NO_REQUIREMENT);
		locationCriteria.setAltitudeRequired(false);
		locationCriteria.setBearingRequired(false);
		locationCriteria.setCostAllowed(false);
		locationCriteria.setPowerRequirement(Criteria.POWER_LOW);

		// Get the location manager
		final LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		boolean isnetEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!isnetEnabled) {
			boolean isGpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!isGpsEnabled) {
				// 定位服务不可用
				Intent intent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			}
		}
		// enabledOnly is false, so the chosen provider may be one that is currently disabled.
		String locationProvider = locationManager.getBestProvider(
				locationCriteria, false);
		// The returned position comes only from this last known fix. The listener registered below
		// never feeds this call's result.
		Location lastlocation = locationManager
				.getLastKnownLocation(locationProvider);
		// Set up the listener
		LocationListener locationUpdateListener = new LocationListener() {

			public void onLocationChanged(Location location) {
				// Unregisters after the first update, so the registration works as a one-shot
				// request.
				locationManager.removeUpdates(this);
			}

			public void onProviderDisabled(String provider) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onStatusChanged(String provider, int status,
					Bundle extras) {
			}
		};
		// Register the listener with the location manager
		locationManager.requestLocationUpdates(locationProvider, 1000, 0,
				locationUpdateListener);

		// Example: a last fix at 39.9, 116.4 fills lat and lon with those values.
		if (lastlocation != null) {
			double geoLat = lastlocation.getLatitude();
			double geoLng = lastlocation.getLongitude();
			locationBean.lat = geoLat;
			locationBean.lon = geoLng;
			Log.i("location: ", "###: " + geoLat + ":" + geoLng);
		} else {
			// With no last known fix a toast is shown and null is returned, so callers must
			// null-check. A caller may try again once the listener has received a fix.
			Toast.makeText(context, "无法确定你的地理位置", Toast.LENGTH_SHORT).show();
			locationBean = null;
		}

		return locationBean;
	}
	
	/**
	 * 判断网络定位或GPS定位是否可用
	 * @param context 上下文
	 * @return boolean
	 */
	public static boolean checkGPSSupport(Context context) {
		
		// Returns true when either the network or the GPS provider is enabled; the network
		// provider is checked first.
		boolean flag = false;
		LocationManager mLocManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (mLocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			flag = true;
		} else if (mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 附近影院
	 * @param context
	 * @param requestUrl 请求url
	 * @param callback 接口回调
	 * @return 影院列表
	 */
	public static List<Cinema> getCinemasNearby(Context context, String requestUrl, HttpRequestCallback callback) {
		// Same cache-or-request pattern with CinemaNearbyUIDataAdapter; returns null on a miss.
		List<Cinema> cinemasList = null;
		
		UIDataAdapter uiDataAd = new CinemaNearbyUIDataAdapter();
		
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			cinemasList = (List<Cinema>) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return cinemasList;
	}
	
	
	
	/**
	 * 全部搜索
	 * @param context
	 * @param requestUrl 请求url
	 * @param callback 接口回调
	 * @return movieTime
	 */
	public static MovieTime getMoreSearchResult(Context context, String requestUrl,
			HttpRequestCallback callback) {
		
		// Uses the same adapter and settings as getMovieTimeList, so only requestUrl decides what
		// is searched.
		MovieTime movieTimeList = null;
		
		UIDataAdapter uiDataAd = new MovieTimeUIDataAdapter();
		
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			movieTimeList = (MovieTime) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			setting.setLinkDirectory(true);
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return movieTimeList;
	}
	
	
	/**
	 * 在savedList后追加moreMovieList数据
	 * @param savedList
	 * @param moreMovieList
	 * @return
	 */
	public static List<MovieTimeItem> appendMovieToList(List<MovieTimeItem> savedList, List<MovieTimeItem> moreMovieList) {
		
		// Adds to savedList itself and returns that same list, keeping duplicates. An empty
		// moreMovieList leaves it unchanged.
		for (int i = 0; i < moreMovieList.size(); i++) {
			savedList.add(moreMovieList.get(i));
		}
		
		return savedList;
	}
	
	/**
	 * 在savedList后追加moreMovieList数据，过滤重复的数据
	 * @param savedList
	 * @param moreMovieList
	 * @return
	 */
	public static List<MovieTimeItem> appendMovieToListWithFilter(List<MovieTimeItem> savedList, List<MovieTimeItem> moreMovieList) {
		
		// Each candidate is checked against savedList as it grows, so repeats inside moreMovieList
		// are dropped too. Example: saved [A] and more [B, A, B] give [A, B]. The cost is one
		// linear scan per candidate.
		for (int i = 0; i < moreMovieList.size(); i++) {
			MovieTimeItem newsMovie = moreMovieList.get(i);
			boolean isExist = isMovieInList(newsMovie, savedList);
			if (isExist == false) {
				savedList.add(newsMovie);
			}
		}
		return savedList;
	}
	
	/**
	 * 判断电影movie是否在movieList中
	 * @param movie
	 * @param movieList
	 * @return boolean
	 */
	public static boolean isMovieInList(MovieTimeItem movie, List<MovieTimeItem> movieList) {
		
		boolean isExist = false;
		for (int j = 0; j < movieList.size(); j++) {
			MovieTimeItem movieItem = movieList.get(j);
			// Matches on filmId with equals. A null filmId on movie throws; list entries with a
			// null filmId simply never match.
			if (movie.filmId.equals(movieItem.filmId)) {
				isExist = true;
				break;
			}
		}
		return isExist;	
	}
	
	
	/**
	 * 电影详情
	 * @param context
	 * @param requestUrl 请求url
	 * @param callback 接口回调
	 * @return movieItem 电影详情
	 */
	public static MovieItem getMovieDetailsById(Context context, String requestUrl,
			HttpRequestCallback callback) {
		
		// Same cache-or-request pattern with MovieItemUIDataAdapter, which returns a single movie
		// rather than a list.
		MovieItem movieItem = null;
		
		UIDataAdapter uiDataAd = new MovieItemUIDataAdapter();
		
		UIData uidata = CacheManager.getCachedData(context, requestUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			movieItem = (MovieItem) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(requestUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			setting.setLinkDirectory(true);
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		return movieItem;
	}
	
	/**
	 * 获取本地保存的定制的电影列表
	 * @param context
	 * @return movieList
	 */
	public static List<MovieTimeItem> getLocalCustMovies(Context context) {
		
		// Reads straight from MovieDaoImpl, with no cache or network step.
		return MovieDaoImpl.getMovieCustList(context);
		
	}
	
	
	/**
	 * 获取提醒时间信息
	 * @param custDate 订制的提醒时间
	 * @return
	 */
	public static String getMovieCustTimeLeft(String custDate){
		String result = custDate;
		
		Date cDate = EntUtils.getFormatedDate(custDate);
		// 毫秒级来算
		long d1 = cDate.getTime();
		// sub is the remaining time in milliseconds; a reminder in the past gives a negative
		// value.
		long d2 = Calendar.getInstance().getTimeInMillis();
		long sub = d1 - d2;
		// Whole days, truncated: 90,000,000 ms (25 h) gives 1, so "还有1天", and 1 day 23 h still
		// shows 1 day.
		long day = sub / (24 * 60 * 60 * 1000);
		if(day > 0){
			result = "还有" + day + "天";
		}else if(sub > 0){
			// Under a day, hours and then leftover minutes are shown. Example: sub = 12,300,000 ms
			// gives 3 h, and 1,500,000 ms % gives 25 min, so "还有3小时25分钟".
			long hour = ( sub ) / (60 * 60 * 1000);
			if(hour > 0){
				result = "还有" + hour + "小时";
				long min = (sub % (60 * 60 * 1000)) / (60 * 1000);
				if(min > 0){
					result += min + "分钟";
				}
			}else{
				// Under an hour only minutes are shown. Under a minute (such as 30,000 ms) min is
				// 0 and the text becomes "立刻播放".
				long min = (sub) / (60 * 1000);
				if(min > 0){
					result = "还有" + min + "分钟";
				}else{
					result = "立刻播放";
				}
			}
		}else if(sub <= 0){
			result = "已过期";
		}
		
		return result;
	}
	
	
	/**
	 * 从db中删除电影
	 * @param context
	 * @param movieId 电影id
	 * @param custTime 定制时间
	 */
	public static void removeCustMovieById(Context context, String movieId, String custTime) {
		
		// Passes both the movie id and the reminder time to the DAO.
		MovieDaoImpl.deleteMovieCustById(context, movieId, custTime);
		
	}
	
	/**
	 * 影院搜索
	 * @param context
	 * @param requestUrl 请求url
	 * @param callback 接口回调
	 */
	public static void searchCinema(Context context, String requestUrl, HttpRequestCallback callback) {
		
		// Never checks the cache and returns nothing, so every call goes to the network and
		// results arrive only through the callback.
		UIDataAdapter uiDataAd = new CinemaSearchUIDataAdapter();
		
		HttpSetting setting = new HttpSetting();
		setting.setUrl(requestUrl);
		setting.setMethod(HttpSetting.HttpMethod.GET);
		setting.setFormat(HttpSetting.HttpFormat.JSON);
		setting.setCallback(callback);
		setting.setLinkDirectory(true);
		HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
		task.execute();
	}
	
	
	/**
	 * 获取城市列表
	 * @param context
	 * @param cityUrl 城市列表url
	 * @param callback 接口回调
	 * @return
	 */
	public static CityListData getCityListData(Context context, String cityUrl, HttpRequestCallback callback){
		
		CityListData cityListData = null;
		
		UIDataAdapter uiDataAd = new CityListUIDataAdapter();
		
		// The city list is cached under cityUrl, so a hit returns at once without any request.
		UIData uidata = CacheManager.getCachedData(context, cityUrl, uiDataAd);
		
		if (uidata != null) {
			// 缓存命中时直接返回缓存中的数据
			cityListData = (CityListData) uidata.getDataSet();
		} else {
			HttpSetting setting = new HttpSetting();
			setting.setUrl(cityUrl);
			setting.setMethod(HttpSetting.HttpMethod.GET);
			setting.setFormat(HttpSetting.HttpFormat.JSON);
			setting.setCallback(callback);
			setting.setLinkDirectory(true);
			HttpAsyncTask task = new HttpAsyncTask(context, setting, uiDataAd);
			task.execute();
		}
		
		return cityListData;
	}
}
