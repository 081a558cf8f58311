/*
 * Shows one news article in a WebView and lets the user comment on it, share it or mark it as a
 * favourite. onCreate reads the Sina_News from the intent, builds the share dialog and WebView,
 * and starts an async fetch whose result goes to mNewsRequestListener. Zhuanlan items are merged
 * into the sina.html asset template at once. For other articles, video thumbnails may first be
 * downloaded on a worker thread, then the hot comments are fetched and mNewsListener merges
 * article and comments into the template through loadNomal. Taps on page links go through
 * m_webviewClient, which reads mUrlMap, filled during thumbnail download.
 */
package com.sina.client.contol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.utils.ImageUrl;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sina.client.Sina_Application;
import com.sina.client.contol.activity.Sina_ImgNews.ImgDialog;
import com.sina.client.contol.activity.ui.CommentDialog;
import com.sina.client.contol.activity.ui.SpringDialog;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Article;
import com.sina.client.model.Sina_Article.Sina_Article_Data.Sina_Article_Data_Imgs;
import com.sina.client.model.Sina_Article.Sina_Article_Data.Sina_Article_Data_Videos;
import com.sina.client.model.Sina_ArticleZhuanlan;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_CommentInfo;
import com.sina.client.model.Sina_CommentInfo.Sina_CommentInfoItem;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.set.FavUtils;
import com.sina.client.utils.Sina_FileUtils;
import com.sina.client.utils.Sina_HtmlUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Sina_ContentNews extends Sina_BaseNews {

	Sina_Article mSina_Article;
	Sina_ArticleZhuanlan mSina_ArticleZhuanlan;

	ProgressBar mProgressBar;
	WebSettings mWebSettings;
	WebView mView;
	TextView mReLoad;
	public List<Sina_Article_Data_Videos> mVideos;
	Sina_News news;
	SpringDialog springDialog;

	/**
	 * Handles the article fetch started in onCreate or by the reload view; on failure the reload
	 * view is shown and wired to onClick, which repeats the same request.
	 */
	Sina_HttpInterfaceListener mNewsRequestListener = new Sina_HttpInterfaceListener() {
		@Override
		public void onResult(Sina_Bean bean) {
			if (bean.sucess()) {
				// Zhuanlan content arrives complete with its comments, so the page is built
				// straight away with no second request.
				if(news.isZhuanlan()){
					String sinaStr = Sina_FileUtils.readFromAssert(getAssets(),
							"sina.html");
					mSina_ArticleZhuanlan = (Sina_ArticleZhuanlan) bean;
					Sina_HtmlUtils.preResloveSinaZhuanlanHtml(mSina_ArticleZhuanlan);
					loadZhuanlan(mSina_ArticleZhuanlan, sinaStr);
					TextView tv = (TextView) findViewById(R.id.btn_nav_bottom_comment_show);
					tv.setText((new StringBuilder(String.valueOf(news.getShow()))).append("评论")
							.toString());				
				}else{
					String sinaStr = Sina_FileUtils.readFromAssert(getAssets(),
							"sina.html");
					mSina_Article = (Sina_Article) bean;
					// Must run before loadComment, because the comment request sends
					// news.getCommentID().
					getCommentId();
					// With videos, loadImage downloads the thumbnails and then calls loadComment
					// itself, so both paths end in the comment fetch; only the comment count label
					// is set here.
					if (mSina_Article.getmArticle_Data().mVideos.size() != 0) {
						loadImage(mSina_Article.getmArticle_Data().mVideos,
								sinaStr);
						TextView tv = (TextView) findViewById(R.id.btn_nav_bottom_comment_show);
						tv.setText((new StringBuilder(String.valueOf(news.getShow())))
								.append("评论").toString());
					} else
	
					{
						loadComment(sinaStr);
						TextView tv = (TextView) findViewById(R.id.btn_nav_bottom_comment_show);
						tv.setText((new StringBuilder(String.valueOf(news.getShow())))
								.append("评论").toString());
					}					
				}				
			} else {
				mReLoad.setVisibility(View.VISIBLE);
				mReLoad.setOnClickListener(Sina_ContentNews.this);
			}

		}
	};

	/**
	 * onReceivedTouchIconUrl has an empty body and does not call super, so touch icon URLs are
	 * ignored.
	 */
	private WebChromeClient m_chromeClient = new WebChromeClient() {

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {

		}
	};
	private WebViewClient m_webviewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links built by the template carry the target in a src= parameter; anything else is
			// treated as a plain link.
			int index = url.indexOf("src=");
			if (index != -1) {
				url = url.substring(index).replace("src=", "").split("&")[0];
				if (mUrlMap.containsKey(url)) {
					startPlayV(mUrlMap.get(url));
					return true;
				}
				if (url.endsWith(".png") || url.endsWith(".jpg")
						|| url.endsWith("jpeg") || url.endsWith(".bmp")) {
					ImgDialog dialog = new ImgDialog(Sina_ContentNews.this,
							R.style.img_dialog);
					dialog.setImg(url);
					dialog.show();
					return true;
				}

			} else {
				// The template's hot comment link uses this literal URL to open the full comment
				// list.
				if (url.equals("hot_comment")) {
					showCommentInfo(news);
					return true;
				}

			}

			// Every other URL, including src= values that matched nothing, goes to an external
			// ACTION_VIEW handler; returning true keeps the WebView itself from loading it.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
			return true;
		}
	};

	/**
	 * Receives the comment fetch started by loadComment. The work is posted to mHandler so
	 * loadNomal touches the views from mHandler's thread, even when the chain began on loadImage's
	 * worker thread. It reads html, which loadComment stored first.
	 */
	Sina_HttpInterfaceListener mNewsListener = new Sina_HttpInterfaceListener() {
		@Override
		public void onResult(final Sina_Bean bean) {
			final Sina_CommentInfo info = (Sina_CommentInfo) bean;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Uses mSina_Article, set by mNewsRequestListener before any comment request
					// can be made.
					Sina_HtmlUtils.preResloveSinaHtml(mSina_Article);
					loadNomal(mSina_Article, html, info);
				}
			});

		}
	};

	/**
	 * Written by loadImage's worker thread and read by shouldOverrideUrlLoading when a link is
	 * tapped.
	 */
	public HashMap<String, String> mUrlMap = new HashMap<String, String>();
	/**
	 * Template text held between loadComment and mNewsListener.
	 */
	String html = null;

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is fixed so the page is not rebuilt on rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_news_web);
		// Share dialog; its three buttons are handled in onClick, and each one closes the dialog
		// before sharing.
		springDialog = new SpringDialog(Sina_ContentNews.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		springDialog.setContentView(R.layout.sina_select_ui);
		springDialog.setLayout(getWindowManager(), getWindow(), null, null);
		springDialog.setCancelable(true);
		springDialog.setCanceledOnTouchOutside(true);
		springDialog.findViewById(R.id.inner_share_weibo).setOnClickListener(
				this);
		springDialog.findViewById(R.id.inner_share_weixin).setOnClickListener(
				this);
		springDialog.findViewById(R.id.inner_share_weixinhaoyou)
				.setOnClickListener(this);

		mView = (WebView) findViewById(R.id.wf_web_webview);
		mWebSettings = mView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setPluginsEnabled(true);
		mWebSettings.setBuiltInZoomControls(false);
		mWebSettings.setSupportZoom(false);
		mView.setWebChromeClient(m_chromeClient);
		mView.setWebViewClient(m_webviewClient);
		news = Sina_News_Intent.getSina_News(getIntent());
		// Both branches send the same arguments; only the task type differs, and it decides which
		// bean type reaches mNewsRequestListener.
		if(news.isZhuanlan()){
			new Sina_HttpInterfaceTask(this, mNewsRequestListener)
			.execute(Sina_HttpInterface.TASK_NEWSCONTENT_ZHUANLAN_STRING,news.getBinder_url(),"0");
		}else{
			new Sina_HttpInterfaceTask(this, mNewsRequestListener)
			.execute(Sina_HttpInterface.TASK_NEWSCONTENT_STRING,news.getBinder_url(),"0");
			
		}
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.btn_nav_bottom_comment_show);
		tv.setOnClickListener(this);
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		findViewById(R.id.btn_nav_top_fav).setOnClickListener(this);
		findViewById(R.id.btn_nav_top_share).setOnClickListener(this);
		mProgressBar = (ProgressBar) findViewById(R.id.web_progressbar);
		mReLoad = (TextView) findViewById(R.id.web_reload);
		// Sets the favourite icon to match what Sina_Application already has stored for this news
		// ID.
		if (Sina_Application.exsitNews(news.getNewsID())) {
			((Button) findViewById(R.id.btn_nav_top_fav))
					.setBackgroundResource(R.drawable.reader_icon_fav_s);
		}
	}

	/**
	 * Fills the template with article fields and the rendered hot comments. When info is null or
	 * not successful the comment part is an empty string, so the page still loads without
	 * comments.
	 */
	public void loadNomal(final Sina_Article article, final String baseHtml,
			final Sina_CommentInfo info) {
		String comment = "";
		if (info != null && info.sucess()) {
			comment = getComment(info);
		}

		String cacheHtml = Sina_HtmlUtils.repliceSinaHtml(baseHtml,
				article.getmArticle_Data().getTitle(), article
						.getmArticle_Data().getPubDate(), article
						.getmArticle_Data().getSource(), article
						.getmArticle_Data().getContent(), comment);
		// Also saves a copy of the built page to a fixed path on external storage.
		Sina_FileUtils.writeToSdcard("mnt/sdcard/sina/",
				"mnt/sdcard/sina/sina_news.html", cacheHtml.getBytes());
		// The comment edit button is wired only once a page has loaded, so taps before that do
		// nothing.
		findViewById(R.id.btn_nav_bottom_comment_edit).setOnClickListener(this);
		mView.loadDataWithBaseURL("", cacheHtml, "text/html",
				"utf-8", "");
		mProgressBar.setVisibility(View.GONE);
	}
	
	
	/**
	 * Title and time come from the intent's news item, and the source label is a fixed string.
	 * Content and comments come from the first mList entry, which must exist or get(0) throws.
	 */
	public void loadZhuanlan(Sina_ArticleZhuanlan article,
			final String baseHtml) {
		String cacheHtml = Sina_HtmlUtils.repliceSinaHtml(baseHtml,
				news.getBinder_title(), news.getBinder_time(), "新浪娱乐",article.mList.get(0).getContent(), article.mList.get(0).getComments());
		Sina_FileUtils.writeToSdcard("mnt/sdcard/sina/",
				"mnt/sdcard/sina/sina_news.html", cacheHtml.getBytes());
		findViewById(R.id.btn_nav_bottom_comment_edit).setOnClickListener(this);
		mView.loadDataWithBaseURL("", cacheHtml, "text/html",
				"utf-8", "");
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Example: a comments value of "abc_12_3" sets the comment ID to "abc". A null or empty value
	 * leaves the news item's existing comment ID as it was.
	 */
	private void getCommentId() {
		if(mSina_Article!=null){
			String comments = mSina_Article.getmArticle_Data().getComments();
			if (comments != null && comments.length() > 0) {
				String commentsId[] = comments.split("_");
				if (commentsId.length > 0) {
					news.setCommentID(commentsId[0]);
				}
			}			
		}
	}

	/**
	 * Builds HTML for at most five top comments, wrapped in a heading and a "more" footer. Returns
	 * an empty string when the top list is null or empty.
	 */
	private String getComment(Sina_CommentInfo info) {
		String data = "";
		List<Sina_CommentInfoItem> mTopList = info.mTopList;
		if (mTopList != null && mTopList.size() > 0) {
			String before = "<h2 class=\"h2_tag\"><span>热门评论</span></h2><div class=\"comments\">";
			String end = "</div><div class=\"comment_more\"><span>更多评论</span></div>";

			data = (new StringBuilder(String.valueOf(data))).append(before)
					.toString();
			for (int i = 0; i < mTopList.size() && i < 5; i++) {
				String hotStr = "<dl class=\"comment_list\"><dt><img src=\"%s\" alt=\"\" width=\"30\" height=\"30\" /></dt><dd><div class=\"tit\">%s<time>%s</time></div><div class=\"txt\">%s</div><div class=\"source\">来自于<span>新浪微博</span></div></dd></dl>";
				Sina_CommentInfoItem item = mTopList.get(i);
				String con = item.getConfig();
				System.out.println("Sina_ContentNews.getComment()-->" + con);
				String img = "";
				int index = con.indexOf("wb_profile_img=");
				if (con.indexOf("wb_profile_img=") != -1) {
					img = con.substring(index + "wb_profile_img=".length())
							.split("&")[0];
					img = URLDecoder.decode(img);
				}
				// Comments with no avatar fall back to an image bundled in assets.
				if (img.equals("")) {
					img = "file:///android_asset/ic_user_av.png";
				}
				// Every value is HTML-escaped before it goes into the markup, and null values
				// become empty text.
				hotStr = String.format(hotStr, htmlText(img),
						htmlText(item.getNick()), htmlText(item.getTime()),
						htmlText(item.getContent()));
				System.out.println("Sina_ContentNews.getComment()-->" + img);
				data = (new StringBuilder(String.valueOf(data))).append(hotStr)
						.toString();

			}
			data = (new StringBuilder(String.valueOf(data))).append(end)
					.toString();
			System.out.println("Sina_ContentNews.getComment()-->" + data);
		}
		return data;
	}

	/**
	 * Escapes a value for HTML and maps null to an empty string.
	 */
	private static String htmlText(String value) {
		return value == null ? "" : TextUtils.htmlEncode(value);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through the WebView history and closes the activity only when
		// there is none left.
		if (keyCode == KeyEvent.KEYCODE_BACK && mView.canGoBack()) {
			mView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, so it may also act on these IDs.
		super.onClick(v);
		if (v.getId() == R.id.btn_nav_bottom_comment_show) {
			showCommentInfo(news);
		} else if (v.getId() == R.id.web_reload) {
			if(news.isZhuanlan()){
				new Sina_HttpInterfaceTask(this, mNewsRequestListener)
				.execute(Sina_HttpInterface.TASK_NEWSCONTENT_ZHUANLAN_STRING,news.getBinder_url(),"0");
			}else{
				new Sina_HttpInterfaceTask(this, mNewsRequestListener)
				.execute(Sina_HttpInterface.TASK_NEWSCONTENT_STRING,news.getBinder_url(),"0");
			}
		} else if (v.getId() == R.id.btn_nav_bottom_comment_edit) {
			// The article's first image, if there is one, is attached to the comment. Zhuanlan
			// items have no mSina_Article, so they get no image.
			CommentDialog dialog = new CommentDialog(Sina_ContentNews.this,
					Sina_ContentNews.this, news, null);
			if (mSina_Article != null) {
				List<Sina_Article_Data_Imgs> imgs = mSina_Article
						.getmArticle_Data().imgs;
				if (imgs != null && imgs.size() > 0) {
					dialog.setImageUrl(imgs.get(0).getPic());
				}
			}
			dialog.show();
		} else if (v.getId() == R.id.btn_nav_top_share) {
			springDialog.show();
		} else if (v.getId() == R.id.inner_share_weibo) {
			if (springDialog.isShowing())
				springDialog.cancel();
			CommentDialog dialog = new CommentDialog(Sina_ContentNews.this,
					Sina_ContentNews.this, news, null);
			// Same dialog as the comment editor, switched to repost mode.
			dialog.setIsZhuanfa();
			if (mSina_Article != null) {
				List<Sina_Article_Data_Imgs> imgs = mSina_Article
						.getmArticle_Data().imgs;
				if (imgs != null && imgs.size() > 0) {
					dialog.setImageUrl(imgs.get(0).getPic());
				}
			}
			dialog.show();
		} else if (v.getId() == R.id.inner_share_weixin) {

			String url = "";
			if (mSina_Article != null) {
				List<Sina_Article_Data_Imgs> imgs = mSina_Article
						.getmArticle_Data().imgs;
				if (imgs != null && imgs.size() > 0) {
					url = imgs.get(0).getPic();
				}
			}
			if (springDialog.isShowing())
				springDialog.cancel();
			// The last argument is false here and true for the weixinhaoyou button; otherwise the
			// two share actions are identical.
			shareWeixin(news.getBinder_title(), news.getNews_url_(),
					url, false);
		} else if (v.getId() == R.id.inner_share_weixinhaoyou) {
			String url = "";
			if (mSina_Article != null) {
				List<Sina_Article_Data_Imgs> imgs = mSina_Article
						.getmArticle_Data().imgs;
				if (imgs != null && imgs.size() > 0) {
					url = imgs.get(0).getPic();
				}
			}

			if (springDialog.isShowing())
				springDialog.cancel();
			shareWeixin(news.getBinder_title(), news.getNews_url_(),
					url, true);
		} else if (v.getId() == R.id.btn_nav_top_fav) {

			// The toggle keeps the icon, FavUtils storage and the Sina_Application set in step, so
			// the state check in onCreate holds on the next visit.
			if (Sina_Application.exsitNews(news.getNewsID())) {
				((Button) findViewById(R.id.btn_nav_top_fav))
						.setBackgroundResource(R.drawable.reader_icon_fav);
				FavUtils.removeFav(news.getNewsID());
				Sina_Application.removeNews(news.getNewsID());
			} else {
				((Button) findViewById(R.id.btn_nav_top_fav))
						.setBackgroundResource(R.drawable.reader_icon_fav_s);
				FavUtils.toFav(news);
				Sina_Application.putNews(news.getNewsID());
			}

		}
	}

	public void loadComment(final String base) {
		// Stores the template for mNewsListener, which runs after the async comment fetch returns.
		html = base;
		new Sina_HttpInterfaceTask(this, mNewsListener).execute(
				Sina_HttpInterface.TASK_COMMENT_INFO_STRING,
				news.getCommentID(), news.getGroup(),
				String.valueOf(1), news.getChannel(), "0");
	}

	private void loadImage(List<Sina_Article_Data_Videos> videos, String basethtml) {
		mVideos = videos;
		html = basethtml;
		// The downloads run off the main thread. loadComment is called only after every thumbnail
		// is cached and mapped, so the page is built with all video links in place.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Download missing video thumbnails and map their local paths to the video URLs
				for (int i = 0; i < mVideos.size(); i++) {
					// Asks for the larger variant. Example: ".../auto.jpg" becomes
					// ".../original.jpg".
					String tmpurl = mVideos.get(i).getPic()
							.replace("auto.jpg", "original.jpg");

					// Thumbnails already in the image cache are not downloaded again.
					if (!ImageUrl.isImageExsit(getApplicationContext(), tmpurl)) {
						get(tmpurl);
					}
					// The mapping is stored even when the download failed, keyed by the path the
					// image would have had.
					mUrlMap.put("file://"+ImageUrl.getImagePath(
							 getApplicationContext(), tmpurl),
							 mVideos.get(i)
							.getUrls5());
				}
				loadComment(html);
			}
		}).start();
	}

	public boolean hasCache(String imageUrl) {

		return false;
	}

	public void get(String path) {

		// Downloads one thumbnail, stamps a play icon on it and writes it into the image cache.
		// Errors are printed and swallowed, so the caller continues either way.
		HttpGet httpRequest = new HttpGet(path);
		HttpClient httpclient = new DefaultHttpClient();

		try {
			System.out.println("Sina_ContentNews.get()");
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// Only HTTP 200 responses are processed; any other status writes nothing.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				HttpEntity httpEntity = httpResponse.getEntity();

				InputStream is = httpEntity.getContent();
				System.out.println(is.available());

				System.out.println("Get, Yes!");

				Bitmap bitmap = BitmapFactory.decodeStream(is);
				// A body that cannot be decoded as an image is dropped without writing a file.
				if (bitmap == null) {
					is.close();
					return;
				}
				System.out.println("MainActivity.get()-->" + bitmap.isMutable());
				// Decoded bitmaps may be immutable, and a Canvas needs a mutable one, so a mutable
				// RGB_565 copy is drawn on instead.
				Bitmap cBitmap = bitmap.copy(Config.RGB_565, true);

				// Draw the play icon in the middle of the thumbnail
				Canvas canvas = new Canvas(cBitmap);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.sina_play);  
				// Places the icon around the image centre. Example: for a 400x300 thumbnail and a
				// 60-wide icon it is drawn at x = 200-30 = 170, y = 150-30 = 120.
				int bit1_h=cBitmap.getHeight()/2;
				int bit1_w=cBitmap.getWidth()/2;
				int bit2_w=bmp.getWidth()/2; 
				canvas.drawBitmap(bmp, bit1_w - bit2_w,bit1_h - bit2_w, null);
				// Stored under the path ImageUrl derives from the same URL, so isImageExsit finds
				// it on later visits.
				storeInSD(path, cBitmap);
				try {
					bmp.recycle();
					cBitmap.recycle();
					bitmap.recycle();
					
				} catch (Exception e) {
										
				}
				is.close();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Makes sure the cache directory exists, then writes the bitmap as JPEG at quality 50 to the
	 * path ImageUrl derives from the URL.
	 */
	private void storeInSD(String url, Bitmap bitmap) {
		File direcoty = StorageUtils.getCacheDirectory(getApplicationContext());
		if (!direcoty.exists()) {
			direcoty.mkdir();
		}

		File image = new File(ImageUrl.getImagePath(this, url));
		try {
			image.createNewFile();

			FileOutputStream fos = new FileOutputStream(image);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void startPlayV(String viedo_url) {	
		Uri uri = Uri.parse(viedo_url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setType("video/*");
		it.setDataAndType(uri, "video/*");

		startActivity(it);
	}

}
