/*
 * Right-hand user panel, sized to a share of the screen width. It shows the signed-in Weibo user
 * from the profile JSON stored in GlobeSet, starts a login when none is stored and follows a fixed
 * account. It also holds a 2G/3G switch persisted in GlobeSet, and it shows the disk image-cache
 * size, which a tap clears. onCreateView binds the views and onActivityCreated creates the
 * WeiboAuth used for login. onStart fills in the switch and the user, and onResume measures the
 * cache. Network callbacks and the cache thread update views only through mHandler.
 */
package com.sina.client.contol.activity.frame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.Sina_Fav;
import com.sina.client.contol.activity.Sina_SetPage;
import com.sina.client.opensdk.AccessTokenKeeper;
import com.sina.client.opensdk.Sina_Respone;
import com.sina.client.opensdk.Sina_User;
import com.sina.client.set.GlobeSet;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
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

public class Sina_Main_RightFrame extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener
{
	/**
	 * Receives the result of the login started from onClick.
	 */
	private AuthListener mLoginListener = new AuthListener();
	ImageView mUserAv;
	TextView mUserName;
	TextView mUserDia;
	UsersAPI mApi;
	TextView mChcheSize;
	private TextView mFloow;
	private WeiboAuth mWeiboAuth;
	private SsoHandler mSsoHandler;
	/**
	 * True when a stored user profile exists; onClick ignores taps on the user area while it is
	 * set.
	 */
	boolean isLoaging = false;
	/**
	 * Bound to the looper of the thread that constructs the fragment; background results post
	 * their view updates through it.
	 */
	Handler mHandler = new Handler();
	View view;
	private WeiboAuth.AuthInfo mAuthInfo;

	RequestListener mUserListener = new RequestListener()
	{

		@Override
		public void onIOException(IOException e)
		{

		}

		@Override
		public void onError(WeiboException e)
		{

		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS)
		{

		}

		@Override
		public void onComplete(final String response)
		{
			// The raw response is stored before parsing, so the next initWeibo shows this user
			// without another request.
			GlobeSet.setUserRes(response);

			mHandler.post(new Runnable()
			{

				public void run()
				{
					final Sina_User mSina_User = JQ_GsonHelper.getObject(response, Sina_User.class);

					mUserName.setText(mSina_User.getScreen_name());
					mUserDia.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(mSina_User.getAvatar_large(), mUserAv,
							CommentConfig.main_right_user_av);

				}
			});
		}
	};
	RequestListener mFreadListener = new RequestListener()
	{

		@Override
		public void onIOException(IOException e)
		{

		}

		@Override
		public void onError(WeiboException e)
		{
			System.out.println("Sina_SetPage.enclosing_method()-->" + e.getLocalizedMessage());
			// The exception message is parsed as a JSON error body; a null result or any code
			// other than 20506 shows a failure toast.
			Sina_Respone respone = JQ_GsonHelper.getObject(e.getLocalizedMessage(), Sina_Respone.class);
			// 已经关注
			if (respone != null && respone.getError_code() == 20506)
			{
				JQ_ToastUtil.showToast("已关注示例娱乐");
				// Error 20506 is handled like a successful follow: the flag is saved and the label
				// is changed.
				GlobeSet.setUserFloow(true);

				mHandler.post(new Runnable()
				{

					public void run()
					{
						mFloow.setText("已关注官方微博");

					}
				});
			}
			else
			{
				JQ_ToastUtil.showToast("认证失败");
			}
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS)
		{

		}

		@Override
		public void onComplete(String response)
		{
			JQ_ToastUtil.showToast("已关注示例娱乐");
			GlobeSet.setUserFloow(true);

			mHandler.post(new Runnable()
			{

				public void run()
				{
					mFloow.setText("已关注官方微博");

				}
			});

		}
	};

