/*
 * Static Weibo helpers built around one account stored through SharedPreferenceData. loginWeibo
 * and getWeiboAccountInfo start requests whose parsed results saveLoginInfo and saveAccountInfo
 * can store. isWeiboAccountValid and getLocalAccountInfo read those values back, and logoutWeibo
 * blanks them. publishComment sends a prebuilt url, while sharePicToWeibo adds the stored token
 * itself. Every request runs in an async task that reports to the given callback.
 */
package cn.com.galvevio.ent.business;

import android.content.Context;
import android.util.Base64;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.WeiboAccountInfo;
import cn.com.galvevio.ent.bean.WeiboLoginBean;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.net.HttpAsyncTask;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.net.HttpSetting;
import cn.com.galvevio.ent.net.HttpURLConfiguration;
import cn.com.galvevio.ent.net.HttpsAsyncTask;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 微博业务类: sign-in (OAuth2 password grant), the account stored in the preferences, comment
 * posting with the account's token and picture sharing.
 */
public class WeiboCenter {

	/**
	 * 本地微博账号是否有效: a stored token that has not expired.
	 */
	public static boolean isWeiboAccountValid(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		// getAccessToken gives "" when nothing is stored, so the token object then holds an empty
		// token.
		token.setToken(getAccessToken(context));
		token.setUid(SharedPreferenceData.getStringSp(context, R.string.key_uid));
		String expiresTime = SharedPreferenceData.getStringSp(context, R.string.key_weibo_expires_time);
		// An empty stored time, as after logoutWeibo or before any login, becomes 0 instead of
		// reaching parseLong, which throws NumberFormatException on "".
		token.setExpiresTime("".equals(expiresTime) ? 0 : Long.parseLong(expiresTime));
		return token.isSessionValid();
	}

