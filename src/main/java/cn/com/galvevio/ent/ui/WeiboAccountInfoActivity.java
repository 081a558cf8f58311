/*
 * Shows the locally stored Weibo account: screen name, a shortened description and an avatar. init
 * reads the account from WeiboCenter, fills in the text and asks BitmapCenter to set the avatar.
 * When the image arrives through the callback, it is decoded, shown and cached under the profile
 * image URL. The logout button asks for confirmation, then logs out through WeiboCenter, shows a
 * toast, sets RESULT_OK and finishes so the calling activity can see the outcome.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.WeiboAccountInfo;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

public class WeiboAccountInfoActivity extends Activity{
	
	private ImageView logoView,avatarView;
	private TextView titleView,nameView,descView;
	private Button returnBtn,logoutBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_account_info_layout);
		logoView=(ImageView) findViewById(R.id.app_logo);
		titleView=(TextView) findViewById(R.id.app_title);
		returnBtn=(Button) findViewById(R.id.app_return_btn);
		avatarView=(ImageView) findViewById(R.id.weibo_avatar_img);
		nameView=(TextView) findViewById(R.id.weibo_name);
		descView=(TextView) findViewById(R.id.weibo_desc);
		logoutBtn=(Button) findViewById(R.id.weibo_logout_btn);
		init();
	}
	
	private void init(){
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.weibo_login_title));
		returnBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		logoutBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				logoutWeibo();
			}
			
		});
		// Declared final so the avatar callback can read profile_image_url.
		final WeiboAccountInfo accountInfo=WeiboCenter.getLocalAccountInfo(WeiboAccountInfoActivity.this);
		nameView.setText(accountInfo.screen_name);
		descView.setText(getDescription(accountInfo.description));
		HttpRequestCallback callback=new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				if(null!=uiData && null!=uiData.getDataSet()){
					// The payload is raw image bytes. decodeByteArray returns null when they
					// cannot be decoded.
					byte[] data=(byte[])uiData.getDataSet();
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					avatarView.setImageBitmap(bitmap);
					// Cached under the same URL that is passed to setImageBitmap below, so a later
					// lookup with that URL finds these bytes.
					BitmapCenter.addBitmapToCache(getApplicationContext(),data, 
							accountInfo.profile_image_url);
				}
			}
			
		};
		BitmapCenter.setImageBitmap(this, avatarView, accountInfo.profile_image_url,callback);
	}
	
	private CharSequence getDescription(String description){
		// A 50-character description becomes its first 35 characters plus "...", 38 characters in
		// all. Descriptions of 35 characters or fewer are returned unchanged.
		return description.length()>35?description.subSequence(0, 35)+"...":description;
	}
	
	protected void logoutWeibo(){
		AlertDialog.Builder builder=new AlertDialog.Builder(WeiboAccountInfoActivity.this);
		builder.setTitle("确定注销微博账号？");
		// The negative button only dismisses the dialog and leaves the account logged in.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WeiboCenter.logoutWeibo(WeiboAccountInfoActivity.this);
				EntUtils.toast(WeiboAccountInfoActivity.this, R.string.logout_success);
				// RESULT_OK is set only on this confirmed path. Leaving through the return button
				// sets no result.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		Dialog dialog=builder.create();
		dialog.show();
	}

}
