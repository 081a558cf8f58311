/*
 * Checks a config server for a newer plugin build and, if one exists, downloads the plugin apk and
 * puts it in place of the stored copy. `downloadPluginInfo` builds a URL-encoded app id and starts
 * a `PluginUpgrade` task. On the background thread its `request` fetches the JSON, `parseJson`
 * saves the advertised version and compares it with the stored one, and `startDownload` streams
 * the apk to a temp file. `handleFile` then deletes the old apk and renames the temp file onto the
 * stored plugin path. The single shared instance keeps one lazily built HTTP client for both task
 * types, and versions and paths live in preferences through `VDSharedPreferencesUtil`.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.sina.sinavideo.sdk.utils.AsyncTask;
import com.sina.sinavideo.sdk.utils.VDSharedPreferencesUtil;
import com.sina.sinavideo.sdk.utils.VDUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description: a plugin upgrade management, download update info from Server
 * as JSON and parse it.
 *1. parse JSON to get the version and url for the apk
 *2. download the apk from the url, save to phone
 */
public class PluginDownloadManager {
	private static String TAG = PluginDownloadManager.class.getSimpleName();
	/**
	 * Timeout in seconds; `createHttpClient` multiplies it by 1000, giving 20000 ms for both the
	 * connect timeout and the socket read timeout.
	 */
	private static final int CONNETED_TIMEOUT = 20;
	/**
	 * `PluginUpgrade.getUrl` appends the URL-encoded app id from `makeAppId` to this prefix.
	 */
	private static final String Pluginupgrade_Prefix = "http://config.example/player/config.d.html?appid=";
	private static final String Pluginupgrade_Prefix_Debug = "http://config.example/player/configtest.d.html?appid=";
	/**
	 * Preference file read by `isFirstInstall` and wiped by `clearPluginUpgradeInfoLocal`.
	 */
	public static final String PLUGIN_INFO_PREF = "plugin_info_pref";

	public static final int UPDATE_MODE_GENERAL = 0;
	public static final int UPDATE_MODE_FORCE = 1;
	private Context mContext;
	private PluginUpgradeInfo mPluginUpgradeInfo;
	/**
	 * Built on first use by whichever task sends a request first, then reused by every later
	 * `PluginUpgrade` and `PluginDownload` of this instance.
	 */
	private DefaultHttpClient sHttpClient;
	private ExecutorService mExecutorService;
	private PackageInfo packageInfo;

	public static final String TEMP = ".temp";
	public String filePath = null;

	public static PluginDownloadManager instance = null;
	private String mPluginType;

