/*
 * Shows one news article loaded from the URL in the launching intent's "content_url" extra, and
 * lets the reader load further pages, resize the text, view and save images, open the comments,
 * and share or post a comment. onCreate binds the views to one shared click listener, then
 * initData requests the first page. NewsCenter may return content at once or later through a
 * callback, and both paths go through updateUI, which sets newsContent; most other actions depend
 * on that field. Extra pages are added as new TextViews to contentViewList, so size changes reach
 * every page. Posting goes through ShareTypeActivity and then onActivityResult, which routes to
 * Weibo (with a login step when needed), SMS or email.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.NewsContentImageAdapter;
import cn.com.galvevio.ent.bean.Image;
import cn.com.galvevio.ent.bean.NewsContent;
import cn.com.galvevio.ent.bean.PageInfo;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.cache.LocalCacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsContentActivity extends Activity {
	
	private String content_url;
	private Button backBtn;
	private ImageView sizeAddBtn;
	private ImageView sizeDivideBtn;
	private TextView newsTitleView;
	private TextView newsTimeView;
	private TextView commentNumView;
	private TextView contentTextView;
	private LinearLayout contentLayout;
	private LinearLayout scrollView;
	private EditText commentView;
	private GridView gridView;
	private ImageView postBtn;
	/**
	 * Every TextView that shows article text, starting with contentTextView and growing by one per
	 * loaded page; both size buttons loop over it.
	 */
	private List<TextView> contentViewList;
	private ImageView imgView;
	private RelativeLayout imgsLayout;
	/**
	 * Content of the first page; null until it loads. viewComments, getNextPageInfo and the
	 * loading dialog's back-key handler all check it.
	 */
	private NewsContent newsContent;
	private Button nextPageBtn;
	private LinearLayout nextPageLayout;
	private LinearLayout parentView;
	/**
	 * Index into pages.urls of the last page shown; 0 is the first page. It is advanced only after
	 * a further page loads with status 0.
	 */
	private int curPagePos = 0;
	private Button publishBtn ;
	
	/**
	 * Values ShareTypeActivity returns in the "type" extra; onActivityResult switches on them, and
	 * CODE_CANCEL falls to its default branch, which does nothing.
	 */
	public static final int CODE_WEIBO=0;
	public static final int CODE_SMS=1;
	public static final int CODE_EMAIL=2;
	public static final int CODE_CANCEL=3;
	/**
	 * Request codes that let onActivityResult tell results apart; no branch handles a
	 * REQUEST_CODE_SMS result.
	 */
	private static final int REQUEST_CODE_WEIBO_LOGIN = 11;
	private static final  int REQUEST_CODE_SMS=12;
	private static final int REQUEST_CODE_SHARE_TYPE = 10;
	
	/**
	 * Shared by both managed dialogs; onCreateDialog assigns it only when a dialog id is first
	 * created, so it holds the most recently created dialog.
	 */
	private ProgressDialog proDialog;
	private static final int LOADDING_DIALOG_INDEX = 1;
	private static final int POST_DIALOG_INDEX = 2;
	
	/**
	 * updateUI appends each NewsContent it shows.
	 */
	private List<NewsContent> contentList;
	
	/**
	 * In pixels, because sizes are read with getTextSize and written with COMPLEX_UNIT_PX.
	 */
	private static final float TEXT_SIZE_ADDITION = 3.0f;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content_layout);
		
		Intent intent = getIntent();
		content_url = intent.getStringExtra("content_url");
		Log.i("url", content_url);
		backBtn = (Button)findViewById(R.id.content_back_btn);
		sizeDivideBtn = (ImageView)findViewById(R.id.content_size_divide);
		sizeAddBtn = (ImageView)findViewById(R.id.content_size_add);
		newsTitleView = (TextView)findViewById(R.id.content_title);
		newsTimeView = (TextView)findViewById(R.id.content_time_text);
		commentNumView = (TextView)findViewById(R.id.content_comment_num);
		postBtn = (ImageView)findViewById(R.id.content_comment_post_btn);
		commentView = (EditText)findViewById(R.id.content_comment_edittext);
		contentTextView = (TextView)findViewById(R.id.content_text);
		gridView = (GridView)findViewById(R.id.content_imgs_gridview);
		imgsLayout = (RelativeLayout)findViewById(R.id.content_multi_imgs_layout);
		imgView = (ImageView)findViewById(R.id.content_single_img_view);
		nextPageBtn = (Button)findViewById(R.id.content_next_page_btn);
		nextPageLayout = (LinearLayout)findViewById(R.id.content_next_page_layout);
		publishBtn = (Button)findViewById(R.id.content_comment_pub_btn);
		parentView = (LinearLayout)findViewById(R.id.content_parent_view);
		contentLayout = (LinearLayout)findViewById(R.id.content_content_layout);
		scrollView = (LinearLayout)findViewById(R.id.content_parent_layout);
		
		sizeDivideBtn.setOnClickListener(btnClickListener);
		sizeAddBtn.setOnClickListener(btnClickListener);
		commentNumView.setOnClickListener(btnClickListener);
		backBtn.setOnClickListener(btnClickListener);
		publishBtn.setOnClickListener(btnClickListener);
		imgView.setOnClickListener(btnClickListener);
		nextPageBtn.setOnClickListener(btnClickListener);
		scrollView.setOnClickListener(btnClickListener);
		
		// Grid positions map directly to newsContent.images, because setMultiImages builds the
		// adapter from that same list.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				String imgUrl = newsContent.images.get(position).url;
				showImagePopupWindow(imgUrl);
			}
		});
		// Called last, so every view and listener exists before content returned at once reaches
		// updateUI.
		initData();
	}
	
	/**
	 * Makes the text of every page 3 px smaller, with 12 px as the floor. Example: 14 px gives 11,
	 * which is below 12, so the toast shows, the minus button stops responding and the size
	 * becomes 12. The plus button is re-enabled because any reduction leaves room to grow.
	 */
	private void divedeTextSize(){
		// contentTextView serves as the size reference, since all views in contentViewList keep
		// the same size.
		float textSize = contentTextView.getTextSize();
		textSize -= TEXT_SIZE_ADDITION;
		sizeAddBtn.setClickable(true);
		
		if(textSize < 12){
			EntUtils.toast(this, "字体已经是最小");
			sizeDivideBtn.setClickable(false);
			textSize = 12;
		}
		
		for (TextView contentTextView : contentViewList) {
			contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		}
	}
	
	/**
	 * Requests the page after curPagePos and appends it through updateUIWithNextContent.
	 */
	protected void getNextPageInfo(){
		int nextPagePos = curPagePos + 1;
		if(newsContent != null){
			// Both the declared total and the list size bound nextPagePos, so get never reads past
			// the end of urls.
			if(nextPagePos <= newsContent.pages.total && nextPagePos < newsContent.pages.urls.size()){
				nextPageBtn.setText("加载中...");
				String baseurl = "http://api.news.example/news/content?ie=utf-8";
				
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				String nextPageUrl = newsContent.pages.urls.get(nextPagePos);
				params.add(new BasicNameValuePair("url",nextPageUrl));
				params.add(new BasicNameValuePair("format", "json"));
				params.add(new BasicNameValuePair("mode", "cooked"));
				// Uses the same endpoint and parameters as initData; only the "url" value changes,
				// to the next page's address.
				baseurl = EntUtils.getURLWithParams(baseurl, params);

				
				HttpRequestCallback callback = new HttpRequestCallback(){

					@Override
					public void onDataReturned(UIData uiData) {
						// The label goes back to normal on every reply, whether or not the page
						// loaded.
						nextPageBtn.setText(getResources().getString(R.string.content_next_page));
						if(uiData != null && uiData.getDataSet() != null){
							if(uiData.getStatusCode() == 0){
								NewsContent nextContent = (NewsContent)uiData.getDataSet();
								updateUIWithNextContent(nextContent);
								// On a failed or empty reply the position stays the same, so
								// another tap retries the same page.
								curPagePos ++;
							}
						}
					}
				};
				
				NewsCenter.getNewsContentByURL(this, baseurl, callback);
			}
		}
	}
	
	/**
	 * The new TextView copies the current pixel size so the added page matches the current zoom.
	 * It joins contentViewList so later size changes include it.
	 */
	protected void updateUIWithNextContent(NewsContent nextContent) {
		String nextText = nextContent.content;
		TextView textView = new TextView(this);
		
		float textSize = contentTextView.getTextSize();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setText(nextText);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		textView.setPadding(10, 0, 10, 0);
		contentLayout.addView(textView);
		contentViewList.add(textView);
		// Worked before the caller increments curPagePos. Example: with total 3 and curPagePos 0,
		// nextPagePos 1 is not >= 2, so the bar stays; on the next load curPagePos is 1, 2 >= 2,
		// and the bar hides.
		int nextPagePos = curPagePos + 1;
		if(nextPagePos >= newsContent.pages.total - 1){
			nextPageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the first image, the one setSingleImage loads into imgView.
	 */
	protected void popupSingleImage(){
		String imgUrl = newsContent.images.get(0).url;
		showImagePopupWindow(imgUrl);
	}

	private void showImagePopupWindow(final String imgUrl){
		int[] screenSize = new int[2];
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenSize[0] = metric.widthPixels;
		screenSize[1] = metric.heightPixels;
		
		LayoutInflater inflater = (LayoutInflater)
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate the views from XML
		View view = inflater.inflate(R.layout.image_single_view, null);
		ImageView image = (ImageView)view.findViewById(R.id.image_dialog_single);
		ImageView downloadBtn = (ImageView)view.findViewById(R.id.img_single_download);
		
		// Passes no callback, so the popup opens only if a bitmap is already available; otherwise
		// the else branch explains why nothing opened.
		Bitmap bm = BitmapCenter.getImageBitmap(this, imgUrl, null);
		if(bm != null){
			image.setImageBitmap(bm);
			// The focusable flag lets the popup take touches and the back key away from the
			// activity.
			final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			
			// Set an elaborate transition for popup window
			popupWindow.setAnimationStyle(R.style.ImagePopupAnimation);

			// A non-null background lets the platform's PopupWindow close on outside touches and
			// the back key.
			popupWindow.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(),
					R.drawable.pop_img_bg)));
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			popupWindow.update();
			popupWindow.setFocusable(true);
			
			// Tapping the picture closes the popup; the download icon saves it instead.
			image.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			
			downloadBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					savePicAsFavorite(imgUrl);
				}
			});
		}else{
			// If external storage is missing, the toast says so; otherwise it tells the user the
			// image is still downloading.
			LocalCacheManager lcm = new LocalCacheManager(this);
			boolean bSDReady = lcm.isSDReady();
			if(!bSDReady){
				EntUtils.toast(getApplicationContext(), getString(R.string.no_sdcard_found));
			}else{
				EntUtils.toast(getApplicationContext(), "图片下载中，请稍候");
			}
		}
	}
	
	/**
	 * Copies an already cached image into the download directory. It stops with a toast when
	 * storage is missing or when the file is already there.
	 */
	protected void savePicAsFavorite(final String imgUrl) {
		LocalCacheManager lcm = new LocalCacheManager(this);
		boolean bSDReady = lcm.isSDReady();
		if(!bSDReady){
			EntUtils.toast(this, getString(R.string.no_sdcard_found));
		}else{
			boolean bExist = lcm.isFileExistsInDownloadDir(imgUrl);
			if(bExist){
				EntUtils.toast(this, getResources().getString(R.string.pic_already_saved));
			}else{
				boolean copyFinishFlag = lcm.copyPicFromCacheToDownloadDir(imgUrl);
				if(copyFinishFlag){
					String filePath = lcm.getDownloadPicPath(imgUrl);
					EntUtils.toast(this, getResources().getString(R.string.pic_saved_to));
					//update the gallery
					Uri data = Uri.parse("file://" + filePath);
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
				}
			}
		}
	}

	/**
	 * Trimmed input that is empty shows an error and clears the field, which also removes
	 * whitespace-only text. Otherwise the text stays in commentView, where onActivityResult and
	 * publishCommentToWeibo read it after the share type is chosen.
	 */
	protected void publishComemnt() {
		String commentValue = commentView.getText().toString().trim();
		//首先检查是否为空
		if(commentValue == null || commentValue.equals("")){
			EntUtils.toast(this, R.string.error_comment_null);
			commentView.setText("");
		}
		
		else{
			//弹出发表设定页面
			Intent intent = new Intent(this, ShareTypeActivity.class);
			startActivityForResult(intent, REQUEST_CODE_SHARE_TYPE);
		}
	}



	protected void goBack() {
		// Reports RESULT_CANCELED to the caller and hides the keyboard before finishing.
		setResult(Activity.RESULT_CANCELED);
		EntUtils.hideInputMethod(getApplicationContext(), commentView);
		finish();
	}
	
	/**
	 * Does nothing until content has loaded. Comments open only when the comment flag ends with
	 * "yes" and commentId is non-empty.
	 */
	protected void viewComments() {
		//直接跳转到评论页面
		
		if(newsContent == null){
			return;
		}
		Intent intent = new Intent(this, NewsCommentActivity.class);
		if(!newsContent.comment.endsWith("yes")
				|| newsContent.commentId.equals("")){
			EntUtils.toast(this, R.string.error_comment_no_permittion);
		}else{	
			// commentId holds channel and news id separated by a colon; for example "yl:123" sends
			// channel "yl" and newsId "123".
			String[] ids = newsContent.commentId.split(":");
			intent.putExtra("channel", ids[0]);
			intent.putExtra("newsId", ids[1]);
			intent.putExtra("content_url", content_url);
			startActivity(intent); 
		}
	}
	
	/**
	 * Mirror of divedeTextSize with a 40 px ceiling; for example 39 px plus 3 gives 42, which is
	 * clamped to 40, and the plus button stops responding.
	 */
	protected void addTextSize() {
		float textSize = contentTextView.getTextSize();
		Log.i("text size +", ""+textSize);
		textSize += TEXT_SIZE_ADDITION;
		sizeDivideBtn.setClickable(true);
		if(textSize > 40){
			EntUtils.toast(this, "字体已经最大");
			sizeAddBtn.setClickable(false);
			textSize = 40;
		}
		
		for (TextView contentTextView : contentViewList) {
			contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		}
	}

	/**
	 * One listener serves every clickable view and dispatches on view id; a tap on the parent
	 * layout only hides the keyboard.
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.content_back_btn:
				goBack();
				break;
			case R.id.content_size_add:
				addTextSize();
				break;
			case R.id.content_size_divide:
				divedeTextSize();
				break;
			case R.id.content_comment_num:
				viewComments();
				break;
			case R.id.content_comment_pub_btn:
				publishComemnt();
				break;
			case R.id.content_single_img_view:
				popupSingleImage();
				break;
			case R.id.content_parent_layout:
				EntUtils.hideInputMethod(getApplicationContext(), commentView);
				break;
			case R.id.content_next_page_btn:
				getNextPageInfo();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//return from share type list activity
		if(requestCode == REQUEST_CODE_SHARE_TYPE && resultCode == Activity.RESULT_OK){
			// A missing "type" extra reads as 0, which is CODE_WEIBO.
			int selectedType = data.getIntExtra("type", 0);
			switch (selectedType) {
			case CODE_WEIBO:
				// weibo
				if(WeiboCenter.isWeiboAccountValid(this)){
					publishCommentToWeibo();
				} else {
					Intent intent = new Intent(this, WeiboLoginActivity.class);
					startActivityForResult(intent, REQUEST_CODE_WEIBO_LOGIN);
				}
				break;
			case CODE_SMS:
				Uri smsToUri = Uri.parse("smsto:");
				Intent mIntent = new Intent(Intent.ACTION_SENDTO,
						smsToUri);
				
				// The SMS body is the article URL, a space, then the comment. It is read before
				// resetPage clears the field.
				mIntent.putExtra("sms_body", content_url+" "+commentView.getText().toString());
				resetPage();
				startActivityForResult(mIntent, REQUEST_CODE_SMS);
				break;
			case CODE_EMAIL:
				// Same text as the SMS path, captured before resetPage clears the field, then
				// handed to NewsCenter for the email chooser.
				String textValue=content_url+" "+commentView.getText().toString();
				resetPage();
				NewsCenter.sharedTextToEmail(NewsContentActivity.this, textValue);
				
				break;
			default:
				break;
			}
		}
		//return from weibo login activity
		else if(requestCode == REQUEST_CODE_WEIBO_LOGIN && resultCode == Activity.RESULT_OK){
			publishCommentToWeibo();
		}
	}
	/**
	 * Clears the comment and hides the keyboard once the text has been handed off to SMS or email.
	 */
	private void resetPage(){
		commentView.setText("");
		hideInputMethod();
	}
