/*
 * Shows a comment box for one news item, keeps the typed draft in GlobeSet so it survives closing,
 * and on submit sends it to the app's comment service. When the counter line is visible, submit
 * also posts it as a Weibo status. show() first checks the stored Weibo profile response. If that
 * is empty it runs Weibo OAuth, saves the token and fetches the profile into GlobeSet, and any
 * login failure toasts and cancels the dialog. The checkbox toggles the counter line, and
 * setIsZhuanfa switches to repost mode, in which only the Weibo post is sent.
 */
package com.sina.client.contol.activity.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jq.mini.ui.JQ_ToastUtil;

public class CommentDialog extends Dialog implements View.OnClickListener,TextWatcher,CompoundButton.OnCheckedChangeListener{
	private EditText content;
	private TextView mTextView;
	 private Activity mActivity; 
	 /**
	  * Passed unchanged as the parent argument of the comment-post task; it stays null unless the
	  * caller supplies a value.
	  */
	 private String parent = null;
	 /**
	  * Appended at the end of every Weibo status built in onClick.
	  */
	 String client_url = "http://m.portal.example/m/app.shtml";
	    /**
	     * Repost mode flag. Once setIsZhuanfa sets it, nothing clears it, and it stops both the
	     * comment-service post and draft saving.
	     */
	    boolean isZhuanfa = false;
	    CheckBox checkBox;
	/**
	 * Result handler for the comment-service post. On success it clears the saved draft so the
	 * next dialog opens empty, then closes; on failure the dialog stays open with the text kept.
	 */
	Sina_HttpInterfaceListener mSubCommentRequestListener = new Sina_HttpInterfaceListener(){

		@Override
		public void onResult(Sina_Bean result) {
			if(result.sucess()){
				JQ_ToastUtil.showToast("评论成功");
				GlobeSet.setUserComment("");
				cancel();
			}else{
				JQ_ToastUtil.showToast("评论失败");
			}
			
			}
		};
		
