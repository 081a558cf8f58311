/*
 * Shows a Weibo login form prefilled with the last saved account name, then runs two requests in
 * sequence: WeiboCenter.loginWeibo with the typed name and password, and, if that succeeds, a
 * users/show lookup built from the stored access token and uid. The progress dialog from
 * onCreateDialog is held in the dialog field, stays up across both requests, and is cancelled by
 * whichever callback ends the flow. Only a successful account lookup saves the account info and
 * finishes with RESULT_OK; the return button finishes without setting a result.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.WeiboAccountInfo;
import cn.com.galvevio.ent.bean.WeiboLoginBean;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeiboLoginActivity extends Activity {
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final static int LOGING_DIALOG_INDEX = 0;
	private ImageView logoView ;
	private TextView  titleView ;
	private Button    returnBtn ;
	private EditText  nameView ; 
	private EditText  passView ; //密码
	private Button    loginBtn ;
	
	/**
	 * Built in onCreateDialog and cancelled from the request callbacks, so it has to be shown
	 * before either request starts.
	 */
	private ProgressDialog dialog ;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.weibo_login_layout);
    	
    	initView() ;
    }	
    private void initView(){
    	logoView = (ImageView) findViewById(R.id.app_logo);
    	titleView = (TextView)findViewById(R.id.app_title);
    	returnBtn = (Button) findViewById(R.id.app_return_btn);    	
    	nameView = (EditText)findViewById(R.id.weibo_login_name);
    	passView = (EditText)findViewById(R.id.weibo_login_pass);
    	loginBtn = (Button) findViewById(R.id.weibo_login_btn);
    	
    	logoView.setVisibility(View.GONE);
    	returnBtn.setVisibility(View.VISIBLE);
    	titleView.setText(getResources().getString(R.string.weibo_login_title));
    	
    	loginBtn.setOnClickListener(btnClickListener);
    	returnBtn.setOnClickListener(btnClickListener);
    	
    	nameView.setOnKeyListener(keyListener);
    	passView.setOnKeyListener(keyListener);
    	// Runs last because it writes into nameView, which must already be bound.
    	init();
    }
    private void init()
    {    	
    	// Prefills the name saved by the last successful login; this activity never writes the
    	// password to preferences.
    	String localAccountName = SharedPreferenceData.getStringSp(this, R.string.key_weibo_account) ;
    	nameView.setText(localAccountName);
    }
    private View.OnClickListener btnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id){
			case R.id.weibo_login_btn:
				doWeiboLogin();
				break;
			case R.id.app_return_btn:
				// No result is set before finish, so the caller sees the default cancelled result.
				EntUtils.hideInputMethod(getApplicationContext(), nameView) ;
				finish();
				break;
			}
		}    	
    };
    private View.OnKeyListener keyListener = new View.OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Returning true swallows every Enter key event in both fields before the field's
			// default handling sees it.
			if (keyCode == KeyEvent.KEYCODE_ENTER)
		    { 
		       return true;
		    }
		    return false;
		}    	
    };
    
    private void doWeiboLogin()
    {
    	EntUtils.hideInputMethod(getApplicationContext(), passView) ;
    	
    	final String nameValue = nameView.getText().toString() ;
    	String passValue = passView.getText().toString() ;
    	
    	// Empty fields are rejected with a toast before any dialog is shown or request is made.
    	if(nameValue == null || nameValue.equals("")){
    		EntUtils.toast(this, R.string.error_name_null);
    		return ;
    	}
    	if(passValue == null || "".equals(passValue)){
    		EntUtils.toast(this, R.string.error_password_null);
    		return ;
    	}
    	// Shown before the request so the callbacks find the dialog field already set.
    	showDialog(LOGING_DIALOG_INDEX);
    	HttpRequestCallback requestCallback = new HttpRequestCallback(){
			@Override
			public void onDataReturned(UIData uiData) {
				// A null result or null data set is treated as a connection failure.
				if(uiData == null || uiData.getDataSet() == null){
					EntUtils.toast(WeiboLoginActivity.this, "连接失败,请检查网络配置");
					dialog.cancel();
					return ;
				}
				WeiboLoginBean loginBean = (WeiboLoginBean) uiData.getDataSet();
				// The account name is saved for the next prefill and the login info goes to
				// WeiboCenter before the account lookup, which reads the token and uid back from
				// preferences.
				if(loginBean.isSuccess){
					SharedPreferenceData.writeStringSp(getApplicationContext(), 
							      R.string.key_weibo_account, nameValue);
					WeiboCenter.saveLoginInfo(WeiboLoginActivity.this, loginBean);
					getWeiboAccountInfo() ;
				}else{
					dialog.cancel() ;
					// Error code 21325 gets the password-specific message; every other failure
					// code gets the generic retry text.
					if(loginBean.errorCode == 21325) {
						EntUtils.toast(WeiboLoginActivity.this, R.string.error_password_invalid);
					}else {
						EntUtils.toast(WeiboLoginActivity.this, "登录失败，请重试");
					}
				}
			}    		    		
    	};
    	WeiboCenter.loginWeibo(this, nameValue, passValue, requestCallback);
    	
    }
    
    /**
     * Only LOGING_DIALOG_INDEX builds a new ProgressDialog; any other id returns whatever the
     * dialog field already holds.
     */
    protected Dialog onCreateDialog(int id) {    
        switch (id) 
        {
        case LOGING_DIALOG_INDEX:
        	dialog = new ProgressDialog(this);            	    
        	dialog.setMessage(getResources().getString(R.string.loging));
            break;
        }
        return dialog ;
    }
    protected void onPrepareDialog(int id,Dialog dialog){
    	// Runs before each display, so every TextView in the dialog's window is recoloured white
    	// each time.
    	View view = dialog.getWindow().getDecorView();
    	EntUtils.setDialogText(view);    	
        super.onPrepareDialog(id, dialog) ;
    }
    
    private void getWeiboAccountInfo()
    {
    	HttpRequestCallback callback = new HttpRequestCallback() {
			
			@Override
			public void onDataReturned(UIData uiData) {
				// Cancelled first because every branch below ends the login flow.
				dialog.cancel();
				// Every failure path here calls WeiboCenter.logoutWeibo; only a bean with
				// isSuccess reaches saveAccountInfo and the OK result.
				if(uiData == null || uiData.getDataSet() == null){
					WeiboCenter.logoutWeibo(getApplicationContext());
					return ;
				}
				
				// Status code 20003 is checked before the data set is cast and gets its own toast.
				if(uiData.getStatusCode() == 20003){
					EntUtils.toast(getApplicationContext(), "登录失败，此帐号尚未开通微博");
					WeiboCenter.logoutWeibo(getApplicationContext()) ;
				}else{
					WeiboAccountInfo bean = (WeiboAccountInfo) uiData.getDataSet() ;
					if(bean.isSuccess){
						WeiboCenter.saveAccountInfo(WeiboLoginActivity.this, bean);
						backToSettingPage();
					}else{
						WeiboCenter.logoutWeibo(getApplicationContext());
					}
				}
			}
		};
		// getURLWithParams joins each parameter with &, which relies on this URL already carrying
		// a query string, giving ...?app=sinaent&access_token=<token>&uid=<uid>.
		String url = "https://api.weibo.com/2/users/show.json?app=sinaent";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Token and uid are read from preferences, not from the login bean.
		String ac = SharedPreferenceData.getStringSp(this, R.string.key_ac);
		String uid = SharedPreferenceData.getStringSp(this, R.string.key_uid);
		
		params.add(new BasicNameValuePair("access_token", ac));
		params.add(new BasicNameValuePair("uid", uid));
		
		url = EntUtils.getURLWithParams(url, params);
    	WeiboCenter.getWeiboAccountInfo(this, url, callback);
    }
    public void backToSettingPage()
    {
    	// The only place this activity sets a result.
    	setResult(RESULT_OK);
    	finish();
    }
}
