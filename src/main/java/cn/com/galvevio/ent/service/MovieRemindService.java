/*
 * Runs a background thread that checks the user's saved movie bookings once a minute and posts one
 * reminder when the next upcoming showing falls inside the lead time chosen in preferences. Each
 * pass takes the first future booking that has not been reminded and compares its remaining time
 * with that setting. It then shows the reminder after a zero wait, waits just long enough for the
 * booking to enter the window, or waits the full minute. A ConditionVariable serves as the stop
 * signal: onDestroy opens it, which ends the wait and the loop.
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
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.ui.MyMovieTipsActivity;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieRemindService extends Service {
	public static final String MOVIE_NOTIFICATION_ACTION = "cn.com.galvevio.ent.service.MOVIE_REMIND";
	private static final String TAG = "MovieRemindService";
	private static final String SERVICE_NAME = "MovieRemindService";
	private static final int MOVIE_NOTIFICATION_ID = 1;
	
	// default 1 minute
	private static long default_period_time = 1000*60*1;
	
	/**
	 * Maps filmId to bookings already reminded. Entries are only ever added, so each booking is
	 * reminded at most once per service instance.
	 */
	private Map<String, MovieTimeItem> showedList;
	private NotificationManager notifyManager;
	/**
	 * Created closed; the loop waits on it with a timeout, and onDestroy opens it to stop the
	 * thread.
	 */
	private ConditionVariable mCondition;
	
	public MovieRemindService(){
		showedList = new HashMap<String, MovieTimeItem>();
	}
	
	private final IBinder mBinder = new Binder(){
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public void onCreate() {
		notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Thread notifyingThread = new Thread(null, mTask , SERVICE_NAME);
		mCondition = new ConditionVariable(false);
		// The thread starts only after mCondition is assigned, so the task never sees it as null.
		notifyingThread.start();
		Log.i(TAG, "service created");
	}
	
	@Override
	public void onDestroy() {
		Log.i(TAG, "service destroy ");
		// Removes any reminder still showing, then opens the condition so the waiting loop returns
		// true and breaks.
		notifyManager.cancel(MOVIE_NOTIFICATION_ID);
		mCondition.open();
	}
	
	private Runnable mTask = new Runnable() {
		public void run() {
			while (true) {
				try {
					// Starts from the full minute; the branches below only shorten it.
					long wait_time = default_period_time;
					boolean showNotificationInThisPeriod = false;
					Long timeSetting = getMovieRemindSettingTime();
					List<MovieTimeItem> movies = MovieInfoCenter.getLocalCustMovies(getApplicationContext());
					MovieTimeItem movieItem = getValidMovieItemFromList(movies);
					// With no future candidate, or one already reminded, the pass just waits the
					// full minute.
					if(movieItem == null || showedList.containsKey(movieItem.filmId)) {}
					else{
						long nextMovieTime = -1;
						if(movieItem != null){
							nextMovieTime = getNextMovieTime(movieItem);
						}
						// Already inside the window: for example, a one-hour setting (3600000 ms)
						// and a start in 1800000 ms gives no wait and a reminder this pass.
						if(nextMovieTime != -1 && nextMovieTime < timeSetting) {
							wait_time = 0;
							showNotificationInThisPeriod = true;
						}else if(nextMovieTime != -1 && nextMovieTime>timeSetting && nextMovieTime-timeSetting < default_period_time){
							wait_time = nextMovieTime-timeSetting;
						}
					}
					// At least 1 ms, because a ConditionVariable timeout of 0 blocks without
					// limit. A true result means onDestroy opened the condition.
					if (mCondition.block(Math.max(wait_time, 1))) {
						break;
					}
					Thread.sleep(0);
					
					// The reminder is posted only after the wait ends without a stop signal, using
					// the item chosen before the wait.
					if(showNotificationInThisPeriod){
						showMovieRemindNotification(movieItem);
					}
				} catch (InterruptedException ie) {
					Log.e("SERVICE_NAME", "MovieRemindService" + "error" );
					Log.e(TAG, ie.getMessage());
				}
			}
		}
	};
	
	/**
	 * Uses the fixed id 1, so a new reminder replaces the one already showing. It records the film
	 * afterwards so later passes skip it.
	 */
	protected void showMovieRemindNotification(MovieTimeItem movieItem) {
		Notification notification = new Notification(R.drawable.logo, null,
				System.currentTimeMillis());
		Intent ti = new Intent(this, MyMovieTipsActivity.class);
		ti.putExtra("movieId", movieItem.getFilmId());
		
		ti.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With request code 0 and FLAG_CANCEL_CURRENT, any earlier pending intent is dropped, so a
		// tap carries this movie's id.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				ti, PendingIntent.FLAG_CANCEL_CURRENT);
		MovieInfoCenter.getMovieCustTimeLeft(movieItem.getCustDate());
		notification.setLatestEventInfo(this, movieItem.cinemaName, movieItem.filmName+" 时间："+movieItem.showTime, contentIntent);
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notifyManager.notify(MOVIE_NOTIFICATION_ID, notification);
		showedList.put(movieItem.filmId, movieItem);
	}

	/**
	 * @param movieItem
	 * @return milliseconds until the movie starts, -1 if its time has passed
	 */
	protected Long getNextMovieTime(MovieTimeItem movieItem) {
		return getNextMovieMillsFromItem(movieItem);
	}

	private long getNextMovieMillsFromItem(MovieTimeItem movieItem) {
		String custDate = movieItem.getCustDate();
		Date cDate = EntUtils.getFormatedDate(custDate);
		long custMilli = cDate.getTime();
		long curMilli = Calendar.getInstance().getTimeInMillis();
		long nextMovieMills;
		// A start time equal to now gives 0, not -1.
		if(custMilli < curMilli){
			nextMovieMills = -1;
		}else{
			nextMovieMills = custMilli - curMilli;
		}
		return nextMovieMills;
	}

	/**
	 * @param movies
	 * @return the first movie that has not started yet and was not reminded, or null
	 */
	private MovieTimeItem getValidMovieItemFromList(List<MovieTimeItem> movies) {
		MovieTimeItem movieItem = null;
		for (MovieTimeItem item : movies) {
			String custDate = item.getCustDate();
			Date cDate = EntUtils.getFormatedDate(custDate);
			long custMilli = cDate.getTime();
			long curMilli = Calendar.getInstance().getTimeInMillis();
			// The comparison is strict, so a booking starting exactly now is skipped. The first
			// match in list order wins, and an empty list yields null.
			if(custMilli > curMilli && !showedList.containsKey(item.filmId)){
				movieItem = item;
				break;
			}
		}
		return movieItem;
	}

	protected long getMovieRemindSettingTime() {
		String movieTimeSetting = SharedPreferenceData.getStringSp(getApplicationContext(),
				R.string.key_tips_time);
		

		long time;
		// Maps the stored choice to a lead time in milliseconds; any other value falls back to
		// three hours (10800000).
		if(movieTimeSetting.equals("oneHour")) {
			time = (long)1000*60*60*1;
		}else if(movieTimeSetting.equals("threeHours")){
			time = (long)1000*60*60*3;
		}else if(movieTimeSetting.equals("oneDay")){
			time = (long)1000*60*60*24;
		}else {
			time = (long)1000*60*60*3;
		}
		return time;
	}

}
