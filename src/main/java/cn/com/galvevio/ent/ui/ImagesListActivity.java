/*
 * Shows the images of an AlbumImages object, passed in the launching intent under "albumImages",
 * in a grid, and hands the tapped cell's position back to the caller as the "index" result extra.
 * onCreate reads the extra, binds the views, sets the grid click handler, then initData fills the
 * header, attaches the adapter and checks for an SD card. onPause clears the shared image cache
 * each time the screen leaves the foreground.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.AlbumImagesListAdapter;
import cn.com.galvevio.ent.bean.AlbumImages;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.cache.LocalCacheManager;
import cn.com.galvevio.ent.util.EntUtils;

public class ImagesListActivity extends Activity{
	
	private ImageView logoView;
	private Button returnBtn;
	private TextView titleView;
	private GridView gridView;
	
	private AlbumImages albumImages;
	private AlbumImagesListAdapter adapter; 

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_images_list_layout);
		
		albumImages = (AlbumImages) getIntent().getSerializableExtra("albumImages");
		// A missing extra is replaced with a new AlbumImages so initData has an object to call;
		// what its getters then return is up to AlbumImages.
		if(null == albumImages) {
			albumImages = new AlbumImages();
		}

		logoView = (ImageView) findViewById(R.id.app_logo);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		titleView = (TextView) findViewById(R.id.app_title);
		gridView = (GridView) findViewById(R.id.images_list_gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				Intent intent = new Intent();
				// position is the zero-based grid index, so tapping the third cell returns 2;
				// finish right after setResult sends that result to the caller.
				intent.putExtra("index", position);
	    		setResult(RESULT_OK, intent);
	    		finish();
			}
		});
		
		initData();
	} 
	
	private void initData() {
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setText(getTitle(albumImages.getShortName()));
		
	    adapter = new AlbumImagesListAdapter(this, albumImages.getImageList());
	    gridView.setAdapter(adapter);
	    // A transparent selector removes the grid's default pressed highlight.
	    gridView.setSelector(android.R.color.transparent);
	    
	    //如果未发现SD卡，提示用户
	    LocalCacheManager lcm = new LocalCacheManager(getApplicationContext());
	    // Without an SD card the user only gets a toast; the grid is still shown.
	    if(!lcm.isSDReady()) {
	    	EntUtils.toast(getApplicationContext(), R.string.no_sdcard_found);
	    }
	}
	
	/**
	 * Keeps the first five characters and appends "...", so "Summer Trip" becomes "Summe..."; five
	 * characters or fewer come back unchanged, and a null name throws NullPointerException.
	 */
	private CharSequence getTitle(String shortName) {
		return shortName.length() > 5 ? 
				shortName.subSequence(0, 5) + "..." : shortName;
	}
	
	@Override
	public void onPause() {
		// Image cache is cleared before the superclass pause runs.
		CacheManager.cleanImageCache();
		super.onPause();
	}
}
