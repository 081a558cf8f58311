/*
 * Polls a news push endpoint once a minute on a daemon thread and turns the returned items into at
 * most two notifications, one for movie items and one for news items. Each poll sends the last
 * stored update time. On status 0 or 2 the callback stores the time this poll began, so the next
 * request starts from there. Two boolean preferences, both on by default, decide which categories
 * are shown. onDestroy clears the loop flag and cancels both notifications, and the loop ends once
 * its current sleep finishes.
 */
package cn.com.galvevio.ent.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.bean.NewsPushItem;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.MovieDetailsActivity;
import cn.com.galvevio.ent.ui.NewsContentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsNotifyService extends Service {
	private static final String SERVICE_NAME = "NewsNotifyService";
	/**
	 * Separate ids let a movie notification and a news notification show at the same time; each
	 * new one replaces the earlier one with the same id.
	 */
	private static final int MOVIE_NOTIFICATION_ID = 11;
	private static final int NEWS_NOTIFICATION_ID = 12;

	// default 1 minute
	private static final long PERIOD_TIME_DEFAULT = 1000*60*1;
	/**
	 * Read at the top of each loop pass; onDestroy sets it false.
	 */
	private boolean flag = true;
	public static final String NEWS_NOTIFY_ACTION = "cn.com.galvevio.ent.service.NEWS_NOTIFY";
	private NotificationManager notifyManager;
	private ConditionVariable mCondition;

	private final IBinder binder = new Binder() {
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notifyingThread = new Thread(null, mTask, SERVICE_NAME);
		// A daemon thread does not keep the Java runtime alive on its own.
		notifyingThread.setDaemon(true);
		// Opened in onDestroy, but the polling loop sleeps instead of waiting on it.
		mCondition = new ConditionVariable(false);
		
		notifyingThread.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		flag = false;
		notifyManager.cancel(MOVIE_NOTIFICATION_ID);
		notifyManager.cancel(NEWS_NOTIFICATION_ID);
		mCondition.open();
	}

	Thread notifyingThread;

	private Runnable mTask = new Runnable() {
		public void run() {
			// Gives this thread a Looper for code that needs one on the calling thread; the Looper
			// is quit once the loop exits.
			Looper.prepare();
			while (flag) {
				syncronizeData();
				try {
					// The flag is checked only after this sleep returns, so a stop can take up to
					// a minute to take effect.
					Thread.sleep(PERIOD_TIME_DEFAULT);
				} catch (Exception e) {
					Log.e(SERVICE_NAME, e.getMessage());
				}
			}
			Looper loop = Looper.myLooper();
			loop.quit();
			
		}
	};

	protected void syncronizeData() {
		// Time of the last successful fetch, in the seconds format stored at the end of the
		// callback.
		String c_time = SharedPreferenceData.getStringSp(getApplicationContext(), 
				R.string.key_push_last_update_time);
		 // Captured before the request, in seconds since the epoch, so the stored value marks when
		 // this fetch began.
		 final long curTimeMills = Calendar.getInstance().getTimeInMillis()/1000;
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if(uiData!=null){
					if(uiData.getDataSet()!=null){
					   @SuppressWarnings("unchecked")
					   List<NewsPushItem> newsList = (List<NewsPushItem>)uiData.getDataSet();
					   if(newsList.size()>0){
					      notifyInfo(newsList);
					   }
					}
					// Only these status codes advance the stored time; any other code leaves it,
					// so the next poll asks again from the same point.
					if(uiData.getStatusCode()==0 
							|| uiData.getStatusCode()==2){
						SharedPreferenceData.writeStringSp(getApplicationContext(), 
								R.string.key_push_last_update_time,String.valueOf(curTimeMills));
					}
				}
			}
		};
		NewsCenter.getNewsPushFromServerByTime(
				getApplicationContext(), c_time, callback);
	}
	
	/**
	 * Each category is filtered and sent on its own, so a list holding both types can produce two
	 * notifications.
	 */
	public void notifyInfo(List<NewsPushItem> newsList){
		boolean isReceiveMovieInfo = 
			SharedPreferenceData.getBooleanSpWithDefaultTrue(
					getApplicationContext(), R.string.key_push_receive_movie);
		Log.i(SERVICE_NAME, "isReceiveMovieInfo: "+isReceiveMovieInfo);
		if(isReceiveMovieInfo){
			sendMovieInfoNotification(newsList);
		}
		boolean isReceiveNewsInfo = 
			SharedPreferenceData.getBooleanSpWithDefaultTrue(
					getApplicationContext(), R.string.key_push_receive_news);
		Log.i(SERVICE_NAME, "isReceiveNewsInfo: "+isReceiveNewsInfo);
		if(isReceiveNewsInfo){
			sendNewsInfoNotification(newsList);
		}
	}

	private void sendNewsInfoNotification(List<NewsPushItem> newsList) {
		List<NewsPushItem> newsInfoList = retrieveNewsInfoFromList(newsList);
		// Only the first news item in the list is shown; the rest of this batch is not notified.
		if(newsInfoList.size()>0){
			NewsPushItem newsItem = newsInfoList.get(0);
			sendNewsInfoNotification(newsItem);
		}
		
	}

	private void sendNewsInfoNotification(NewsPushItem newsItem) {
		Notification notification = new Notification(R.drawable.logo, null, System
				.currentTimeMillis());
		Intent ti = new Intent(this, NewsContentActivity.class);
		// For news items, value carries the content URL opened by NewsContentActivity.
		ti.putExtra("content_url", newsItem.value);
		ti.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, ti, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, "最新新闻资讯", newsItem.title,
				contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notifyManager.notify(NEWS_NOTIFICATION_ID, notification);
	}

	// type 0 marks a news item
	private List<NewsPushItem> retrieveNewsInfoFromList(
			List<NewsPushItem> newsList) {
		List<NewsPushItem> newsInfoList = new ArrayList<NewsPushItem>();
		for (NewsPushItem item : newsList) {
			if(item.type==0){
				newsInfoList.add(item);
			}
		}
		return newsInfoList;
	}

	private void sendMovieInfoNotification(List<NewsPushItem> newsList) {
		List<NewsPushItem> movieInfoList = retrieveMovieInfoFromList(newsList);
		if(movieInfoList.size()>0){
			NewsPushItem movieItem = movieInfoList.get(0);
			sendMovieInfoNotification(movieItem);
		}
		
	}

	private void sendMovieInfoNotification(NewsPushItem movieInfoItem) {
		Notification notification = new Notification(R.drawable.logo, null, System
				.currentTimeMillis());
		Intent ti = new Intent(this, MovieDetailsActivity.class);
		// Only name and id are filled from the push item, where value holds the film id for movie
		// entries.
		MovieTimeItem movieItem = new MovieTimeItem();
		movieItem.filmName = movieInfoItem.title;
		movieItem.filmId = movieInfoItem.value;
		// The extra is passed as a whole object, so MovieTimeItem must be Serializable or
		// Parcelable for this overload to apply.
		ti.putExtra("movieItem", movieItem);
		ti.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, ti, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, "最新电影资讯", movieItem.filmName,
				contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notifyManager.notify(MOVIE_NOTIFICATION_ID, notification);
	}

	// type 1 marks a movie item
	private List<NewsPushItem> retrieveMovieInfoFromList(List<NewsPushItem> newsList) {
		List<NewsPushItem> movieList = new ArrayList<NewsPushItem>();
		for (NewsPushItem item : newsList) {
			if(item.type == 1){
				movieList.add(item);
			}
		}
		return movieList;
	}
}
