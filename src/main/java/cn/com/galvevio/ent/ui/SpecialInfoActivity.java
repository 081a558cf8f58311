/*
 * Detail screen for one special topic, chosen by the "id" intent extra. onCreate binds the header
 * and credit views, then initData shows a loading dialog, builds the detail request URL and asks
 * NewsCenter for the item. The callback stores specialItem and calls updateUI to fill the views
 * and load the picture. The description can then be collapsed or expanded, and both the picture
 * and the more-details text open the topic web page in NewsContentActivity. Back while loading
 * closes the screen.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.SpecialItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 专题信息页面
public class SpecialInfoActivity extends Activity {
	private static final int LOADDING_DIALOG_INDEX = 0;
	private TextView titleView;
	private Button returnBtn;
	private ImageView logoView;
	private ImageView shrinkBtn; // 收起 或 展开按钮
	
	private TextView contentView;
	private TextView title;
	private TextView subTitle;
	private TextView chiefEditor; // 本页主编
	private TextView execEditor; // 执行总编
	private TextView authorEditor; // 责任编辑
	private TextView cameraman;  // 摄像
	private TextView videoman; // 视频
	private TextView designer; // 美编
	private ImageView picView; // 插图
	private TextView produce; // 制作
	private TextView producer; // 制片
	private TextView supervisor; //监制
	private TextView moreDetails;

	private ProgressDialog proDialog;
	/**
	 * Topic id from the launching intent, sent as the id query parameter; null if the extra is
	 * missing.
	 */
	private String id;
	/**
	 * Null until the detail request returns data; the click handlers check it, so taps before
	 * loading do nothing.
	 */
	private SpecialItem specialItem;
	/**
	 * Starts false, so the first tap on shrinkBtn collapses the full description.
	 */
	private boolean isShrinked;
	/**
	 * Container of the detail views; updateUI makes it visible only once data arrives.
	 */
	private LinearLayout parentLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_info_layout);
		// data init
		id = getIntent().getStringExtra("id");
		
		parentLayout = (LinearLayout) this.findViewById(R.id.special_details_parent);
		logoView = (ImageView) this.findViewById(R.id.app_logo);
		returnBtn = (Button) this.findViewById(R.id.app_return_btn);
		titleView = (TextView) this.findViewById(R.id.app_title);
		shrinkBtn = (ImageView) this.findViewById(R.id.special_shrink_btn);
		contentView =  (TextView) this.findViewById(R.id.special_content);
		title = (TextView) this.findViewById(R.id.special_details_title);
		subTitle = (TextView) this.findViewById(R.id.special_details_subtitle);
		chiefEditor = (TextView) this.findViewById(R.id.special_details_chief_editor);
		execEditor = (TextView) this.findViewById(R.id.special_details_exec_editor);
		authorEditor = (TextView) this.findViewById(R.id.special_details_author_editor);
		cameraman = (TextView) this.findViewById(R.id.special_details_cameraman);
		videoman = (TextView) this.findViewById(R.id.special_details_videoman);
		designer = (TextView) this.findViewById(R.id.special_details_designer);
		picView = (ImageView) this.findViewById(R.id.special_detail_pic);
		produce = (TextView) this.findViewById(R.id.special_details_produce);
		producer = (TextView) this.findViewById(R.id.special_details_producer);
		supervisor = (TextView) this.findViewById(R.id.special_details_supervisor);
		moreDetails = (TextView) this.findViewById(R.id.special_more_details);

		titleView.setText(this.getResources().getString(R.string.special_title));
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);

		shrinkBtn.setOnClickListener(btnClickListener);
		returnBtn.setOnClickListener(btnClickListener);
		picView.setOnClickListener(btnClickListener);
		moreDetails.setOnClickListener(btnClickListener);
		
		initData();
	}
	
	private void initData(){
		// The dialog is shown before the request so that onCreateDialog has built proDialog by the
		// time the callback dismisses it.
		showDialog(LOADDING_DIALOG_INDEX);
	    HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				proDialog.dismiss();
				// With no data the dialog closes but the detail layout stays hidden.
				if(uiData != null && uiData.getDataSet() != null){
					specialItem = (SpecialItem) uiData.getDataSet();
					Log.i("title",specialItem.title );
					updateUI();
					Log.i("title",specialItem.title );
				}
			}
		};
	    String url = getSpecialItemUrl();
		NewsCenter.getSpecialItemInfo(this, url, callback);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case LOADDING_DIALOG_INDEX:
			proDialog = new ProgressDialog(this);
			proDialog.setMessage(getString(R.string.data_loadding));
			// Back while loading finishes the whole activity, not just the dialog; returning true
			// consumes that key, and other keys pass on.
			proDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean flag = false;
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						SpecialInfoActivity.this.finish();
						flag = true;
					} 
					return flag;
				}
			});
			break;
		}
		return proDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	
	/**
	 * update UI
	 */
	protected void updateUI(){
		parentLayout.setVisibility(View.VISIBLE);
		title.setText(specialItem.title);
		// An empty subtitle hides its view instead of leaving a blank line.
		if(specialItem.sub_tittle.equals(""))
			subTitle.setVisibility(View.GONE);
		else
			subTitle.setText(specialItem.sub_tittle);
		produce.setText(specialItem.produce);
		producer.setText(specialItem.producer);
		supervisor.setText(specialItem.supervisor);
		chiefEditor.setText(specialItem.chief_editor);
		execEditor.setText(specialItem.exec_editor);
		authorEditor.setText(specialItem.author_editor);
		cameraman.setText(specialItem.cameraman);
    	videoman.setText(specialItem.videoman);
    	designer.setText(specialItem.designer);
		contentView.setText(specialItem.description);
		// Passed to BitmapCenter.setImageBitmap. When it gets image bytes they are cached under
		// the picture key and the image is set again from the cache; with no data the default
		// picture is shown.
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if(uiData != null && uiData.getDataSet() != null){
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(getApplicationContext(), data, specialItem.picture);
					BitmapCenter.setImageBitmap(getApplicationContext(), picView, specialItem.picture, null);
				}else
					picView.setImageResource(R.drawable.pic_default);
			}
		};
		BitmapCenter.setImageBitmap(this, picView, specialItem.picture, callback);
	}
	/**
	 * @return detail info url
	 */
	private String getSpecialItemUrl(){
		// Base request with fixed parameters; format=json, type=detail and the topic id are
		// appended by EntUtils.getURLWithParams.
		String url = "http://data.mix.galvevio.com.cn/index.php?s=push&a=ent_issue&size=12";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("format", "json"));
		params.add(new BasicNameValuePair("type", "detail"));
		params.add(new BasicNameValuePair("id", id));
		url = EntUtils.getURLWithParams(url, params);
		return url;
	}
	/**
	 * btn click listener
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.app_return_btn:
				SpecialInfoActivity.this.finish();
				break;
			case R.id.special_shrink_btn:
				resetContentView();
				break;
			// The picture and the more-details text both open the same web page.
			case R.id.special_detail_pic:
				gotoMoreDetailsPage();
				break;
			case R.id.special_more_details:
				gotoMoreDetailsPage();
				break;
			}
		}
	};
	/**
	 * UI view
	 * expend   or   shrink
	 */
	protected void resetContentView() {
		// Switches between the truncated and full description, and the arrow image shows which way
		// the next tap goes. Nothing happens before data loads.
		if(!isShrinked && specialItem != null){
			contentView.setText(getSubIntro(specialItem.description));
			shrinkBtn.setImageResource(R.drawable.pic_arr_down);
			isShrinked = true;
		}else if(specialItem != null){
			contentView.setText(specialItem.description);
			shrinkBtn .setImageResource(R.drawable.pic_arr_up);
			isShrinked = false;
		}
	}
	protected void gotoMoreDetailsPage(){
		if(specialItem != null){
			String weburl = specialItem.weburl;
			// An empty weburl falls back to a fixed site address, so the content page always gets
			// a URL.
			if(weburl.equals(""))
				weburl = "http://galvevio.com.cn";
			Intent viewIntent = new Intent(this, NewsContentActivity.class);
			viewIntent.putExtra("content_url", weburl);
			startActivity(viewIntent);
		}
	}
	
	/**
	 * Keeps at most 120 chars. For example, 200 chars become the first 120 plus "..." (123 chars),
	 * while exactly 120 stays unchanged.
	 */
	private String getSubIntro(String intro){
		if(intro.length() > 120)
			intro = intro.substring(0, 120) + "...";
		return intro;
	}
	@Override
	public void onPause() {
		// CacheManager.cleanImageCache runs on every pause, including when the content page opens
		// on top of this screen.
		CacheManager.cleanImageCache();
		super.onPause();
	}
}
