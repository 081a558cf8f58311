/*
 * Finds cinemas near the device's last known position and lists them. onCreate sets up the header
 * and opens the location settings screen when checkGPSSupport reports false. It then calls
 * initLocationManager, which registers for updates and reads the last known fix. With a fix,
 * initUI builds the coordinate query and fills the list, either from the direct return value or
 * later through callback. Without one, the activity finishes. The listener only refreshes
 * locationBean and is removed in onDestroy.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CinemaListAdapter;
import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.bean.LocationBean;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 附近的影院界面
 * 
 */
public class CinemaNearbyActivity extends Activity {
	
	private ImageView logoView;
	
	private Button returnBtn;
	
	private TextView titleView;
	
	private RelativeLayout loaddingLayout;
	
	private ListView listView;
	
	private CinemaListAdapter adapter;
	
	private List<Cinema> cinemaList;
	
	private LocationManager locationManager;
	
	/**
	 * Read once by initUI to build the query. Later listener updates replace it without sending a
	 * new request.
	 */
	private LocationBean locationBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_cinema_nearby_layout);
		
		logoView = (ImageView) findViewById(R.id.app_logo);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		titleView = (TextView) findViewById(R.id.app_title);
		
		loaddingLayout = (RelativeLayout) findViewById(R.id.cinema_nearby_loadding_layout);
		listView = (ListView) findViewById(R.id.cinema_nearby_list);
		
		logoView.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        listView.setCacheColorHint(0);
		titleView.setText(R.string.cinema_title);
		
		returnBtn.setOnClickListener(btnClickListener);
		
		boolean isSupported = MovieInfoCenter.checkGPSSupport(getApplicationContext());
		if ( isSupported == false ) {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// onCreate does not wait for the settings screen to return; location setup runs right
			// after it.
			startActivityForResult(intent, 0);
		}
		initLocationManager();
	}
	
	private void initUI() {
		
		
		
		cinemaList = new ArrayList<Cinema>();
		
		adapter = new CinemaListAdapter(this.getApplicationContext(), cinemaList);
		
		listView.setAdapter(adapter);
		
		String url = "http://cinema.ent.example/interface/cinema_by_geo.php?_a=YOUR_APP_KEY";
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		// Longitude comes first, e.g. lon 116.4 and lat 39.9 give "116.4,39.9".
		params.add(new BasicNameValuePair("coordinate", 
				new StringBuilder().append(locationBean.lon).append(",").append(locationBean.lat).toString()));
		
		url = EntUtils.getURLWithParams(url, params);
		
		// A non-null direct result is shown immediately; otherwise the list stays empty until
		// callback delivers data.
		cinemaList = MovieInfoCenter.getCinemasNearby(this.getApplicationContext(), url, callback);
		
		if ( cinemaList != null ) {
			adapter.updata(cinemaList);
		}
	}

    private View.OnClickListener btnClickListener = new View.OnClickListener() {
    	@Override
		public void onClick(View v) {
			finish();
		}
    };
    
    private HttpRequestCallback callback = new HttpRequestCallback() {
    	@Override
		public void onDataReturned(UIData uiData) {
    		// The loading view is hidden whether or not data came back, and an empty result leaves
    		// the adapter unchanged.
    		loaddingLayout.setVisibility(View.GONE);
			if ( uiData != null && uiData.getDataSet() != null ) {
				cinemaList = (List<Cinema>)uiData.getDataSet();
				
				int size = cinemaList.size();
				if ( size > 0 ) {
					adapter.updata(cinemaList);
				}
			}
    	}
    };
    
    @Override
    protected void onDestroy() {
    	// Unregisters the listener so updates stop once the activity is gone; initLocationManager
    	// always sets locationManager during onCreate.
    	locationManager.removeUpdates(locationListener);
    	super.onDestroy();
    }
    
    private void initLocationManager() {
    	
    	String serviceName = Context.LOCATION_SERVICE;
    	
    	locationManager = (LocationManager) this.getSystemService(serviceName);
    	locationBean = requestLocationUpdates();
    	if ( locationBean != null ) {
    		initUI();
    	} else {
    		loaddingLayout.setVisibility(View.GONE);
    		// With no fix the activity closes with RESULT_OK and no data; requestLocationUpdates
    		// has already shown the error toast.
    		this.setResult(Activity.RESULT_OK);
    		this.finish();
    	}
    }
    
	private LocationBean requestLocationUpdates() {
		
		Criteria criteria = new Criteria();
		// Prefers a coarse, low-power, no-cost provider. Passing false to getBestProvider lets it
		// pick a provider that is currently disabled.
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setSpeedRequired(false);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		String provider = locationManager.getBestProvider(criteria, false);
		
		// 每隔5s重新获取一次当前的位置信息
		locationManager.requestLocationUpdates(provider, 5000, 5, locationListener);
		
		// getLastKnownLocation returns a previously stored fix or null. The updates registered
		// above do not arrive before this method returns, so only the stored fix decides the
		// result.
		LocationBean locationBean = null;
		Location location = locationManager.getLastKnownLocation(provider);
		if ( location != null ) {
			//取出当前位置的经纬度 
			locationBean = new LocationBean();
			locationBean.setLat(location.getLatitude());
			locationBean.setLon(location.getLongitude());
		} else {
			Toast.makeText(this.getApplicationContext(),
					this.getResources().getString(R.string.location_get_error), Toast.LENGTH_SHORT).show();
		}
		
		
        return locationBean;
	}
	
	private final LocationListener locationListener = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		
		@Override
		public void onProviderEnabled(String provider) {
		}
		
		@Override
		public void onProviderDisabled(String provider) {
		}
		
		@Override
		public void onLocationChanged(Location location) {
			// Only the stored coordinates change here; the status callbacks above do nothing.
			if (location != null) {
				locationBean = new LocationBean();
				locationBean.setLat(location.getLatitude());
				locationBean.setLon(location.getLongitude());
			}
		}
	};
	
}