	/**
	 * Synchronized so only one instance is ever created; once it exists, the context passed in
	 * later calls is ignored and the first one is kept.
	 */
	public static synchronized PluginDownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new PluginDownloadManager(context);
		}
		return instance;
	}

	private PluginDownloadManager(Context context) {
		mContext = context;
		String packageName = mContext.getPackageName();
		// For package "com.foo" this gives
		// "/com.sina.sinavideo.coreplayer.data/com.sina.sinavideo.coreplayer.data/com.foo/plugins".
		filePath = "/com.sina.sinavideo.coreplayer.data/" + "com.sina.sinavideo.coreplayer.data/" + packageName + File.separator + "plugins";
		mPluginUpgradeInfo = new PluginUpgradeInfo();
	}



	/**
	 * Fire-and-forget: the listener only logs, so the caller learns the outcome only through the
	 * preferences written by `parseJson`.
	 */
	public void downloadPluginInfo(String playerType) {
		final String appId = makeAppId(playerType);
		new PluginUpgrade(appId, new IPluginUpgradeListener() {

			@Override
			public void onSuccess(boolean isNeedUpgrade) {
				Log.d("pluginlog", "plugin download success");
			}

			@Override
			public void onFailure() {
				Log.d("pluginlog", "downloadPlugin Info failed");
			}
		}).execute();
	}

	/**
	 * The version is fixed, so "abc" becomes "abc|3.2", which the single-argument encoder turns
	 * into "abc%7C3.2" because '|' is not URL-safe.
	 */
	public String makeAppId(String playerType) {
		final String version = "3.2";
		String appId = "";

		appId = playerType + "|" + version;

		return URLEncoder.encode(appId);
	}

	/**
	 * Only the version number is persisted; the apk URL in the info object is not stored.
	 */
	public void savePluginUpgradeInfo(PluginUpgradeInfo plugUpgradeInfo) {
		VDSharedPreferencesUtil.setPluginUpgradeVersion(mContext, plugUpgradeInfo.getUpgradeVersion());
	}

	/**
	 * Strictly greater only: with a stored 5, code 6 returns true, while 5 or 4 returns false and
	 * no download happens.
	 */
	public boolean compareVersion(int code) {
		int currentVersionCode = VDSharedPreferencesUtil.getPluginVersion(mContext);
		return code > currentVersionCode;
	}

	/**
	 * Defaults to a file under the SD-card data directory. Once a plugin path is stored, the temp
	 * file sits next to it, so "/a/b/plugin.apk" gives "/a/b/temPlugin.apk" and the later rename
	 * stays in one directory. A stored path must contain '/', or the substring call throws.
	 */
	public String getTempFilePath() {
		String temFilePath = VDUtility.getSDCardDataPath(mContext) + "/sinaplugin/temPlugin.apk";
		String path = VDSharedPreferencesUtil.getPluginPath(mContext);
		if (path != null) {
			int index = path.lastIndexOf("/");
			String prefix = path.substring(0, index);
			temFilePath = prefix + "/temPlugin.apk";
		}
		return temFilePath;
	}

	/**
	 * `onSuccess(true)` is only reached after a newer apk was downloaded and moved; network, HTTP
	 * and download errors lead to `onFailure`.
	 */
	public interface IPluginUpgradeListener {
		public void onSuccess(boolean isNeedUpgrade);

		public void onFailure();
	}

	/**
	 * The query URL is fixed at construction from the app id.
	 */
	public class PluginUpgrade extends AsyncTask<Void, Void, Void> {
		private String mUrl;
		IPluginUpgradeListener mCallback;

		public PluginUpgrade(String appId, IPluginUpgradeListener listener) {
			mUrl = getUrl(appId);
			mCallback = listener;
		}

		public String getUrl(String appId) {
			String urlPrefix = Pluginupgrade_Prefix;
			return urlPrefix + appId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The whole flow, including the apk download, runs here, so listener callbacks fire
			// from the background method rather than from `onPostExecute`.
			request();
			return null;
		}

		/**
		 * Returns false for a non-200 status or any I/O error, before `handleFile` runs, which
		 * leaves the existing plugin untouched. With no connected network of any type it also
		 * returns false. The body is copied in 1 KB chunks to the temp path.
		 */
		private boolean startDownload(String mUrl) {

			String filePath = getTempFilePath();
			File tempFile = new File(filePath);
			// A leftover temp file from an earlier attempt is removed even when there turns out to
			// be no network.
			if (tempFile.exists()) {
				tempFile.delete();
			}
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = cm.getActiveNetworkInfo();
			boolean result = false;
			if (networkinfo != null && networkinfo.getState() == NetworkInfo.State.CONNECTED) {

				try {
					HttpGet get = new HttpGet(mUrl);

					if (sHttpClient == null) {
						sHttpClient = createHttpClient();
					}

					HttpResponse response = sHttpClient.execute(get);

					if (response.getStatusLine().getStatusCode() == 200) {
						if (response.getEntity() != null) {
							HttpEntity httpEntity = response.getEntity();
							long total = httpEntity.getContentLength();
							System.out.println("长度 :" + total);
							InputStream is = httpEntity.getContent();
							byte[] buff = new byte[1024];
							int result2 = -1;
							OutputStream fos = new FileOutputStream(filePath);
							while ((result2 = is.read(buff)) != -1) {
								fos.write(buff, 0, result2);
							}
							fos.close();
							is.close();
						}

					} else {
						return false;
					}

				} catch (ClientProtocolException e) {

					Log.e(TAG, "ClientProtocolException " + e);
					e.printStackTrace();
					return false;

				} catch (ConnectTimeoutException e) {

					Log.e(TAG, "ConnectTimeoutException " + e);

					e.printStackTrace();
					return false;

				} catch (ConnectException e) {

					Log.e(TAG, "ConnectException " + e);

					e.printStackTrace();
					return false;
				} catch (SocketTimeoutException e) {

					Log.e(TAG, "SocketTimeoutException " + e);

					e.printStackTrace();
					return false;
				} catch (SocketException e) {

					Log.e(TAG, "SocketException " + e);

					e.printStackTrace();
					return false;
				} catch (IOException e) {

					Log.e(TAG, "IOException " + e);

					e.printStackTrace();
					return false;
				}

				// Reached only after a 200 response with no exception, so the old apk is deleted
				// only once a fresh download has been written.
				result = handleFile(filePath);
			}
			return result;
		}

		/**
		 * Expects an int "versioncode" and a string "url"; a missing key or malformed text throws
		 * `JSONException`, which is swallowed, so no callback fires.
		 */
		private void parseJson(String xmlString) {
			try {
				JSONObject jsonObject = new JSONObject(xmlString);
				int versionCode = jsonObject.getInt("versioncode");
				String mUrl = jsonObject.getString("url");

				PluginUpgradeInfo plugUpgradeInfo = new PluginUpgradeInfo();
				plugUpgradeInfo.setUpgradeVersion(versionCode);
				plugUpgradeInfo.setApkFileUrl(mUrl);
				// The advertised version is saved before comparing, whether or not it turns out
				// newer.
				savePluginUpgradeInfo(plugUpgradeInfo);
				// Compares against the value from `getPluginVersion`, a different preference from
				// the upgrade version just saved.
				boolean isNeedUpgrade = compareVersion(versionCode);

				if (isNeedUpgrade) {
					boolean success = startDownload(mUrl);
					if (success) {
						VDSharedPreferencesUtil.setPluginDownload(mContext, true);
						mCallback.onSuccess(true);
					} else {
						mCallback.onFailure();
					}
				} else {
					// No callback fires on this path, so the caller hears neither success nor
					// failure.
					Log.d("pluginlog", "versionCode not match");
				}
			} catch (JSONException e) {
			}
		}

		/**
		 * Order is network check, GET, status check, charset re-decode, then `parseJson`; any HTTP
		 * or I/O exception along the way becomes `onFailure`.
		 */
		private Void request() {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = cm.getActiveNetworkInfo();

			// upgrade info is only fetched over a connected non-mobile network
			if (networkinfo == null || networkinfo.getState() != NetworkInfo.State.CONNECTED || networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				mCallback.onFailure();
				return null;
			}

			try {
				Log.d(TAG, "parse url " + mUrl);
				HttpGet get = new HttpGet(mUrl);

				if (sHttpClient == null) {
					sHttpClient = createHttpClient();
				}

				HttpResponse response = sHttpClient.execute(get);
				int statusCode = response.getStatusLine().getStatusCode();

				Log.w(TAG, " retryConnect statusCode = " + statusCode);
				if (statusCode == HttpStatus.SC_OK) {
					if (response.getEntity() != null) {
						String rs = EntityUtils.toString(response.getEntity());
						// When the response names no charset, `EntityUtils` decodes as ISO-8859-1,
						// which maps each byte to one char. Encoding back to ISO-8859-1 recovers
						// the raw bytes so they can be read as UTF-8.
						String rsJson = new String(rs.getBytes("ISO-8859-1"), "UTF-8");
						parseJson(rsJson);
						Log.d(TAG, "status OK, read file");
					} else {
						Log.e(TAG, "parse error");

					}
				} else {
					Log.e(TAG, "parse error");
					mCallback.onFailure();
				}

			} catch (ClientProtocolException e) {
				mCallback.onFailure();
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				mCallback.onFailure();
				e.printStackTrace();
			} catch (ConnectException e) {
				mCallback.onFailure();
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				mCallback.onFailure();
				e.printStackTrace();
			} catch (SocketException e) {
				mCallback.onFailure();
				e.printStackTrace();
			} catch (IOException e) {
				mCallback.onFailure();
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * HTTP/1.1 with expect-continue, 20 s timeouts, an 8 KB socket buffer, and a thread-safe pool
	 * of at most 4 connections, so tasks on different threads can share the one client. Plain http
	 * uses port 80 and https uses port 443.
	 */
	private DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpConnectionParams.setConnectionTimeout(params, (CONNETED_TIMEOUT * 1000));
		HttpConnectionParams.setSoTimeout(params, (CONNETED_TIMEOUT * 1000));
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		ConnManagerParams.setMaxTotalConnections(params, 4);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

		return new DefaultHttpClient(cm, params);
	}

	protected boolean check(String tempFilePath, String mdFilePath) {
		return false;
	}

	/**
	 * The stored apk is deleted first, then the temp file is moved onto that same path; the result
	 * is `reName`'s.
	 */
	private boolean handleFile(String filePath) {
		deleteOldFile();
		return reName(filePath);
	}

	/**
	 * Returns true unless an exception is thrown, including when the temp path or the stored path
	 * is empty or the temp file does not exist and nothing is moved.
	 */
	private boolean reName(String filePath) {
		boolean isSuccess = true;
		try {
			if (!TextUtils.isEmpty(filePath)) {
				String path = VDSharedPreferencesUtil.getPluginPath(mContext);
				if (!TextUtils.isEmpty(path)) {
					File tmpFile = new File(filePath);
					if (tmpFile.exists()) {
						tmpFile.renameTo(new File(path));
					}
				}
			}
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Does nothing when no plugin path has been stored yet.
	 */
	private void deleteOldFile() {
		String path = VDSharedPreferencesUtil.getPluginPath(mContext);
		if (path != null) {
			File oldFile = new File(path);
			if (oldFile.exists()) {
				oldFile.delete();
			}
		}
	}

	public PackageInfo getPluginPackageInfo(String playerChannel) {
		return null;
	}

	/**
	 * Reads and clears the flag in one step: the first call on a fresh preference file returns
	 * true and writes false, so a second call returns false. This holds until
	 * `clearPluginUpgradeInfoLocal` wipes the file.
	 */
	public boolean isFirstInstall() {
		boolean isFirst = true;
		SharedPreferences shared = mContext.getSharedPreferences(PLUGIN_INFO_PREF, Context.MODE_PRIVATE);
		isFirst = shared.getBoolean("first_time", true);
		if (isFirst) {
			SharedPreferences.Editor editor = shared.edit();
			editor.putBoolean("first_time", false);
			editor.commit();
		}
		return isFirst;
	}

	/**
	 * Removes every key in this preference file, including "first_time", so the next
	 * `isFirstInstall` call returns true again.
	 */
	private void clearPluginUpgradeInfoLocal() {
		SharedPreferences preference = mContext.getSharedPreferences(PLUGIN_INFO_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.clear();
		editor.commit();
	}

	public PluginUpgradeInfo getmPluginUpgradeInfo() {
		return mPluginUpgradeInfo;
	}

	public void setmPluginUpgradeInfo(PluginUpgradeInfo mPluginUpgradeInfo) {
		this.mPluginUpgradeInfo = mPluginUpgradeInfo;
	}

	public String getPluginVersionName(String playerChannel) {
		return null;
	}

	public String getPluginChannel(String playerChannel) {
		return null;
	}

	/**
	 * Streams a given URL to the file named by `getFilePath`; only failures are reported to the
	 * listener, and a completed download fires no callback.
	 */
	public class PluginDownload extends AsyncTask<Void, Void, Void> {
		private String mUrl;
		IPluginUpgradeListener mCallback;
		private String tempFileName;

		public PluginDownload(String url, IPluginUpgradeListener listener) {
			mUrl = url;
			mCallback = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			tempFileName = getFilePath();
			startDownload();
			return null;
		}
		private String getFilePath(){
			return null;
		}
		private Void startDownload() {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = cm.getActiveNetworkInfo();
			// Unlike `request`, any connected network type is accepted here, mobile included.
			if (networkinfo != null && networkinfo.getState() == NetworkInfo.State.CONNECTED) {

				try {
					HttpGet get = new HttpGet(mUrl);

					if (sHttpClient == null) {
						sHttpClient = createHttpClient();
					}

					HttpResponse response = sHttpClient.execute(get);

					if (response.getStatusLine().getStatusCode() == 200) {
						if (response.getEntity() != null) {
							HttpEntity httpEntity = response.getEntity();
							long total = httpEntity.getContentLength();
							System.out.println("长度 :" + total);
							InputStream is = httpEntity.getContent();
							byte[] buff = new byte[1024];
							int result2 = -1;
							OutputStream fos = new FileOutputStream(tempFileName);
							while ((result2 = is.read(buff)) != -1) {
								fos.write(buff, 0, result2);
							}
							fos.close();
							is.close();
						}

					} else {
						mCallback.onFailure();

					}

				} catch (ClientProtocolException e) {
					mCallback.onFailure();
					e.printStackTrace();

				} catch (ConnectTimeoutException e) {
					mCallback.onFailure();
					e.printStackTrace();

				} catch (ConnectException e) {
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketTimeoutException e) {
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketException e) {
					mCallback.onFailure();
					e.printStackTrace();
				} catch (IOException e) {
					mCallback.onFailure();
					e.printStackTrace();
				}

			} else {
				mCallback.onFailure();
			}
			return null;
		}

	}

	public interface IDynamicDownloadListener {
		public void onSuccess(String filePath);

		public void onProgress(float progress);
		
		public void onFailure(String msg, int code);
	}
	
	public interface Downaloadlistener{
		public void downloadSusscess();
		
		public void downloadFailed();
	}

}
