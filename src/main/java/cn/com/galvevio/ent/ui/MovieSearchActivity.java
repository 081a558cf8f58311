/*
 * Collects movie showtime search criteria (a date, optional start and end times, a cinema and a
 * city), sends them as query parameters to a showtime service and opens the result screen when
 * films come back. Every tap goes through one listener, which opens date or time pickers, the
 * cinema or city screens, or runs the search. Picker and screen results go into the shared
 * searchSetting object and the matching labels. doSearchAction reads that object, shows a progress
 * dialog and handles a result returned at once or later through a callback; both paths then clear
 * the criteria.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.bean.LocationBean;
import cn.com.galvevio.ent.bean.MovieSearchSetting;
import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MovieSearchActivity extends Activity {
	
	private TextView titleView;
	private ImageView logoView;
	private Button returnBtn;
	private ImageView timeView;
	private ImageView startTimeView;
	private ImageView endTimeView;
	private ImageView nearbyView;
	private ImageView chooseView;
	private Button searchView;
	
	private TextView dateSelectedView;
	private TextView starttimeSelected;
	private TextView endtimeSelected;
	private TextView cinemaSelected;
	private TextView citySelected;
	
	
	private LinearLayout dateLayout;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	private LinearLayout cinemaChooseLayout;
	private LinearLayout cityLayout;
	/**
	 * Chosen show date as zero-padded year-month-day text. It is set to today in init and only
	 * replaced by a date inside the allowed window, so comparing it as a string with the window
	 * bounds matches date order.
	 */
	private String dateSelected;
	/**
	 * Films from the latest search result; the callback checks its size to decide between opening
	 * the results and showing a toast.
	 */
	private List<MovieTimeItem> movieTimeList;
	private MovieSearchSetting searchSetting;
	/**
	 * Comma-separated cinema id text, filled by the cinema screen or the nearby lookup.
	 * doSearchAction sends a cinema filter only when this is non-empty and searchSetting.cinemaIds
	 * is also set.
	 */
	private String cinemaIds = "";
	/**
	 * Progress dialog built in onCreateDialog for SEARCH_DIALOG_INDEX, kept so that either search
	 * path can dismiss it.
	 */
	private ProgressDialog dialog;
	private final static int SEARCH_DIALOG_INDEX = 1;
	/**
	 * Hour and minute of the accepted start and end times, kept as ints so the pickers can compare
	 * against them and reopen at the last value; the start pair is zero until a start time is
	 * chosen and again after a reset.
	 */
	private int startHourSelected;
	private int startMinuteSelected;
	private int endHourSelected;
	private int endMinuteSelected;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the location
	 * settings screen is opened with 0, which matches neither.
	 */
	private final static int REQUEST_CODE_CINEMA = 3;
	private final static int REQUEST_CODE_CITY = 5;
	/**
	 * Last search URL including its query parameters, forwarded to the result screen.
	 */
	private String url;
	/**
	 * Latest device position, from the last known fix or from the location listener.
	 */
	private LocationBean locationBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_search_layout);
		
		titleView = (TextView)findViewById(R.id.app_title);
		logoView = (ImageView)findViewById(R.id.app_logo);
		returnBtn = (Button)findViewById(R.id.app_return_btn);
		timeView = (ImageView)findViewById(R.id.movie_search_time);
		startTimeView = (ImageView)findViewById(R.id.movie_search_startTime);
		endTimeView = (ImageView)findViewById(R.id.movie_search_endTime);
		nearbyView = (ImageView)findViewById(R.id.movie_search_nearby);
		chooseView = (ImageView)findViewById(R.id.movie_search_choose);
		searchView = (Button)findViewById(R.id.movie_search_action);
		
		dateSelectedView = (TextView)findViewById(R.id.movie_search_date_selected);
		starttimeSelected = (TextView)findViewById(R.id.movie_search_starttime_selected);
		endtimeSelected = (TextView)findViewById(R.id.movie_search_endtime_selected);
		cinemaSelected = (TextView)findViewById(R.id.movie_search_sinema_selected);
		citySelected = (TextView)findViewById(R.id.movie_search_city_selected);
		
		dateLayout = (LinearLayout)findViewById(R.id.movie_search_date_layout);
		startTimeLayout = (LinearLayout)findViewById(R.id.movie_search_starttime_layout);
		endTimeLayout = (LinearLayout)findViewById(R.id.movie_search_endtime_layout);
		cinemaChooseLayout = (LinearLayout)findViewById(R.id.movie_search_cinemachoose_layout);
		cityLayout = (LinearLayout)findViewById(R.id.movie_search_citychoose_layout);
		
		// On this screen the title bar hides the logo and shows a return button instead.
		logoView.setVisibility(View.INVISIBLE);
		returnBtn.setVisibility(View.VISIBLE);
		
		// Each clickable icon and the row around it share one listener, so tapping either opens
		// the same picker or screen.
		returnBtn.setOnClickListener(btnClickListener);
		timeView.setOnClickListener(btnClickListener);
		startTimeView.setOnClickListener(btnClickListener);
		endTimeView.setOnClickListener(btnClickListener);
		nearbyView.setOnClickListener(btnClickListener);
		chooseView.setOnClickListener(btnClickListener);
		searchView.setOnClickListener(btnClickListener);
		
		dateLayout.setOnClickListener(btnClickListener);
		startTimeLayout.setOnClickListener(btnClickListener);
		endTimeLayout.setOnClickListener(btnClickListener);
		cinemaChooseLayout.setOnClickListener(btnClickListener);
		cityLayout.setOnClickListener(btnClickListener);
		
		titleView.setText(R.string.movie_search_title);
		
		citySelected.setText("全国");
		// init must run after the views are looked up, because setDateTime writes into
		// dateSelectedView.
		init();
	}
	
	public void init(){
		setDateTime();
		searchSetting = new MovieSearchSetting();
	}
	
	protected void selectCity() {
		Intent intent = new Intent(this, CityListActivity.class);
		// The city list is started for a result; onActivityResult reads city_id and city_name from
		// its reply under REQUEST_CODE_CITY.
		intent.putExtra("isNeedReturn", true);
		startActivityForResult(intent, REQUEST_CODE_CITY);
	}

	/**
	 * 设置日期
	 */
	private void setDateTime() {
		// Builds today's date as year-month-day with month and day padded to two digits, shows it
		// and stores it as the default search date; Calendar months start at zero, so a MONTH of 2
		// gives "03".
		StringBuffer buffer = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		//year
		buffer.append(calendar.get(Calendar.YEAR));
		buffer.append("-");
		//month
		int month =  calendar.get(Calendar.MONTH) + 1;
		if (month < 10){
			buffer.append(0);
		}
		buffer.append(month);
		buffer.append("-");
		
		//dayOfMonth
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (day < 10){
			buffer.append(0);
		}
		buffer.append(day);
		dateSelectedView.setText(buffer.toString());
		dateSelected = buffer.toString();
	}
	
	/**
	 * 日期选择器
	 */
	protected void showDatePickerDialog() {
		// The picked date is formatted like setDateTime and accepted only from today through two
		// days ahead. Because both bounds use the same padded format, plain string comparison
		// orders them by date; a date outside the window falls back to today with a toast.
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(year);
				buffer.append("-");
				int month = monthOfYear + 1;
				if (month < 10){
					buffer.append(0);
				}
				buffer.append(month);
				buffer.append("-");

				if (dayOfMonth < 10){
					buffer.append(0);
				}
				buffer.append(dayOfMonth);
				String selectedDate = buffer.toString();
				String validDate = getValidDateString();
				String frontDate = getValidFrontDateString();
				if (selectedDate.compareTo(validDate) > 0) {
					dateSelected = getCurDateString();
					EntUtils.toast(MovieSearchActivity.this, "只提供当天和未来两天电影资讯");
				}else if (selectedDate.compareTo(frontDate) < 0){
					dateSelected = getCurDateString();
					EntUtils.toast(MovieSearchActivity.this, "只提供当天和未来两天电影资讯");
				} else {
					dateSelected = selectedDate;
				}
				dateSelectedView.setText(dateSelected);
			}
			
		};
		Calendar calendar = Calendar.getInstance();
		// Default dialog opens on today; it is replaced below when a date has already been stored.
		DatePickerDialog dateDialog =  new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Reopens on the stored date: a month of "07" loses its leading zero, becomes 7, and minus
		// one gives the zero-based month 6 the picker expects, while the day keeps its value.
		if (dateSelected != null){
			String[] array = dateSelected.split("-");
			int month = 0;
			int day = 0;
			if (array[1].subSequence(0, 1).equals("0")){
				month = Integer.parseInt(array[1].substring(1, 2)) -1;
			}else{
				month = Integer.parseInt(array[1]) - 1;
			}
			
			if (array[2].subSequence(0, 1).equals("0")){
				day = Integer.parseInt(array[2].substring(1, 2));
			} else {
				day = Integer.parseInt(array[2]);
			}
			dateDialog = new DatePickerDialog(this, dateListener, Integer.parseInt(array[0]), month, day);
		}
		dateDialog.show();
	}
	
	public int[] getTimeIntValueArray(String timeValue){
		String[] strArray = timeValue.split(":");
		return new int[strArray.length];
	}
	
	/**
	 * Upper bound of the allowed window: the current time plus 2 × 24 × 3600 × 1000 = 172,800,000
	 * ms, which still fits in an int, formatted like the other dates.
	 */
	protected String getValidDateString() {
		StringBuffer buffer = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		long curTimeMills = calendar.getTimeInMillis();
		curTimeMills = curTimeMills + (1000 * 60 * 60 * 24 * 2);
		calendar.setTimeInMillis(curTimeMills);
		buffer.append(calendar.get(Calendar.YEAR));
		buffer.append("-");
		
		int month =  calendar.get(Calendar.MONTH) + 1;
		if (month < 10){
			buffer.append("0");
		}
		buffer.append(month);
		buffer.append("-");
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		if (dayOfMonth < 10){
			buffer.append(0);
		}
		buffer.append(dayOfMonth);
		return buffer.toString();
	}
	
	/**
	 * Lower bound of the window, which is today's date; getCurDateString builds the same text.
	 */
	protected String getValidFrontDateString() {
		StringBuffer buffer = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		long curTimeMills = calendar.getTimeInMillis();
		calendar.setTimeInMillis(curTimeMills);
		buffer.append(calendar.get(Calendar.YEAR));
		buffer.append("-");
		
		int month =  calendar.get(Calendar.MONTH) + 1;
		if (month < 10){
			buffer.append("0");
		}
		buffer.append(month);
		buffer.append("-");
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		if (dayOfMonth < 10){
			buffer.append(0);
		}
		buffer.append(dayOfMonth);
		return buffer.toString();
	}
	
	/**
	 * Today's date, used as the fallback when a picked date falls outside the window.
	 */
	protected String getCurDateString() {
		StringBuffer buffer = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		buffer.append(calendar.get(Calendar.YEAR));
		buffer.append("-");
		
		int month =  calendar.get(Calendar.MONTH) + 1;
		if (month < 10){
			buffer.append("0");
		}
		buffer.append(month);
		buffer.append("-");
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		if (dayOfMonth < 10){
			buffer.append(0);
		}
		buffer.append(dayOfMonth);
		return buffer.toString();
	}
	
	private OnClickListener btnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Dispatch by view id; the date, start and end icons act the same as their rows.
			int contentId = view.getId();
			switch(contentId){
			case R.id.app_return_btn:
				finish();
				break;
			case R.id.movie_search_date_layout:
				showDatePickerDialog();
				break;
			case R.id.movie_search_starttime_layout:
				showStartTimePickerDialog();
				break;
			case R.id.movie_search_endtime_layout:
				showEndTimePickerDialog();
				break;
			case R.id.movie_search_cinemachoose_layout:
				Intent cinemaIntent = new Intent(MovieSearchActivity.this, CinemaSearchActivity.class);
				startActivityForResult(cinemaIntent, REQUEST_CODE_CINEMA);
				break;
			case R.id.movie_search_citychoose_layout:
				selectCity();
				break;
			case R.id.movie_search_time:
				showDatePickerDialog();
				break;
			case R.id.movie_search_startTime:
				showStartTimePickerDialog();
				break;
			case R.id.movie_search_endTime:
				showEndTimePickerDialog();
				break;
			case R.id.movie_search_nearby:
				// The nearby switch only flips the flag and swaps the on/off image.
				if (searchSetting.isNearbyOpened){
					searchSetting.isNearbyOpened = false;
					nearbyView.setImageResource(R.drawable.btn_off);
				} else {
					searchSetting.isNearbyOpened = true;
					nearbyView.setImageResource(R.drawable.btn_on);
				}
				break;
			case R.id.movie_search_action:
				doSearchAction();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 查询按钮的实现
	 */
	protected void doSearchAction() {
		// Base URL; the filters collected below are appended as query parameters by
		// EntUtils.getURLWithParams.
		url = "http://showtimes.example/api/film_time.php?format=json&limit=5&filter=1";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Shown through the managed-dialog API before the request, so onCreateDialog builds the
		// dialog once and both result paths find it in the dialog field.
		showDialog(SEARCH_DIALOG_INDEX);
		
		if ((dateSelected != null) && !dateSelected.equals("")){
			params.add(new BasicNameValuePair("date", dateSelected));
		}
		
		// Times are always sent as a pair: a missing end becomes 23:59 and a missing start 00:00,
		// so a lone 18:00 start is sent as 18:00 to 23:59. With neither set no time filter is
		// added.
		if (searchSetting.startTime != null && searchSetting.endTime != null){
			params.add(new BasicNameValuePair("begin_time", searchSetting.startTime));
			params.add(new BasicNameValuePair("end_time", searchSetting.endTime));
		} else if (searchSetting.startTime != null && searchSetting.endTime == null) {
			params.add(new BasicNameValuePair("begin_time", searchSetting.startTime));
			params.add(new BasicNameValuePair("end_time", "23:59"));
		} else if (searchSetting.startTime == null && searchSetting.endTime != null){
			params.add(new BasicNameValuePair("begin_time", "00:00"));
			params.add(new BasicNameValuePair("end_time", searchSetting.endTime));
		}
		
		// Both the field and searchSetting.cinemaIds must be set; the value sent comes from
		// searchSetting.
		if (!cinemaIds.equals("") && searchSetting.cinemaIds != null){
			params.add(new BasicNameValuePair("cinema_id", searchSetting.cinemaIds));
		}
		//city 参数是把城市id传递
		if (searchSetting.cityId != null) {
			params.add(new BasicNameValuePair("city_id", searchSetting.cityId));
		}
		url = EntUtils.getURLWithParams(url, params);
		// Runs when the request completes: it dismisses the dialog and clears the criteria even
		// when nothing came back, then opens results only for a non-empty list and otherwise shows
		// a toast.
		HttpRequestCallback callback = new HttpRequestCallback() {
			
			@Override
			public void onDataReturned(UIData uiData) {
				if (dialog != null){
					dialog.dismiss();
				}
				resetSearchParams();
				if (uiData != null && uiData.getDataSet() != null){
					MovieTime movieTime = (MovieTime)uiData.getDataSet();
					movieTimeList = movieTime.getMovieList();
					int movieListSize = movieTimeList.size();
					if (movieListSize > 0){
						// The response is cached under the base URL, without the query parameters.
						MovieInfoCenter.addUIDataToCache(getApplicationContext(), "http://showtimes.example/api/film_time.php?format=json&limit=5&filter=1", uiData);
						goToResultPage(movieTime);
					} else {
						EntUtils.toast(getApplicationContext(), "没找到匹配的电影");
					}
				}
			}
		};
		
		// A non-null return is handled right away like the callback's data, except that it is not
		// cached and its list size is not checked.
		MovieTime movieTime = MovieInfoCenter.getMovieTimeList(this, url, callback);
		if (movieTime != null){
			if (dialog != null){
				dialog.dismiss();
			}
			resetSearchParams();
			movieTimeList = movieTime.getMovieList();
			goToResultPage(movieTime);
		}
	}
	
	
	
	/**
	 * 重置查询条件
	 */
	protected void resetSearchParams() {
		// Clears the times, cinema and city with their labels. The date, the end hour and minute
		// ints and the cinemaIds field keep their values.
		searchSetting.startTime = null;
		startHourSelected = 0;
		startMinuteSelected = 0;
		searchSetting.endTime = null;
		searchSetting.cinemaIds = null;
		searchSetting.cityId = null;
		cinemaSelected.setText("");
		citySelected.setText("全国");
		starttimeSelected.setText("");
		endtimeSelected.setText("");
	}

	/* 
	 * 查询加载对话框
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the progress dialog for SEARCH_DIALOG_INDEX and stores it in the field; any other
		// id returns whatever the field already holds, which is null before the first search.
		switch(id){
		case SEARCH_DIALOG_INDEX:	
			dialog = new ProgressDialog(this);
			dialog.setMessage(getString(R.string.data_loadding));
			break;
		default:break;
		}
		
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every show; EntUtils.setDialogText is given the dialog's decor view.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	
	/* 
	 * 跳转到查询结果页面
	 */
	private void goToResultPage(MovieTime movieTime) {
		// The result screen receives the MovieTime object itself as an extra, so it has to be
		// Serializable or Parcelable, together with the full query URL.
		Intent intent = new Intent(MovieSearchActivity.this, MovieSearchResultActivity.class);
		
		intent.putExtra("movieList", movieTime);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	protected void getCinemaIdsNearby() {
		// Without GPS support the user is sent to the system location settings. Otherwise a last
		// known fix, if present, starts the nearby cinema lookup, and later fixes arrive through
		// locationListener.
		boolean isSupported = MovieInfoCenter.checkGPSSupport(getApplicationContext());
		if (!isSupported){
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
			startActivityForResult(intent,0);  
		} else {
			locationBean = requestLocationUpdates();
			if (locationBean != null){
				getCinemaIds(locationBean);
			}
		}
	}
	
	private void getCinemaIds(LocationBean location){
		List<Cinema> cinemaList = new ArrayList<Cinema>();
		String url = "http://cinemas.example/interface/cinema_by_geo.php?_a=YOUR_APP_KEY";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The coordinate goes in one parameter as "lat,lon", so latitude 10.5 and longitude 20.25
		// give "10.5,20.25".
		params.add(new BasicNameValuePair("coordinate", location.getLat()+","+location.lon));
		
		url = EntUtils.getURLWithParams(url, params);
		// The callback field handles the answer when it arrives later; a non-null list returned
		// here is applied directly.
		cinemaList = MovieInfoCenter.getCinemasNearby(getApplicationContext(), url, callback);
		if (cinemaList != null){
			setCinemaIds(cinemaList);
		}
	}
	
	protected void setCinemaIds(List<Cinema> cinemaList) {
		// Joins the ids with commas and no trailing comma: ids 12, 34 and 56 give "12,34,56". An
		// empty list gives "", which doSearchAction treats as no cinema filter.
		StringBuffer buffer = new StringBuffer();
		for (int i=0; i<cinemaList.size(); i++){
			Cinema cinema = cinemaList.get(i);
			buffer.append(cinema.id);
			if (i != (cinemaList.size()-1)){
				buffer.append(",");
			}
		}
		
		cinemaIds = buffer.toString().trim();
		searchSetting.cinemaIds = cinemaIds;
	}

	/**
	 * Handles the answer to the nearby-cinema request. The data set is cast to a list of Cinema,
	 * and an empty list leaves the current cinema ids unchanged.
	 */
	private HttpRequestCallback callback = new HttpRequestCallback() {
		
		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null){
				List<Cinema> cinemaList = (List<Cinema>)uiData.getDataSet();
				int cinemaListSize = cinemaList.size();
				if (cinemaListSize > 0){
					setCinemaIds(cinemaList);
				}
			}
		}
	};
	
	protected void showStartTimePickerDialog() {
		// A start time is accepted only when it is strictly before an end time that is set. With
		// an end of 14:30, the times 14:30 and 15:00 are refused and 14:29 is stored as "14:29".
		TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				if ((searchSetting.endTime != null) && hourOfDay > endHourSelected){
					EntUtils.toast(getApplicationContext(), "开始时间必须早于结束时间");
				} else if ((searchSetting.endTime != null) && hourOfDay == endHourSelected && minute >= endMinuteSelected) {
					EntUtils.toast(getApplicationContext(), "开始时间必须早于结束时间");
				} else {
					startHourSelected = hourOfDay;
					startMinuteSelected = minute;
					searchSetting.setStartTime(getFullTimeValue(hourOfDay)+":"+getFullTimeValue(minute));
					starttimeSelected.setText(searchSetting.getStartTime());
				}
				   
			}
		};
		
		// Opens on the current time, or on the accepted start time once one is set; the dialog
		// uses 24-hour mode.
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		if (searchSetting.startTime != null){
			hour = startHourSelected;
			minute = startMinuteSelected;
		}
		TimePickerDialog timeDialog = new TimePickerDialog(this, listener, hour, minute, true);
		timeDialog.show();
	}
	
	/**
	 * Pads to two digits: 7 becomes "07", and 12 stays "12".
	 */
	protected String getFullTimeValue(int value) {
		return value<10? "0"+value : ""+value;
	}
	
	protected void showEndTimePickerDialog() {
		// The end time is always compared with the start ints, which are 0 when no start is set,
		// so 00:00 is then refused. With a start of 09:15, the time 09:15 is refused and 09:16 is
		// accepted.
		TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				   if (hourOfDay < startHourSelected){
						EntUtils.toast(getApplicationContext(), "结束时间必须晚于开始时间");
					} else if (hourOfDay == startHourSelected && minute <= startMinuteSelected) {
						EntUtils.toast(getApplicationContext(), "结束时间必须晚于开始时间");
					} else {
						endHourSelected = hourOfDay;
						endMinuteSelected = minute;
						searchSetting.setEndTime(getFullTimeValue(hourOfDay)+":"+getFullTimeValue(minute));
						endtimeSelected.setText(searchSetting.getEndTime());
					}
			}
		};
		
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		if (searchSetting.endTime != null){
			hour = endHourSelected;
			minute = endMinuteSelected;
		}
		TimePickerDialog timeDialog = new TimePickerDialog(this, listener, hour, minute, true);
		timeDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are used; each reply writes both the label and searchSetting, so
		// the next search sends the new filter.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CINEMA:
				// The chosen cinema replaces both cinemaIds and searchSetting.cinemaIds,
				// overriding any ids from the nearby lookup.
				String cinema_id = data.getStringExtra("cinema_id");
				String cinema_name = data.getStringExtra("cinema_name");
				cinemaIds = cinema_id;
				cinemaSelected.setText(cinema_name);
				searchSetting.cinemaIds = cinemaIds;
				break;
			case REQUEST_CODE_CITY:
				String city_id = data.getStringExtra("city_id");
				String city_name = data.getStringExtra("city_name");
				citySelected.setText(city_name);
				searchSetting.setCityId(city_id);
				break;
			}
		}

	}
	
	/**
	 * 获取当前位置，并注册位置更新监听
	 */
	private LocationBean requestLocationUpdates() {
		// Asks for a low-power coarse provider with no speed, altitude or bearing and no cost.
		// Because getBestProvider is called with enabledOnly false, it can return a provider that
		// is currently disabled.
		String serviceName = Context.LOCATION_SERVICE;
		LocationBean locationBean = null;

		LocationManager locationManager = (LocationManager) getSystemService(serviceName);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 低精度

		criteria.setSpeedRequired(false);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		String provider = locationManager.getBestProvider(criteria, false);
		// Updates are requested every 5000 ms or 5 m of movement before the last fix is read, so
		// later fixes still reach locationListener when this returns null.
		locationManager.requestLocationUpdates(provider, 5000, 5,
				locationListener);

		Location location = locationManager.getLastKnownLocation(provider);
		if (location != null) {
			locationBean = new LocationBean();
			locationBean.setLat(location.getLatitude());
			locationBean.setLon(location.getLongitude());
		}
		return locationBean;
	}

	/**
	 * 位置监听事件
	 */
	private final LocationListener locationListener = new LocationListener() {

		// Each new fix replaces locationBean and sends a new nearby-cinema request.
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				locationBean = new LocationBean();
				locationBean.setLat(location.getLatitude());
				locationBean.setLon(location.getLongitude());
				getCinemaIds(locationBean);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	
}
