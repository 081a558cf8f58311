/*
 * Application subclass that sets up process-wide state and exposes it through static helpers.
 * onCreate stores the context, creates the toast handler, initialises the shared ImageLoader with
 * a lazily built configuration and loads saved favourite ids into mNewsMap. It then runs two
 * network calls on a background thread. Most static helpers read mContext or ToastHandler, which
 * are set only in onCreate, so they depend on it having run first. Toast requests from any thread
 * are posted to MyHandler, which shows them on the thread that created it.
 */
package com.sina.client;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sina.client.model.Sina_News;
import com.sina.client.set.GlobeSet;
import com.sina.client.set.SubscribeUtils;
import com.sina.client.utils.Sina_FileUtils;
import com.sina.client.utils.Sina_PathUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jq.mini.ui.JQ_GsonHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Sina_Application extends Application {
	/**
	 * These from and channel codes are used only as query parameters in getReg; the instance
	 * fields from and channel pick which values are sent.
	 */
	public static final String channel_liqu = "42330";
	public static final String fromDebug = "7820015012";
	public static final String fromRelease = "7820095012";

	/** 91 **/
	public static final String channel_91 = "42020";
	/** 机锋 **/
	public static final String channel_jifeng = "42080";
	public static final String channel_lantongwo = "42110";
	public static final String channel_anzsc = "42100";
	/** 安智市场 **/
	public static final String channel_anzhi = "42090";
	/** 百度手机助手 **/
	public static final String channel_baidu = "42010";
	/** 豌豆荚 **/
	public static final String channel_wdj = "42040";
	/** 应用宝 **/
	public static final String channel_yyb = "42040";
	/** 应用汇 **/
	public static final String channel_yyh = "42060";
	/** 360手机助手 **/
	public static final String channel_360 = "42030";
	/***二次投放***/
	/* 新浪 */
	public static final String channel_sina = "42150";
	/* 淘宝 */
	public static final String channel_taobao = "42160";
	/* 当乐 */
	public static final String channel_dangle = "42170";
	/* 泡椒 */
	public static final String channel_paojiao = "42180";
	/* 豹软 */
	public static final String channel_baoruan = "42190";
	/* 蘑菇 */
	public static final String channel_mogu = "42320";
	/* 去哪 */
	public static final String channel_nerame = "42220";
	/* 搜狗 */
	public static final String channel_sougou = "42240";
	/* 迅雷 */
	public static final String channel_xunlei = "42250";
	/* 狮子猫 */
	public static final String channel_shizimao = "42260";
	/* N多 */
	public static final String channel_nduo = "42270";
	/* 优益 */
	public static final String channel_youyi = "42280";
	/* 木蚂蚁 */
	public static final String channel_mumayi = "42290";
	/* 网易 */
	public static final String channel_wangyi = "42300";
	/* 搜狐 */
	public static final String channel_souhu = "42310";
	public static final String channel_ydmm = "42120";
	/* 同有科技 */
	public static final String channel_tykj = "42130";
	/* google */
	public static final String channel_google = "42390";
	
	/***三次投放***/
	
	public static final String channel_xiaomi = "44010";
	public static final String channel_huawei = "44020";
	public static final String channel_kupai = "44030";
	public static final String channel_jinli = "44040";
	public static final String channel_bubugao = "44050";
	public static final String channel_zhognxing = "44060";
	public static final String channel_lianxiang = "44070";
	public static final String channel_yamaxun = "44080";
	public static final String channel_sanxing = "44090";
	public static final String channel_htc = "44100";
	public static final String channel_xiaxin = "44110";
	public static final String channel_kangjia = "44120";
	public static final String channel_huashuo = "44130";
	

	/**
	 * Static fields start as null, so the static getters that use mContext need onCreate to have
	 * run.
	 */
	private static Context mContext;
	private static ConnectivityManager mConnectivityManager;
	private static TelephonyManager mTelephonyManager;
	/**
	 * Created with the no-argument Handler constructor inside onCreate, so it handles messages on
	 * the looper of the thread that runs onCreate.
	 */
	private static MyHandler ToastHandler;
	private static final int TOAST_SHOW = -252706815;

	public String from = fromRelease;
	public String channel = channel_youyi;

	static ImageLoaderConfiguration config = null;

	private static Toast mToast;

	private static int SCREEN_WIDTH = 0;
	private static int SCREEN_HEIHGT = 0;
	ImageLoader imageLoader;

	/**
	 * Keyed by news id. exsitNews checks only whether a key is present, so favourites loaded as
	 * true and ids added by putNews as false both count.
	 */
	private static Map<String, Boolean> mNewsMap = new HashMap<String, Boolean>();

	@Override
	public void onCreate() {
		// mContext must be set before getImageDownloadConfig runs, because the configuration
		// builder and the image downloader are created from it.
		mContext = this;
		ToastHandler = new MyHandler();
		super.onCreate();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(getImageDownloadConfig());
		
		// An empty string means no saved favourites; otherwise it is parsed as a JSON list of
		// Sina_News. For example, three saved items give three keys mapped to true, and a repeated
		// id leaves a single key.
		String favs = GlobeSet.getUserFav();
		if(!favs.equals("")){
			List<Sina_News> mNews = JQ_GsonHelper.getListObject(favs, Sina_News.class);
			for(int i = 0;i<mNews.size();i++){
				mNewsMap.put(mNews.get(i).getNewsID(), true);
			}
		}
		// The two requests run one after the other on this thread: getReg starts only after
		// getMxdy has finished or failed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				getMxdy();
				getReg();
			}
		}).start();
	}

	/**
	 * Writes the response body to the cache only on HTTP 200, and only when it parses to an MxList
	 * with a non-null list; otherwise nothing is written. Every exception is printed and
	 * swallowed.
	 */
	public void getMxdy() {
		String mRequestUrl = "http://platform.ent-service.example/entnews/starrecommend?app_key=YOUR_APP_KEY";
		HttpGet httpRequest = null;
		try {
			httpRequest = new HttpGet(mRequestUrl);
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				SubscribeUtils.MxList mx = JQ_GsonHelper.getObject(strResult, SubscribeUtils.MxList.class);
				if(mx != null && mx.getList() != null){
					// The unparsed response text is written, and getBytes encodes it with the
					// platform default charset.
					Sina_FileUtils.writeToSdcard(Sina_PathUtils.getCachePath(), Sina_PathUtils.getMxPath(), strResult.getBytes());
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends one GET with the device id, from and channel as query parameters. The response is
	 * ignored and any failure is only printed.
	 */
	public void getReg() {
		String mRequestUrl = "http://api.ent-service.example/util/client_dau.json?uid="+getDeviceId_2()+"&wm=b235&from=" + from + "&chwm=" + channel;

		HttpGet httpRequest = null;
		try {
			httpRequest = new HttpGet(mRequestUrl);
			new DefaultHttpClient().execute(httpRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public static Context getGlobeContext() {
		return mContext;
	}
	
	@Override
	public void onLowMemory() {
		// System.gc only asks the VM to collect before the callback is passed on.
		System.gc();
		super.onLowMemory();
	}


	/**
	 * Looked up once from mContext and then cached in the static field.
	 */
	public static TelephonyManager getTelephonyManager() {
		if (null == mTelephonyManager) {
			mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return mTelephonyManager;
	}

	public static String getDeviceId_2() {
		mTelephonyManager = getTelephonyManager();
		return mTelephonyManager.getDeviceId();
	}

	/**
	 * Builds one configuration and reuses it: MD5-named disc cache files, Integer.MAX_VALUE caps
	 * on cache size and file count, and no multiple cached sizes of one image in memory. Tasks run
	 * in LIFO order, so the most recently queued image loads first, and worker threads run two
	 * steps below normal priority.
	 */
	public static ImageLoaderConfiguration getImageDownloadConfig() {
		/* 图片缓存 */
		if (config == null) {
			config = new ImageLoaderConfiguration.Builder(mContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
					.discCacheSize(Integer.MAX_VALUE).discCacheFileCount(Integer.MAX_VALUE).imageDownloader(DefaultConfigurationFactory.createImageDownloader(getGlobeContext())).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		}
		return config;
	}

	/**
	 * Returns true only when there is an active network that reports being connected, and false if
	 * the service lookup throws. With no cached manager, the service is fetched from mContext on
	 * each call.
	 */
	public static boolean isHaveInternet() {
		boolean isHave = false;
		if (null != mConnectivityManager) {
			NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				isHave = true;
			}
		} else {
			try {
				ConnectivityManager manger = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manger.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					isHave = true;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return isHave;
	}

	/**
	 * Decides only by the active network's type name equalling "WIFI" exactly. Unlike
	 * isHaveInternet, it does not check that the network is connected.
	 */
	public static boolean isWifi() {
		boolean isWiFi = false;
		if (null != mConnectivityManager) {
			NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
			if (info != null && info.getTypeName() != null && info.getTypeName().equals("WIFI")) {
				isWiFi = true;
			}
		} else {
			try {
				ConnectivityManager manger = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manger.getActiveNetworkInfo();
				if (info != null && info.getTypeName() != null && info.getTypeName().equals("WIFI")) {
					isWiFi = true;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return isWiFi;
	}

	/**
	 * Can be called from any thread. The text is wrapped in ToastData and tagged TOAST_SHOW so
	 * that MyHandler shows it on the handler's thread.
	 */
	public static void showText(String text) {
		Message msg = Message.obtain();
		msg.what = TOAST_SHOW;
		msg.obj = new ToastData(text);
		ToastHandler.sendMessage(msg);
	}

	/**
	 * Keeps one Toast and only changes its text, so repeated calls reuse it instead of creating a
	 * new toast each time.
	 */
	private static void showToast(String msg) {
		if (null == mToast) {
			mToast = Toast.makeText(getGlobeContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public static int getScreen_Width() {
		return SCREEN_WIDTH;
	}

	public static void setScreenWidth(int screenWidth) {
		Sina_Application.SCREEN_WIDTH = screenWidth;

	}

	public static int getScreenHeight() {
		return SCREEN_HEIHGT;
	}

	public static void setScreenHeihgt(int screen_height) {
		Sina_Application.SCREEN_HEIHGT = screen_height;
	}
	
	public static boolean exsitNews(String id){
		return mNewsMap.containsKey(id);
	}
	
	public static void removeNews(String id){
		
		mNewsMap.remove(id);
	}
	
	/**
	 * Stores the id with value false; exsitNews then returns true for it until removeNews is
	 * called.
	 */
	public static void putNews(String id){
		mNewsMap.put(id, false);
	}

	/**
	 * Acts only on TOAST_SHOW messages whose obj is a ToastData; any other what value or payload
	 * is ignored.
	 */
	static class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST_SHOW:
				if (null != msg.obj && msg.obj instanceof ToastData) {
					ToastData data = (ToastData) msg.obj;
					showToast(data.toast);
				}
				break;
			}
		}

	}

	/**
	 * Field initializers run before the constructor body, so the "" default is always replaced by
	 * the constructor argument.
	 */
	static class ToastData {
		ToastData(String data) {
			this.toast = data;
		}

		String toast = "";
	}

}