    private Sina_News news;
    /**
     * mActivity hosts the comment task's progress message, while mContext builds the dialog with
     * the comment_dialog style. mHandler and mLoginListener are field initializers, so they
     * already exist when this body runs.
     */
    public CommentDialog(Activity mActivity,Context mContext,Sina_News news,String parent) {
        super(mContext,R.style.comment_dialog);
        // Both auth objects carry the same key, redirect URL and scope list; show() installs
        // mAuthInfo on mWeiboAuth before authorizing.
        mWeiboAuth = new WeiboAuth(mContext,"YOUR_WEIBO_APP_KEY", "http://m.portal.example/m/app.shtml", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mAuthInfo    = new WeiboAuth.AuthInfo(mContext,"YOUR_WEIBO_APP_KEY", "http://m.portal.example/m/app.shtml", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        setContentView(R.layout.sina_dialog_mycomment);
        this.news = news;
        checkBox = (CheckBox) findViewById(R.id.sina_dialog_check);
        checkBox.setOnCheckedChangeListener(this);
        // Full screen width, with the height wrapping the content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        content = (EditText) findViewById(R.id.sina_main_content);
        content.addTextChangedListener(this);
        this.mActivity = mActivity;
        mTextView = (TextView) findViewById(R.id.sinas_dialog_text);
        mTextView.setVisibility(View.GONE);
        // Restoring the draft fires the text watcher, so it must come after news and mTextView are
        // assigned. Because isZhuanfa is still false here, afterTextChanged writes the same text
        // back to GlobeSet.
        content.setText(GlobeSet.getUserComment());
        this.parent = parent;
        
        // The buttons are looked up again and wired only if the layout contains them.
        if(findViewById(R.id.sina_dialog_commit)!=null)
			findViewById(R.id.sina_dialog_commit).setOnClickListener(this);
		if(findViewById(R.id.sinas_dialog_quit)!=null)
			findViewById(R.id.sinas_dialog_quit).setOnClickListener(this);
    }
    
    String imgurl;
    /**
     * When set, submit posts the status with this image URL through uploadUrlText instead of a
     * text-only update.
     */
    public void setImageUrl(String img){
    	this.imgurl = img;
    }
    
    /**
     * Sets the flag before replacing the text, so the watcher fired by setText computes the
     * counter in repost form and does not overwrite the saved draft with the title. Showing the
     * counter makes every submit post to Weibo.
     */
    public void setIsZhuanfa() {
        this.isZhuanfa = true;
        content.setText("【"+news.getBinder_title()+"】");
        checkBox.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
    }
    
    private WeiboAuth mWeiboAuth;
    private WeiboAuth.AuthInfo mAuthInfo;
    
    
    /**
     * Created on the thread that builds the dialog; cancel and the keyboard toggle are posted to
     * it so they run on that thread.
     */
    Handler mHandler = new Handler();
	UsersAPI mApi;
	private AuthListener mLoginListener = new AuthListener();
	private class AuthListener implements WeiboAuthListener {

	    @Override
	    public void onComplete(Bundle values) {
	        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
	        // Only a valid token with a user id is persisted and used for the profile lookup.
	        if (accessToken != null && accessToken.isSessionValid() && !TextUtils.isEmpty(accessToken.getUid())) {
	            AccessTokenKeeper.writeAccessToken(getContext(),accessToken);
	            mApi = new UsersAPI(accessToken);
	            // The profile response goes to mUserListener, which stores it as the marker show()
	            // checks on the next open.
	            mApi.show(Long.valueOf(accessToken.getUid()), mUserListener);
	        } else {
	            JQ_ToastUtil.showToast("请登录后评论");
	            cancel();
	        }
	    }

	    /**
	     * Any login error or user cancel closes the dialog, since commenting needs a stored
	     * profile.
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
	/**
	 * Stores the raw profile response string in GlobeSet, and a non-empty value makes later show()
	 * calls skip login. On success the dialog stays open, but the keyboard is not raised on this
	 * path.
	 */
	RequestListener mUserListener = new RequestListener() {    
	    @Override    
	    public void onComplete(String response) {        
	    	GlobeSet.setUserRes(response);
	    }
	    @Override    
	    public void onComplete4binary(ByteArrayOutputStream responseOS) {    }    
	    @Override    
	    public void onIOException(IOException e) {    
	    	JQ_ToastUtil.showToast("请登录后评论");
	    	cancel();
	    }    
	    @Override    
	    public void onError(WeiboException e) {
	    	JQ_ToastUtil.showToast("请登录后评论");
	    	cancel();
	    }};
	    /**
	     * Result of the Weibo post. Any completed response clears the saved draft. Only in repost
	     * mode does it also toast and close, because in comment mode mSubCommentRequestListener
	     * closes the dialog. The IO and API error handlers are empty, so the dialog stays open.
	     */
	    RequestListener mWeiboListener = new RequestListener() {
	        @Override
	        public void onComplete(String response) {
	        	 GlobeSet.setUserComment("");
					if(isZhuanfa){
						JQ_ToastUtil.showToast("转发成功");
						GlobeSet.setUserComment("");
						mHandler.post(new Runnable(){public void run() {cancel();}});
					}
	        }

	        @Override public void onComplete4binary(ByteArrayOutputStream responseOS) { }

	        @Override
	        public void onIOException(IOException e) {

	        }

	        @Override
	        public void onError(WeiboException e) {

	        }
	    };
    
    
    
    @Override
	public void onClick(View v) {
		if(v.getId()==R.id.sina_dialog_commit){
			// Only the exact empty string is rejected; text made only of whitespace passes.
			String comment = content.getText().toString();
			if(comment.equals("")){
				JQ_ToastUtil.showToast("评论内容不能为空");return;
			}
			if(Sina_Application.isHaveInternet()){
				
				// Counter visibility doubles as the share switch: it is visible when the checkbox
				// is ticked or in repost mode. The stored token comes from the login run by
				// show().
				if(mTextView.getVisibility()==View.VISIBLE){
					Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getContext());
			      
					StatusesAPI api = new StatusesAPI(accessToken);
					String upc;
					// Comment mode appends the title in brackets, the news URL, the download text
					// and client_url. For typed "hi", title "T" and URL "u", that gives hi【T】u
					// followed by the tail. Repost mode leaves out the title because setIsZhuanfa
					// already put it at the start of the text.
					if(!isZhuanfa)
						 upc = comment+new StringBuilder().append("【").append(news.getBinder_title()).append("】").append(news.getNews_url_()).append("下载@星闻速递客户端:").append(client_url).toString();
					else
						upc = comment+news.getNews_url_()+"下载@星闻速递客户端:"+client_url;
					// With an image URL the status is posted with that picture; otherwise it is
					// posted as text only.
					if(imgurl!=null){
						api.uploadUrlText(upc,imgurl, "", "0.0", "0.0", mWeiboListener);
					}else{
					api.update(upc, "0.0", "0.0", mWeiboListener);
					}
					
				}
				// Repost mode sends nothing to the comment service. Otherwise the comment goes
				// with the item's id, group and channel, parent and "0", with a progress message
				// shown in mActivity.
				if(!isZhuanfa)
				new Sina_HttpInterfaceTask(mActivity, mSubCommentRequestListener).setMessage("上传评论中...").execute(Sina_HttpInterface.TASK_COMMENT_POST_STRING,news.getNewsID(),news.getGroup(),news.getChannel(),comment,parent,"0");
			
			}else{
				JQ_ToastUtil.showToast("请打开网络再试！");
			}
		}else if(v.getId()==R.id.sinas_dialog_quit){
			cancel();
		}
	}
	
	
	@Override
	public void show() {
		// super.show() runs first, so the dialog is visible before login starts or the keyboard is
		// toggled.
		super.show();
		// An empty stored profile response means no login has happened yet. In that case OAuth
		// runs and the keyboard is not raised.
		if(GlobeSet.getUserRes().equals("")){
			JQ_ToastUtil.showToast("请登录后评论");
			mWeiboAuth.setAuthInfo(mAuthInfo);
			mWeiboAuth.anthorize(mLoginListener);
		}else{
		// Waits 400 ms after showing, then toggles the soft keyboard, which opens it when closed
		// and closes it when open.
		mHandler.postDelayed(new Runnable() {public void run() {InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE); inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);	}	}, 400);
		}
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		meText(s);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		meText(s);
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		meText(s);
		// Only comment-mode text is saved as the draft, so the repost title never replaces it.
		if(!isZhuanfa)
			GlobeSet.setUserComment(s.toString());
	}
	 /**
	  * Remaining = 140 − upc length − 40, where upc is the typed text plus the title and the tail.
	  * Example: title of 10 chars and 5 typed gives upc 5+12+12 = 29, so 140−29−40 = 71.
	  */
	 private void meText(CharSequence s){
    		String upc = s.toString();
    		if(!isZhuanfa)
				 upc = upc+new StringBuilder().append("【").append(news.getBinder_title()).append("】").append("下载@星闻速递 客户端:").toString();
			else
				upc = upc+"下载@星闻速递 客户端:";
    		mTextView.setText("剩余"+(140-upc.length()-40));
    }

	/**
	 * The checkbox only toggles counter visibility; onClick reads that visibility to decide
	 * whether to post to Weibo.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView==checkBox){
			if(isChecked){
				mTextView.setVisibility(View.VISIBLE);
			}else{
				mTextView.setVisibility(View.GONE);
			}
		}
		
	}

}