/**
 * 把评论发送到微博上
 */
	private void publishCommentToWeibo(){
		if(newsContent != null){
			String commentValue = commentView.getText().toString();
			int lenght = commentValue.length();
			// The limit counts the untrimmed text; 91 characters gives a toast that reports 91,
			// and nothing is sent.
			if(lenght > 90){
				Toast.makeText(this, "评论不能超过90个字符,已输入"+lenght+"个字符", Toast.LENGTH_SHORT).show();
			}else{
				// Shows the posting dialog, which sets proDialog; the callback cancels it.
				showDialog(POST_DIALOG_INDEX);
			String url = "http://comment.news.example/cmnt/submit_client?channel=04";
			// The news id is the part of commentId after the colon, as in viewComments.
			String newsId = newsContent.commentId.split(":")[1];
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("ie", "utf-8"));
			params.add(new BasicNameValuePair("oe", "utf-8"));
			params.add(new BasicNameValuePair("channel", "yl"));
			params.add(new BasicNameValuePair("newsid", newsId));
			String content = commentView.getText().toString().trim();
			try {
				// The trimmed comment is URL-encoded here before it is added to the parameters.
				content = URLEncoder.encode(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {				
				Log.e("error", "encode comment content error");
				EntUtils.toast(getApplicationContext(), "无法解析的字符");
				return ;
			}
			params.add(new BasicNameValuePair("content", content));
			params.add(new BasicNameValuePair("source", "YOUR_WEIBO_SOURCE"));
			
			// The stored access token goes through WeiboCenter.getEncodeToken with a key before it
			// is sent along with isauth=1.
			String encryToken = WeiboCenter.getEncodeToken(WeiboCenter.getAccessToken(this), "YOUR_WEIBO_SKEY");
			params.add(new BasicNameValuePair("isauth", "1"));
			params.add(new BasicNameValuePair("access_token", encryToken));
			url = EntUtils.getURLWithParams(url, params);
			
			HttpRequestCallback callback = new HttpRequestCallback(){

				@Override
				public void onDataReturned(UIData uiData) {
					if (proDialog != null) {
						proDialog.cancel();
					}
					if (uiData != null) {
						if (uiData.getStatusCode() == 0) {
							/**
							 * 提示用户发表评论成功
							 */
							EntUtils.toast(NewsContentActivity.this,
									R.string.comment_publish_success);
							commentView.setText("");
						} // 评论失败
						else if (uiData.getStatusCode() == 4) {
							/**
							 *注销微博 
							 */
							WeiboCenter.logoutWeibo(getApplicationContext());
							Intent intent = new Intent(
									NewsContentActivity.this,
									WeiboLoginActivity.class);
							startActivityForResult(intent,
									REQUEST_CODE_WEIBO_LOGIN);
							
						} else {
							EntUtils.toast(NewsContentActivity.this,
									R.string.comment_publish_failure);

						}
					}
				}};
				WeiboCenter.publishComment(this, url, callback);
			}
		}
	}
	/**
	 * Resets both lists, seeds contentViewList with contentTextView, shows the loading dialog and
	 * requests the first page.
	 */
	private void initData(){
		contentList = new ArrayList<NewsContent>();
		contentViewList = new ArrayList<TextView>();
		
		contentViewList.add(contentTextView);
		
		showDialog(LOADDING_DIALOG_INDEX);
		String baseurl = "http://api.news.example/news/content?ie=utf-8";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("url",content_url));
		params.add(new BasicNameValuePair("format", "json"));
		params.add(new BasicNameValuePair("mode", "cooked"));
		baseurl = EntUtils.getURLWithParams(baseurl, params);
		
		HttpRequestCallback callback = new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				if(proDialog != null){
					proDialog.dismiss();
				}
				if(uiData != null && uiData.getDataSet() != null){
					if(uiData.getStatusCode() == 0){
						// The local variable shadows the field; updateUI assigns the field.
						NewsContent newsContent = (NewsContent)uiData.getDataSet();
						updateUI(newsContent);
					}else{
						EntUtils.toast(getApplicationContext(), "内容获取失败");
					}
				}
			}};
			
		// A non-null return is content available at once, so the dialog closes and the UI fills
		// now; otherwise the callback does it later.
		newsContent = NewsCenter.getNewsContentByURL(this, baseurl, callback);
		if(newsContent != null){
			if(proDialog != null){
				proDialog.dismiss();
			}
			updateUI(newsContent);
		}
	}
	
	/**
	 * Managed dialogs are built once per id and reused by later showDialog calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		
		case LOADDING_DIALOG_INDEX:
			proDialog = new ProgressDialog(this);
			proDialog.setMessage(getString(R.string.data_loadding));
			proDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Back while the first page is still missing closes the whole activity; once
					// content exists, the key gets the dialog's default handling.
					if(keyCode == KeyEvent.KEYCODE_BACK
							&& newsContent == null){
						finish();
						return true;
					}
					return false;
				}
				
			});
			break;
			
		case POST_DIALOG_INDEX:
			proDialog = new ProgressDialog(this);
			proDialog.setMessage("评论发布中...");
			break;
			
		default:
			break;
		}
		return proDialog;
		
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before each showing so EntUtils.setDialogText can adjust the dialog's text views.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	
	/**
	 * Stores the content as newsContent, then fills the comment count, title, date and source,
	 * cleaned body text, images and next-page bar.
	 */
	protected void updateUI(NewsContent content){
		newsContent = content;
		commentNumView.setText(content.showCount + "");
		
		newsTitleView.setVisibility(View.VISIBLE);
		newsTimeView.setVisibility(View.VISIBLE);
		newsTitleView.setText(newsContent.title);
		// createDatetime is parsed to a Date, then shown without the year and followed by the
		// media name.
		Date lastModifiedTime = EntUtils.getFormatedDate(newsContent.createDatetime);
		newsTimeView.setText(EntUtils.getDateStringWithoutYear(lastModifiedTime) + " " + newsContent.media);
		contentTextView.setText(getCleanContentText(newsContent.content.trim()));

		contentList.add(content);
		setContentImages(content);
		
		setNextPageLayout(content);
	}

	/**
	 * Removes "{{digits}}" markers; the digit run may be empty, so "A{{1}}B{{}}C" becomes "ABC".
	 */
	private CharSequence getCleanContentText(String content) {
		String value = content;
		// strip "{{n}}" placeholders from the text
		String regEx = "\\{\\{[0-9]*\\}\\}";  
		Pattern pattern = Pattern.compile(regEx);
		value = pattern.matcher(content).replaceAll("");
		
		return value;
	}

	/**
	 * The next-page bar shows only when page info exists and lists at least one URL.
	 */
	private void setNextPageLayout(NewsContent content) {
		PageInfo pages = content.pages;
		if(pages != null){
			if(pages.urls.size() == 0){
				nextPageLayout.setVisibility(View.GONE);
			}
			else{
				nextPageLayout.setVisibility(View.VISIBLE);
			}
		}else{
			nextPageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * No images hides both image views, one image uses the single view, and more than one uses the
	 * grid.
	 */
	private void setContentImages(NewsContent content) {
		List<Image> images = content.images;

		if(images == null || images.size() == 0){
			imgsLayout.setVisibility(View.GONE);
			imgView.setVisibility(View.GONE);
		}else{
			if(images.size() == 1){
				//set single image
				
				imgsLayout.setVisibility(View.GONE);
				imgView.setVisibility(View.VISIBLE);
				setSingleImage(images);
			}else if(images.size() > 1) {
				//set multi images
				imgsLayout.setVisibility(View.VISIBLE);
				imgView.setVisibility(View.GONE);
				setMultiImages(images);
			}
		}
	}

	private void setMultiImages(List<Image> images) {
		float density = getResources().getDisplayMetrics().density;
		
		int size = images.size();
		// Width is 100 dp per image converted to pixels, with one column per image, so all images
		// sit in a single row; for example 3 images at density 2.0 give 600 px and 3 columns.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(size*100*density), LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(params);
		
		gridView.setNumColumns(size);
		NewsContentImageAdapter adapter = new NewsContentImageAdapter(this, images);
		gridView.setAdapter(adapter);
	}

	private void setSingleImage(List<Image> images) {
		final Image image = images.get(0);
		final String imgURL = image.url;
		// When the image bytes arrive, they are decoded and shown, then stored in both the memory
		// and the local cache so later lookups such as the popup's find them.
		HttpRequestCallback callback = new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				if(uiData != null && uiData.getDataSet() != null){
					byte[] data = (byte[])uiData.getDataSet();
					try{
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						imgView.setImageBitmap(bitmap);

						BitmapCenter.addBitampToMemoryCache(bitmap, imgURL);
						BitmapCenter.addBitmapToLocalCache(getApplicationContext(), data, imgURL);
					}catch(Throwable e){
						Log.e("error","setSingleImage error");
					}
				}
			}
			
		};
		BitmapCenter.setImageBitmap(this, imgView, imgURL, callback);
	}

	private void hideInputMethod(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Guards against the input method service being unavailable.
		if(imm != null){
			imm.hideSoftInputFromWindow(commentView.getWindowToken(),0);
		}
	}
	
	@Override
	public void onPause() {
		// Clears the image cache each time the activity pauses, before the superclass call.
		CacheManager.cleanImageCache();
		super.onPause();
	}
	
}
