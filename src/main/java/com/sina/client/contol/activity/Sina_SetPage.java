/*
 * Settings screen that shows the signed-in Weibo account or a login prompt, the image cache size,
 * the font and 2G/3G preferences, and links to other screens. Login runs through mWeiboAuth:
 * AuthListener saves the token and asks UsersAPI for the profile, and mUserListener stores that
 * profile JSON in GlobeSet and calls initView, which rebuilds the account area from
 * GlobeSet.getUserRes, where an empty string means logged out. Results from worker threads and API
 * callbacks reach the views only through mHandler.post, and mHandler is created on the main thread
 * in onCreate. onResume rereads the font and 2G/3G settings, so changes made in Sina_SetFont show
 * on return.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.opensdk.AccessTokenKeeper;
import com.sina.client.opensdk.Sina_Respone;
import com.sina.client.opensdk.Sina_User;
import com.sina.client.set.GlobeSet;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import jq.mini.ui.JQ_GetFileSizeUtil;
import jq.mini.ui.JQ_GsonHelper;
import jq.mini.ui.JQ_ToastUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Sina_SetPage extends Activity implements OnClickListener,
		OnCheckedChangeListener {

	/** 微博 Web 授权类，提供登陆等功能 */
	private WeiboAuth mWeiboAuth;
	/**
	 * Built with the same app key, redirect and scope as mWeiboAuth, and set on it just before
	 * each authorize call.
	 */
	private WeiboAuth.AuthInfo mAuthInfo;

	private ImageView mUserAv;

	private TextView mUserName;

	private TextView mUserDia;

	private TextView mFloow;

	private TextView mChcheSize;
	UsersAPI mApi;
	Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Created before any worker thread or callback can post to it, and on the main thread, so
		// posted work runs there.
		mHandler = new Handler();
		mWeiboAuth = new WeiboAuth(
				this,
				"YOUR_APP_KEY",
				"http://redirect.example/callback",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mAuthInfo = new WeiboAuth.AuthInfo(
				this,
				"YOUR_APP_KEY",
				"http://redirect.example/callback",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_main_setpage);
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		findViewById(R.id.main_right_lsetfontsize).setOnClickListener(this);
		findViewById(R.id.main_right_fav).setOnClickListener(this);
		findViewById(R.id.main_sina_guide).setOnClickListener(this);
		findViewById(R.id.main_set_about).setOnClickListener(this);
		findViewById(R.id.sina_main_news_version).setOnClickListener(this);
		mFloow = (TextView) findViewById(R.id.main_right_create_weibo);
		findViewById(R.id.main_right_create_weibo).setOnClickListener(this);
		findViewById(R.id.sina_main_user_back).setOnClickListener(this);

		// Set here as well because initView repeats this only on its logged-in path.
		if (GlobeSet.getUserFloow()) {
			mFloow.setText("已关注官方微博");
		}
		initView();
	}

	/**
	 * Runs on create and again after login, logout and cache clearing, so it must be rerunnable:
	 * each call rereads GlobeSet and resets every account view and listener.
	 */
	private void initView() {
		mUserAv = (ImageView) findViewById(R.id.main_rifht_user_av);
		mUserName = (TextView) findViewById(R.id.main_rifht_user_name);
		mUserDia = (TextView) findViewById(R.id.main_rifht_user_dia);
		mChcheSize = ((TextView) findViewById(R.id.main_right_cache_size));
		mChcheSize.setOnClickListener(this);
		user = GlobeSet.getUserRes();

		// Only when logged out does the account row get a click listener, and that listener stays
		// attached after login, which is why onClick checks isLoaging before authorizing.
		if (user.equals("")) {
			findViewById(R.id.main_right_user_content).setOnClickListener(this);

			findViewById(R.id.sina_quit).setVisibility(View.GONE);
			mUserName.setText("立即登录");
			mUserAv.setImageResource(R.drawable.ic_user_av);
			mUserDia.setText(this.getResources().getString(
					R.string.main_right_loging_dia));
			isLoaging = false;
		} else {

			isLoaging = true;
			// Parses the profile JSON saved from the last UsersAPI.show response; a null or empty
			// verified reason clears the subtitle.
			Sina_User mSina_User = JQ_GsonHelper.getObject(user,
					Sina_User.class);
			System.out.println("Sina_SetPage.initView()-->" + user);
			mUserName.setText(mSina_User.getScreen_name());
			if (mSina_User.getVerified_reason() != null
					&& !mSina_User.getVerified_reason().equals("")) {
				mUserDia.setText(mSina_User.getVerified_reason());
			} else {
				mUserDia.setText("");
			}
			ImageLoader.getInstance().displayImage(
					mSina_User.getAvatar_large(), mUserAv,
					CommentConfig.main_right_user_av);
			findViewById(R.id.sina_quit).setVisibility(View.VISIBLE);
			findViewById(R.id.sina_quit).setOnClickListener(this);
			findViewById(R.id.main_right_create_weibo).setOnClickListener(this);

			if (GlobeSet.getUserFloow()) {
				mFloow.setText("已关注官方微博");
			}
		}
		// The cache directory is measured on a separate thread because walking it can be slow, and
		// the result is set on the main thread through mHandler.
		final File dir = StorageUtils.getCacheDirectory(this);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					long size = JQ_GetFileSizeUtil.getInstance().getFileSize(
							dir);

					final String finalSize = JQ_GetFileSizeUtil.getInstance()
							.FormetFileSize(size);

					mHandler.post(new Runnable() {

						@Override
						public void run() {
							String finalSize2 = finalSize;
							// A formatted size that begins with ".00" gets a leading zero, so
							// ".00" becomes "0.00".
							if (finalSize2.startsWith(".00")) {
								finalSize2=finalSize2.replace(".00", "0.00");
							}
							mChcheSize.setText(finalSize2);
						}
					});
				} catch (Exception e) {
					// On any failure the previous cache-size text stays as it was.
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();

		/** 新闻字体 **/
		TextView t = ((TextView) findViewById(R.id.main_right_fontset_def));
		// Read again on every resume so that a size picked in Sina_SetFont shows on return; a
		// value outside 1 to 4 leaves the label unchanged.
		int size = GlobeSet.fontSize();
		if (size == 1) {
			t.setText("小");
		} else if (size == 2) {
			t.setText("中");
		} else if (size == 3) {
			t.setText("大");
		} else if (size == 4) {
			t.setText("特大");
		}

		init2G3G();
	}

	public void init2G3G() {

		CheckBox cb = ((CheckBox) findViewById(R.id.main_right_2g3g_btn));
		// The listener is attached before setChecked, so restoring the stored state also calls
		// onCheckedChanged, which writes the same value back to GlobeSet.
		cb.setOnCheckedChangeListener(this);
		if (GlobeSet.getUser3G()) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.main_right_2g3g_btn) {
			GlobeSet.setUser3G(isChecked);
		}
	}

	/**
	 * Stored profile JSON as last read by initView; empty when logged out.
	 */
	String user;
	/**
	 * True while a stored profile exists; it gates the login click.
	 */
	boolean isLoaging = false;
	/**
	 * 登录按钮的监听器，接收授权结果。
	 */
	private AuthListener mLoginListener = new AuthListener();

	private class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			Oauth2AccessToken accessToken = Oauth2AccessToken
					.parseAccessToken(values);
			// Only a valid session is saved; an invalid session, or a uid that is not a number,
			// ends the flow without any message.
			if (accessToken != null && accessToken.isSessionValid()) {
				AccessTokenKeeper
						.writeAccessToken(getApplicationContext(), accessToken);

			}

			// 根据获取到的信息来初始化UsersAPI

			if (accessToken == null || !accessToken.isSessionValid()) {
				return;
			}
			long uid;
			try {
				uid = Long.valueOf(accessToken.getUid());
			} catch (NumberFormatException e) {
				return;
			}
			mApi = new UsersAPI(accessToken);
			// The profile response goes to mUserListener, which saves it and refreshes the screen.
			mApi.show(uid, mUserListener);

		}

		@Override
		public void onWeiboException(WeiboException e) {
			JQ_ToastUtil.showToast("Auth exception : " + e.getMessage());
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * 获取用户信息的回调，保存并刷新用户信息
	 */
	RequestListener mUserListener = new RequestListener() {

		@Override
		public void onComplete(final String response) {
			// Saved before posting so that the initView call inside the post reads this profile
			// and takes the logged-in branch.
			GlobeSet.setUserRes(response);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Sina_User mSina_User = JQ_GsonHelper.getObject(response,
							Sina_User.class);
					mUserName.setText(mSina_User.getScreen_name());
					mUserDia.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(
							mSina_User.getAvatar_large(), mUserAv,
							CommentConfig.main_right_user_av);
					initView();
				}
			});
		}

		@Override
		public void onError(WeiboException e) {

		}

		@Override
		public void onIOException(IOException e) {

		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {

		}
	};

	@Override
	public void onClick(View v) {
		// The switch handles follow and back, and the if chain below handles everything else; the
		// ids all differ, so at most one branch acts per click.
		switch (v.getId()) {
		case R.id.main_right_create_weibo:
			// Following uses the stored token, so it depends on an earlier login; the result is
			// delivered to mFreadListener.
			Oauth2AccessToken token = AccessTokenKeeper
					.readAccessToken(getApplication());
			FriendshipsAPI mApi = new FriendshipsAPI(token);

			if (Sina_Application.isHaveInternet()) {
				mApi.create(1642591402L, "新浪娱乐", mFreadListener);
			} else {
				Sina_Application.showText("请打开网络重试");
			}
			break;
		case R.id.btn_nav_top_back:
			finish();
			break;
		}

		if (v.getId() == R.id.main_right_user_content) {
			if (!isLoaging) {
				mWeiboAuth.setAuthInfo(mAuthInfo);
				
				mWeiboAuth.anthorize(mLoginListener);
			}
		} else if (v.getId() == R.id.main_right_set) {
			Intent intent = new Intent(this, Sina_SetPage.class);
			startActivity(intent);
		} else if (v.getId() == R.id.main_right_cache_size) {
			// Clears the image disc cache, then initView measures and shows the new size.
			ImageLoader.getInstance().clearDiscCache();
			initView();
		} else if (v.getId() == R.id.main_right_fav) {
			startActivity(new Intent(this, Sina_Fav.class));
		}

		else if (v.getId() == R.id.main_sina_guide) {
			startActivity(new Intent(this, Sina_GuideActivity.class));

		} else if (v.getId() == R.id.main_set_about) {
			startActivity(new Intent(this, cn.com.galvevio.ent.ui.AboutActivity.class));
		}

		else if (v.getId() == R.id.main_right_lsetfontsize) {
			startActivity(new Intent(this, Sina_SetFont.class));
		} else if (v.getId() == R.id.sina_main_news_version) {
			checkNewVersion();
		} else if (v.getId() == R.id.sina_quit) {
			// 退出user
			AccessTokenKeeper.clear(this);
			// Logout clears the stored profile and the follow flag together with the token, and
			// initView then redraws the logged-out state.
			GlobeSet.setUserRes("");
			GlobeSet.setUserFloow(false);
			isLoaging = false;
			initView();
		} else if (v.getId() == R.id.sina_main_user_back) {
			// 反馈
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			email.setType("plain/text");
			String[] emailReciver = new String[] { "feedback@mail.example" };
			email.putExtra(android.content.Intent.EXTRA_EMAIL, emailReciver);
			email.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"来自新浪客户端的问题反馈");
			email.putExtra(android.content.Intent.EXTRA_TEXT,"");
			startActivity(Intent.createChooser(email, "请选择软件来发送邮件"));
		}
	}

	/** 关注回调 **/
	RequestListener mFreadListener = new RequestListener() {

		@Override
		public void onIOException(IOException e) {

		}

		@Override
		public void onError(WeiboException e) {
			System.out.println("Sina_SetPage.enclosing_method()-->"
					+ e.getLocalizedMessage());
			Sina_Respone respone = JQ_GsonHelper.getObject(
					e.getLocalizedMessage(), Sina_Respone.class);
			// An error whose parsed code equals 20506 is handled exactly like success below; any
			// other code, or a null parse result, shows a failure toast.
			if (respone != null && respone.getError_code() == 20506) {
				JQ_ToastUtil.showToast("已关注新浪娱乐");
				GlobeSet.setUserFloow(true); // 关注过
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mFloow.setText("已关注官方微博");
					}
				});
			} else {
				JQ_ToastUtil.showToast("认证失败");
			}
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {

		}

		@Override
		public void onComplete(String response) {
			JQ_ToastUtil.showToast("已关注新浪娱乐");
			GlobeSet.setUserFloow(true); // 关注过
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mFloow.setText("已关注官方微博");
				}
			});
		}
	};

	Version version;

	public void checkNewVersion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpGet httpRequest;
				try {

					httpRequest = new HttpGet("http://update.example/js/5/20120320/21.json");

					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse httpResponse = httpclient
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());

						version = JQ_GsonHelper.getObject(strResult,
								Version.class);
						// 对比版本
						if (version.version != null
								&& !version.version.equals("")
								&& !version.version.equals("2.0.0.0")) {
							// 服务器
							String[] verWeb = version.version.split("\\.");
							// 本地
							String[] verLocal = "2.0.0.0"
									.split("\\.");

							if (verLocal.length == verWeb.length) {
								for (int i = 0; i < 4; i++) {
									int c11 = Integer.valueOf(verWeb[i]);
									int l11 = Integer.valueOf(verLocal[i]);
									System.out
											.println("Sina_SetPage.checkNewVersion().new Runnable() {...}.run()---> c1:"
													+ c11 + ":l1" + l11);
									if (c11 > l11) {
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												showT();
											}
										});
										return;
									} else if (c11 < l11) {
										// 服务器版本较旧
										return;
									}
								}
								return;
							} else {
								// 当前已经是最新的版本
								JQ_ToastUtil.showToast("当前已是最新版本");
							}
						} else {
							// 当前已经是最新的版本
							JQ_ToastUtil.showToast("当前已是最新版本");
						}
					} else {
						// 请求失败
						JQ_ToastUtil.showToast("请求失败，请重试");
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Reached only through mHandler on the main thread; the Yes button opens version.url, which
	 * the check thread set before posting.
	 */
	private void showT() {
		// 创建一个AlertDialog对话框
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		// 设置标题
		ad.setTitle("软件更新");
		ad.setMessage("有新的更新，是否更新？");
		// 设置为"是"按钮
		ad.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int k) {
				
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(version.url);
				intent.setData(content_url);
				Sina_SetPage.this.startActivity(intent);
			}
		});
		// 设置为"否"按钮
		ad.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();// 取消弹出框
			}
		});
		ad.show();
	}

	/**
	 * Filled from the update JSON by JQ_GsonHelper; checkNewVersion reads version, and showT reads
	 * url.
	 */
	public static class Version {
		String version;
		String url;// 更新地址

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		String isForce;// 是否强制更新

		public String getIsForce() {
			return isForce;
		}

		public void setIsForce(String isForce) {
			this.isForce = isForce;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

}
