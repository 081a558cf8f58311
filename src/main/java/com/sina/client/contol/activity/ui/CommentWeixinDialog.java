/*
 * Shows a comment box for one news item, keeps the typed draft in GlobeSet, and on submit sends it
 * to the app's comment service. When the counter line is visible, submit also sends a fixed web
 * page card to WeChat. Opening still requires a Weibo login: when no profile response is stored,
 * show() runs OAuth, saves the token and fetches the profile into GlobeSet, and it cancels on any
 * failure. The WeChat API object is created and registered in the constructor and reused by each
 * submit. setPenyouquan picks the timeline scene over a chat session, and setIsZhuanfa switches to
 * share-only mode.
 */
package com.sina.client.contol.activity.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_News;
import com.sina.client.opensdk.AccessTokenKeeper;
import com.sina.client.set.GlobeSet;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jq.mini.ui.JQ_ToastUtil;

public class CommentWeixinDialog extends Dialog implements
		View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
	private EditText content;
	CheckBox checkBox;
	private TextView mTextView;
	private Activity mActivity;
	/**
	 * Passed unchanged as the parent argument of the comment-post task; it is null unless the
	 * caller supplies a value.
	 */
	private String parent = null;
	String client_url = "http://m.portal.example/m/app.shtml";
	/**
	 * Repost mode flag. Nothing clears it once it is set, and it stops the comment-service post
	 * and draft saving.
	 */
	boolean isZhuanfa = false;
	/**
	 * Read only when the WeChat request scene is chosen in onClick, so it must be set before
	 * submit.
	 */
	boolean isPenyouquan = false;
	/**
	 * On a successful comment post, clears the saved draft and closes; on failure it keeps the
	 * dialog and its text.
	 */
	Sina_HttpInterfaceListener mSubCommentRequestListener = new Sina_HttpInterfaceListener() {

		@Override
		public void onResult(Sina_Bean result) {
			if (result.sucess()) {
				JQ_ToastUtil.showToast("评论成功");
				GlobeSet.setUserComment("");
				cancel();
			} else {
				JQ_ToastUtil.showToast("评论失败");
			}

		}
	};

	private Sina_News news;

	public CommentWeixinDialog(Activity mActivity, Context mContext,
			Sina_News news, String parent) {
		super(mContext, R.style.comment_dialog);
		// The WeChat API is registered once here, before any sendReq in onClick.
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		mWeiboAuth = new WeiboAuth(mContext, "YOUR_WEIBO_APP_KEY",
				"http://m.portal.example/m/app.shtml",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mAuthInfo = new WeiboAuth.AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
				"http://m.portal.example/m/app.shtml",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		setContentView(R.layout.sina_dialog_mycomment);
		this.news = news;
		checkBox = (CheckBox) findViewById(R.id.sina_dialog_check);
		checkBox.setOnCheckedChangeListener(this);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		content = (EditText) findViewById(R.id.sina_main_content);
		content.addTextChangedListener(this);
		this.mActivity = mActivity;
		mTextView = (TextView) findViewById(R.id.sinas_dialog_text);
		mTextView.setVisibility(View.GONE);
		// Fires the text watcher, so it must follow the assignments of news and mTextView; with
		// isZhuanfa still false, the restored text is saved back as the draft.
		content.setText(GlobeSet.getUserComment());
		this.parent = parent;

		if (findViewById(R.id.sina_dialog_commit) != null)
			findViewById(R.id.sina_dialog_commit).setOnClickListener(this);
		if (findViewById(R.id.sinas_dialog_quit) != null)
			findViewById(R.id.sinas_dialog_quit).setOnClickListener(this);
	}

	String imgurl;

	public void setImageUrl(String img) {
		this.imgurl = img;
	}

	/**
	 * Sets the flag before setText so the fired watcher neither saves the title as the draft nor
	 * computes the counter in comment form. The counter is made visible, so every submit then
	 * sends the WeChat card.
	 */
	public void setIsZhuanfa() {
		this.isZhuanfa = true;
		content.setText("【" + news.getBinder_title() + "】");
		checkBox.setVisibility(View.GONE);
		mTextView.setVisibility(View.VISIBLE);
	}

	public void setPenyouquan() {
		isPenyouquan = true;
	}

	private WeiboAuth mWeiboAuth;
	private WeiboAuth.AuthInfo mAuthInfo;

	Handler mHandler = new Handler();
	UsersAPI mApi;
	private AuthListener mLoginListener = new AuthListener();

	private class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			Oauth2AccessToken accessToken = Oauth2AccessToken
					.parseAccessToken(values);
			// Only a valid token is persisted and used for the profile request.
			if (accessToken != null && accessToken.isSessionValid()) {
				AccessTokenKeeper.writeAccessToken(getContext(), accessToken);
				// A uid that Long.valueOf cannot parse falls through to the same toast and cancel
				// as an invalid token; return skips that path on success.
				try {
					mApi = new UsersAPI(accessToken);
					mApi.show(Long.valueOf(accessToken.getUid()), mUserListener);
					return;
				} catch (NumberFormatException e) {
				}
			}
			JQ_ToastUtil.showToast("请登录后评论");
			cancel();
		}

		/**
		 * Any login error or user cancel closes the dialog.
		 */
		@Override
		public void onWeiboException(WeiboException e) {
			JQ_ToastUtil.showToast("请登录后评论");
			cancel();
		}

		@Override
		public void onCancel() {
			JQ_ToastUtil.showToast("请登录后评论");
			cancel();
		}
	}

	RequestListener mUserListener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			// A non-empty stored response lets later show() calls skip login.
			GlobeSet.setUserRes(response);
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
		}

		@Override
		public void onIOException(IOException e) {
			JQ_ToastUtil.showToast("请登录后评论");
			cancel();
		}

		@Override
		public void onError(WeiboException e) {
			JQ_ToastUtil.showToast("请登录后评论");
			cancel();
		}
	};
	RequestListener mWeiboListener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			GlobeSet.setUserComment("");
			if (isZhuanfa) {
				JQ_ToastUtil.showToast("转发成功");
				GlobeSet.setUserComment("");
				mHandler.post(new Runnable() {
					public void run() {
						cancel();
					}
				});
			}
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
		}

		@Override
		public void onIOException(IOException e) {

		}

		@Override
		public void onError(WeiboException e) {

		}
	};
	private IWXAPI api;

	/**
	 * Builds a request id from the type prefix and the current milliseconds. For example,
	 * "webpage" at 1000 ms gives "webpage1000", and a null type gives the bare number.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sina_dialog_commit) {
			String comment = content.getText().toString();
			// Only the exact empty string is rejected.
			if (comment.equals("")) {
				JQ_ToastUtil.showToast("评论内容不能为空");
				return;
			}
			if (Sina_Application.isHaveInternet()) {

				// Counter visibility acts as the share switch: it is visible when the checkbox is
				// ticked or in repost mode.
				if (mTextView.getVisibility() == View.VISIBLE) {
					// 初始化一个WXWebpageObject对象
					WXWebpageObject webpage = new WXWebpageObject();
					// The card is fixed: its URL, title, description and icon thumbnail do not
					// depend on the news item or the typed comment.
					webpage.webpageUrl = "http://m.novels.example/";

					// 用WXWebpageObject对象初始化一个WXMediaMessage对象
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "书香阁，书迷的小幸福！";
					msg.description = "我正在使用书香阁客户端，里面有很多好书哦!";
					Bitmap thumb = BitmapFactory.decodeResource(getContext()
							.getResources(), R.drawable.icon);
					msg.thumbData = Util.bmpToByteArray(thumb, true);

					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The "webpage" prefix plus a timestamp gives each request its own transaction
					// id.
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// isPenyouquan true sends with WXSceneTimeline; false sends with
					// WXSceneSession.
					req.scene = isPenyouquan ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession;

					// 调用api接口发送数据到微信
					api.sendReq(req);

				}
				// Repost mode sends only the WeChat card. Otherwise the comment also goes to the
				// comment service with the item's id, group and channel, parent and "0".
				if (!isZhuanfa)

					new Sina_HttpInterfaceTask(mActivity,
							mSubCommentRequestListener)
							.setMessage("上传评论中...")
							.execute(
									Sina_HttpInterface.TASK_COMMENT_POST_STRING,
									news.getNewsID(), news.getGroup(),
									news.getChannel(), comment, parent, "0");

			} else {
				JQ_ToastUtil.showToast("请打开网络再试！");
			}
		} else if (v.getId() == R.id.sinas_dialog_quit) {
			cancel();
		}
	}

	@Override
	public void show() {
		super.show();
		// An empty stored profile response starts OAuth instead of raising the keyboard.
		if (GlobeSet.getUserRes().equals("")) {
			JQ_ToastUtil.showToast("请登录后评论");
			mWeiboAuth.setAuthInfo(mAuthInfo);
			mWeiboAuth.anthorize(mLoginListener);
		} else {
			// After a 400 ms delay, toggles the soft keyboard: it opens if closed and closes if
			// open.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					InputMethodManager inputMgr = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 400);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Every watcher callback refreshes the counter, and the last refresh comes from
		// afterTextChanged.
		meText(s);

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		meText(s);

	}

	@Override
	public void afterTextChanged(Editable s) {
		meText(s);
		// Only comment-mode text is saved as the draft.
		if (!isZhuanfa)
			GlobeSet.setUserComment(s.toString());
	}

	/**
	 * Builds the counter from the typed text plus the title in brackets and the download tail, or
	 * from the typed text plus only the tail in repost mode.
	 */
	private void meText(CharSequence s) {
		String upc = s.toString();
		if (!isZhuanfa)
			upc = upc
					+ new StringBuilder().append("【")
							.append(news.getBinder_title()).append("】")
							.append("下载@星闻速递 客户端:").toString();
		else
			upc = upc + "下载@星闻速递 客户端:";
		// Also subtracts s.length(), so the typed text counts twice. Example: a 10-char title and
		// 5 typed chars give upc 5+12+12 = 29, so 140−29−40−5 = 66.
		mTextView.setText("剩余" + (140 - upc.length() - 40 - s.length()));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == checkBox) {
			if (isChecked) {
				mTextView.setVisibility(View.VISIBLE);
			} else {
				mTextView.setVisibility(View.GONE);
			}
		}

	}

}
