/*
 * Lets the user pick one show time for a MovieTimeItem passed under "movieItem" and stores that
 * item through MovieDaoImpl unless an entry with the same key is already there. onCreate binds the
 * views, fills the film, cinema and date labels, registers context menus and wires a time-picker
 * dialog, then init splits the item's show-time string into timesArray, which the dialog and the
 * context menu both read. Picking a time overwrites the item's showTime and md5Key before the
 * existence check, so each stored row carries one chosen time.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.db.dao.MovieDaoImpl;
import cn.com.galvevio.ent.util.EntUtils;

/**
 * 电影定制界面
 */
public class MovieCustActivity extends Activity{
	private ImageView logoView;
	private Button returnBtn;
	private TextView titleView;
	private TextView cinemaView;
	private TextView dateView;
	private ImageView timeBtn;
	private TextView filmName;
	private TextView timeView;
	private RelativeLayout timeLayout;
	
	private MovieTimeItem movieItem;
	private String[] timesArray;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_cust_layout);
		
		logoView = (ImageView) findViewById(R.id.app_logo);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		titleView = (TextView) findViewById(R.id.app_title);
		cinemaView = (TextView) findViewById(R.id.movie_cust_cinema);
		dateView = (TextView) findViewById(R.id.movie_cust_date);
		timeBtn = (ImageView) findViewById(R.id.movie_cust_time_btn);
		filmName = (TextView) findViewById(R.id.movie_cust_film_name);
		timeView = (TextView) findViewById(R.id.movie_cust_time);
		timeLayout = (RelativeLayout) findViewById(R.id.movie_cust_time_layout);
		
		logoView.setVisibility(View.INVISIBLE);
		returnBtn.setVisibility(View.VISIBLE);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setText(getResources().getString(R.string.movie_cust_title_prefix));
		
		// With no extra the labels keep their layout text, and init leaves timesArray empty, so
		// the dialog lists no times and its click handler, which dereferences movieItem, cannot be
		// reached.
		movieItem = (MovieTimeItem) getIntent().getSerializableExtra("movieItem");
		if(movieItem != null) {
			filmName.setText(movieItem.getFilmName());
			cinemaView.setText(movieItem.getCinemaName());
			dateView.setText(movieItem.showDate);
		}
		
		//定制时间
		registerForContextMenu(timeBtn);
		// Both the button and the row get a long-press context menu built from timesArray.
		registerForContextMenu(timeLayout);
		timeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is built on each click and reads timesArray at that moment; init
				// assigns it at the end of onCreate, before any click can happen.
				AlertDialog pickpicDialog = new AlertDialog.Builder(MovieCustActivity.this)
				    .setTitle(R.string.movie_cust_tiem_select_title)
				    .setItems(timesArray, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				        	timeView.setText(timesArray[which]);
				        	//改变原来影讯里的演出时间
				        	movieItem.setShowTime(timesArray[which]);
				        	
				        	// The key is computed after setShowTime, so it covers the time just
				        	// picked rather than the original list of times.
				        	String md5key = getNameMD5Key(movieItem);
				        	movieItem.setMd5Key(md5key);
				        	
				        	//如果不存在，就插入数据库
				        	boolean isMovieExist = MovieDaoImpl.isMovieExistByNameMD5(getApplicationContext(), md5key);
							// Picking a time already stored only shows a toast, so repeated picks
							// of the same time never insert a second row.
							if(isMovieExist) {
								EntUtils.toast(getApplicationContext(), "您已成功订制，不需重复操作");
							} else {
								MovieDaoImpl.insertMovie(getApplicationContext(), movieItem);
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.movie_cust_success), Toast.LENGTH_SHORT).show();
							}
				        }
				    })
				    .create();
				pickpicDialog.show();
			}
		});
		
		init();
	} 
	
	/**
	 * Concatenates film id, cinema name, show date and show time with no separator and hashes the
	 * result through EntUtils.getMD5String; the same four values always give the same key.
	 */
	private String getNameMD5Key(MovieTimeItem movieItem) {
		String nameLink = movieItem.getFilmId() + movieItem.getCinemaName()
        		+ movieItem.getShowDate() + movieItem.getShowTime();
        return EntUtils.getMD5String(nameLink);
	}
	
	public void init() {
		// Must run after movieItem is read in onCreate, since it decides between the split times
		// and an empty array.
		timesArray = movieItem != null ? getTimeArray(movieItem.getShowTime()) : new String[0];
	}
	
	/**
	 * 接口返回的playtime是多个时间段，用空格分隔的，这里以空格来区分
	 */
	private String[] getTimeArray(String showTime) {
		// Trims, then splits on single spaces: "10:00 12:30 15:00" gives three entries, two spaces
		// in a row give an empty entry between them, an empty string gives one empty entry, and a
		// null showTime throws NullPointerException.
		String[] result = showTime.trim().split(" ");
		if(null == result) {
			result = new String[0];
		}
		return result;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Each menu item's id is its index in timesArray, which onContextItemSelected reads back.
		for(int i = 0; i < timesArray.length; i++) {
			menu.add(0, i, 0, timesArray[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// itemId is the array index, so choosing the second time shows the toast "1"; returning
		// true marks the selection handled.
		int itemId = item.getItemId();
		Toast.makeText(getApplicationContext(), itemId+"", Toast.LENGTH_SHORT).show();
		return true;
	}
	
}