	/**
	 * 微博登录, the reply is parsed by WeiboLoginUIDataAdapter.
	 */
	public static void loginWeibo(Context context, String userName, String password, HttpRequestCallback callback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("client_id", "YOUR_WEIBO_APP_KEY"));
		params.add(new BasicNameValuePair("client_secret", "YOUR_WEIBO_APP_SECRET"));
		// Password grant: the user's name and password are exchanged directly for a token in a
		// single request, with no browser step.
		params.add(new BasicNameValuePair("grant_type", "password"));
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("password", password));
		HttpSetting setting = new HttpSetting();
		setting.setUrl(HttpURLConfiguration.WEIBO_ACCESS_TOKEN);
		setting.setMethod(HttpSetting.HttpMethod.POST);
		setting.setParams(params);
		setting.setCallback(callback);
		new HttpsAsyncTask(context, setting, new WeiboLoginUIDataAdapter()).execute();
	}

	/**
	 * 保存登录信息: token, uid and the time the token expires.
	 */
	public static void saveLoginInfo(Context context, WeiboLoginBean loginBean) {
		SharedPreferenceData.writeStringSp(context, R.string.key_ac, loginBean.access_token);
		SharedPreferenceData.writeStringSp(context, R.string.key_uid, loginBean.uid);
		// expires_in is in seconds, and the preferences keep milliseconds since the epoch. For
		// example, expires_in 86400 saved at time T gives T + 86,400,000, which
		// isWeiboAccountValid reads back.
		long expiresTime = System.currentTimeMillis() + loginBean.expires_in * 1000;
		// Stored as text because SharedPreferenceData offers only string and boolean accessors.
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_expires_time, String.valueOf(expiresTime));
	}

	/**
	 * 获取微博账号信息, the reply is parsed by WeiboAccountUIDataAdapter.
	 */
	public static void getWeiboAccountInfo(Context context, String url, HttpRequestCallback callback) {
		HttpSetting setting = new HttpSetting();
		setting.setUrl(url);
		setting.setMethod(HttpSetting.HttpMethod.GET);
		setting.setCallback(callback);
		setting.setLinkDirectory(true);
		new HttpsAsyncTask(context, setting, new WeiboAccountUIDataAdapter()).execute();
	}

	/**
	 * Keeps only the name, description and avatar; the uid comes from saveLoginInfo.
	 */
	public static void saveAccountInfo(Context context, WeiboAccountInfo accountInfo) {
		SharedPreferenceData.writeStringSp(context, R.string.key_screen_name, accountInfo.screen_name);
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_description, accountInfo.description);
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_avatar, accountInfo.profile_image_url);
	}

	/**
	 * 本地保存的微博账号信息; its fields are "" when nothing is stored.
	 */
	public static WeiboAccountInfo getLocalAccountInfo(Context context) {
		WeiboAccountInfo accountInfo = new WeiboAccountInfo();
		// isSuccess reflects the token check, not whether any profile fields are stored.
		accountInfo.isSuccess = isWeiboAccountValid(context);
		accountInfo.id = SharedPreferenceData.getStringSp(context, R.string.key_uid);
		accountInfo.screen_name = SharedPreferenceData.getStringSp(context, R.string.key_screen_name);
		accountInfo.description = SharedPreferenceData.getStringSp(context, R.string.key_weibo_description);
		accountInfo.profile_image_url = SharedPreferenceData.getStringSp(context, R.string.key_weibo_avatar);
		return accountInfo;
	}

	/**
	 * 注销微博: forgets the token and the account info; the account name stays for the next login.
	 */
	public static void logoutWeibo(Context context) {
		// Writes "" rather than removing keys; getStringSp also returns "" for missing keys, so
		// readers treat both cases alike, and the empty token makes isWeiboAccountValid false.
		SharedPreferenceData.writeStringSp(context, R.string.key_ac, "");
		SharedPreferenceData.writeStringSp(context, R.string.key_uid, "");
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_expires_time, "");
		SharedPreferenceData.writeStringSp(context, R.string.key_screen_name, "");
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_description, "");
		SharedPreferenceData.writeStringSp(context, R.string.key_weibo_avatar, "");
	}

	public static String getAccessToken(Context context) {
		return SharedPreferenceData.getStringSp(context, R.string.key_ac);
	}

	/**
	 * 加密token: the token's bytes XOR the key's (repeated), in URL-safe Base64 without padding,
	 * so it can be put in a query as it is.
	 */
	public static String getEncodeToken(String token, String key) {
		try {
			byte[] data = token.getBytes("UTF-8");
			byte[] keyBytes = key.getBytes("UTF-8");
			// Example: token "ab" with key "k" gives bytes 0x61^0x6B = 0x0A and 0x62^0x6B = 0x09,
			// encoded as "Cgk". An empty key makes i % 0 throw ArithmeticException unless the
			// token is empty too.
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
			}
			// NO_WRAP suppresses the line breaks that Base64.DEFAULT would insert every 76
			// characters.
			return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected; rethrowing
			// unchecked keeps the signature free of checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 发表评论: url carries every parameter; the reply is parsed by CommentResultUIDataAdapter.
	 */
	public static void publishComment(Context context, String url, HttpRequestCallback callback) {
		HttpSetting setting = new HttpSetting();
		setting.setUrl(url);
		setting.setMethod(HttpSetting.HttpMethod.GET);
		setting.setCallback(callback);
		setting.setLinkDirectory(true);
		// Unlike the other requests here, this one uses HttpAsyncTask rather than HttpsAsyncTask.
		new HttpAsyncTask(context, setting, new CommentResultUIDataAdapter()).execute();
	}

	/**
	 * 分享图片到微博: posts the status text with the picture's url as a form.
	 */
	public static void sharePicToWeibo(Context context, String url, String status, String picUrl, HttpRequestCallback callback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This is "" when logged out, since getAccessToken falls back to the empty default.
		params.add(new BasicNameValuePair("access_token", getAccessToken(context)));
		params.add(new BasicNameValuePair("status", status));
		params.add(new BasicNameValuePair("url", picUrl));
		HttpSetting setting = new HttpSetting();
		setting.setUrl(url);
		setting.setMethod(HttpSetting.HttpMethod.POST);
		setting.setParams(params);
		// picUrl is given twice: as the url form field and through setPic.
		setting.setPic(picUrl);
		setting.setCallback(callback);
		new HttpsAsyncTask(context, setting, new WeiboPostUIDataAdapter()).execute();
	}
}