	public Sina_Main_RightFrame()
	{
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// These auth settings are used for the SSO handler here and for the WeiboAuth in onClick.
		mAuthInfo = new WeiboAuth.AuthInfo(
				getActivity(),
				"YOUR_APP_KEY",
				"https://app.example/callback",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		view = inflater.inflate(R.layout.sina_main_rightpage, null);
		// FRAME_RIGHT_WIDTH of the screen width, the same share as the left panel.
		view.setLayoutParams(new LinearLayout.LayoutParams((int) (Sina_Application.getScreen_Width() * CommentConfig.FRAME_RIGHT_WIDTH),
				LinearLayout.LayoutParams.FILL_PARENT));
		WeiboAuth weiboAuth = new WeiboAuth(getActivity(), mAuthInfo);
		mSsoHandler = new SsoHandler(getActivity(), weiboAuth);
		view.findViewById(R.id.main_right_set).setOnClickListener(this);
		view.findViewById(R.id.main_right_fav).setOnClickListener(this);
		mUserAv = (ImageView) view.findViewById(R.id.main_rifht_user_av);
		mUserName = (TextView) view.findViewById(R.id.main_rifht_user_name);
		mUserDia = (TextView) view.findViewById(R.id.main_rifht_user_dia);
		mChcheSize = (TextView) view.findViewById(R.id.main_right_cache_size);
		mFloow = (TextView) view.findViewById(R.id.main_right_create_weibo);
		mFloow.setOnClickListener(this);

		// The follow label reflects the saved flag, so it survives a restart without a network
		// call.
		if (GlobeSet.getUserFloow())
		{
			mFloow.setText("已关注官方微博");
		}
		mChcheSize.setOnClickListener(this);
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The switch is set up before the user area, and both are refreshed on every start, so a
		// login or a GlobeSet change made elsewhere shows up.
		init2G3G();
		initWeibo();

	}

	public void initWeibo()
	{
		String user = GlobeSet.getUserRes();
		// An empty stored response means no user; only this branch registers the user area as
		// clickable.
		if (user.equals(""))
		{

			view.findViewById(R.id.main_right_user_content).setOnClickListener(this);

			isLoaging = false;
			mUserName.setText("立即登录");
			mUserAv.setImageResource(R.drawable.ic_user_av);
			mUserDia.setVisibility(View.VISIBLE);
			mUserDia.setText(getResources().getString(R.string.main_right_loging_dia));
		}
		else
		{
			isLoaging = true;

			final Sina_User mSina_User = JQ_GsonHelper.getObject(user, Sina_User.class);

			mUserName.setText(mSina_User.getScreen_name());

			mUserName.setText(mSina_User.getScreen_name());
			// A null or empty verified reason clears the subtitle, so no text remains from before.
			if (mSina_User.getVerified_reason() != null && !mSina_User.getVerified_reason().equals(""))
			{
				mUserDia.setText(mSina_User.getVerified_reason());
			}
			else
			{
				mUserDia.setText("");
			}
			ImageLoader.getInstance().displayImage(mSina_User.getAvatar_large(), mUserAv,
					CommentConfig.main_right_user_av);

		}
	}

	public void init2G3G()
	{
		CheckBox check = (CheckBox) view.findViewById(R.id.main_right_2g3g_btn);
		// The listener is attached before setChecked, so a change in state fires onCheckedChanged,
		// which writes the same value back to GlobeSet.
		check.setOnCheckedChangeListener(this);
		if (GlobeSet.getUser3G())
			check.setChecked(true);
		else
			check.setChecked(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (buttonView.getId() == R.id.main_right_2g3g_btn)
		{
			GlobeSet.setUser3G(isChecked);
		}
	}

	// 初始化页面上的.cache大小
	public void initView()
	{
		// 获取路径，

		final File dir = StorageUtils.getCacheDirectory(getActivity());

		// The directory size is measured off the UI thread; only the formatted text is posted
		// back.
		new Thread(new Runnable()
		{

			public void run()
			{
				try
				{

					long size = JQ_GetFileSizeUtil.getInstance().getFileSize(dir); // 传入路径获得大小

					final String finalSize = JQ_GetFileSizeUtil.getInstance().FormetFileSize(size); // 转换大小的单位

					mHandler.post(new Runnable()
					{

						public void run()
						{
							String temp = finalSize;
							// A result that starts with ".00", such as ".00B", becomes "0.00B";
							// replace changes every ".00" in the text, not only the first.
							if (finalSize.startsWith(".00"))
								temp = finalSize.replace(".00", "0.00");

							mChcheSize.setText(temp);
						}
					});

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();

	}

	@Override
	public void onResume()
	{
		// The size is measured on every resume, so clearing done on other screens is reflected.
		initView();
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{

		// A login starts only when no user is stored. It uses mWeiboAuth, which exists only after
		// onActivityCreated has run.
		if (v.getId() == R.id.main_right_user_content && !isLoaging)
		{
			mWeiboAuth.setAuthInfo(mAuthInfo);
			mWeiboAuth.anthorize(mLoginListener);
		}
		else if (v.getId() == R.id.main_right_set)
		{
			Intent intent = new Intent(getActivity(), Sina_SetPage.class);
			getActivity().startActivity(intent);

		}
		else if (v.getId() == R.id.main_right_cache_size)
		{
			// The size is measured again right after the disk cache is cleared, so the label shows
			// the new size.
			ImageLoader.getInstance().clearDiscCache();
			initView();
		}
		else if (v.getId() == R.id.main_right_fav)
		{
			startActivity(new Intent(getActivity(), Sina_Fav.class));
		}
		else if (v.getId() == R.id.main_right_create_weibo)
		{
			// The follow request uses the stored token. Its result, including an error, goes to
			// mFreadListener.
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
			FriendshipsAPI mApi = new FriendshipsAPI(accessToken);
			if (Sina_Application.isHaveInternet())
				mApi.create(1642591402l, "新浪娱乐", mFreadListener);
			else
				Sina_Application.showText("请打开网络重试");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		mWeiboAuth = new WeiboAuth(getActivity(), "YOUR_APP_KEY", "https://app.example/callback",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	}

	private class AuthListener implements WeiboAuthListener
	{
		@Override
		public void onComplete(Bundle values)
		{

			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
			// The token is saved only when present and its session is valid. The profile lookup
			// below runs only for such a token with a uid.
			if (accessToken != null && accessToken.isSessionValid())
			{
				AccessTokenKeeper.writeAccessToken(Sina_Main_RightFrame.this.getActivity()
						.getApplicationContext(), accessToken);
			}
			// On failure a toast is shown and the panel keeps its logged-out state.
			if (accessToken == null || !accessToken.isSessionValid() || TextUtils.isEmpty(accessToken.getUid()))
			{
				JQ_ToastUtil.showToast("认证失败");
				return;
			}
			mApi = new UsersAPI(accessToken);
			// The uid string is parsed to a long. The profile result goes to mUserListener, which
			// stores it and updates the name and avatar.
			mApi.show(Long.valueOf(accessToken.getUid()).longValue(), mUserListener);

		}

		@Override
		public void onCancel()
		{

		}

		@Override
		public void onWeiboException(WeiboException e)
		{

			JQ_ToastUtil.showToast("Auth exception : " + e.getMessage());
		}
	}

}
