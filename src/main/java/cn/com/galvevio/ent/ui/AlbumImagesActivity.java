/*
 * Full-screen viewer for one picture album, identified by the "id" and "sid" intent extras.
 * onCreate wires the views and calls init, which requests the album list from BeautyPicCenter. The
 * list is shown either straight away from the returned value or later through the callback field,
 * which also caches it under targetUrl. Every page change goes through showImage, which updates
 * the title and counter and asks BitmapCenter for the bitmap. Each page's image callback compares
 * curIndex with the index it was made for, so a late download never replaces the page the user has
 * moved to. The buttons save the current picture to the download folder, share it through
 * sharePicToWeibo or mail and messaging apps, or open ImagesListActivity, whose chosen index comes
 * back in onActivityResult.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.AlbumImageItem;
import cn.com.galvevio.ent.bean.AlbumImages;
import cn.com.galvevio.ent.business.BeautyPicCenter;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.cache.LocalCacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 美女大图展示接口
 * 
 * 
 */
public class AlbumImagesActivity extends Activity implements
		ViewSwitcher.ViewFactory, View.OnTouchListener, GestureDetector.OnGestureListener {

	private static final int IMG_FLIP_ACTION_NEXT = 1;
	private static final int IMG_FLIP_ACTION_PREVIOUS = 2;
	/**
	 * Dialog id passed to showDialog before a share is posted; onCreateDialog builds proDialog
	 * only for this id.
	 */
	private final static int POST_DIALOG_INDEX = 0;
	private ImageSwitcher imgSwitcher;
	/**
	 * Position in imagesList of the picture on screen; every page change writes it, and async
	 * image callbacks read it to detect stale results.
	 */
	private int curIndex;
	private Button returnBtn;
	/**
	 * Pictures of the loaded album; it is replaced whenever a new AlbumImages arrives, either from
	 * the direct return or from the callback.
	 */
	private List<AlbumImageItem> imagesList;
	private ImageView imgListView;
	private RelativeLayout imgContentLayout;
	private TextView imgNameView;
	private TextView imgIndexView;
	private GestureDetector detector;
	private ProgressBar probar;
	private String id;
	private String sid;
	private String TAG;
	private AlbumImages albumImages;
	private String targetUrl; // 用于标记每组美女图的来源路径
	private ProgressDialog proDialog;
	private ImageView tranView;
	private ImageView downlaodView;
	private static final int REQUEST_CODE_IMGLIST = 10; // 图片列表
	private static final int REQUEST_CODE_WEIBO_LOGIN = 12; // 实现新浪微博登录

	/**
	 * 初始化界面组件，读取图集的id和sid并开始加载图集
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.album_images_layout);

		probar = (ProgressBar) findViewById(R.id.album_images_probar);
		returnBtn = (Button) findViewById(R.id.album_images_return_btn);
		imgListView = (ImageView) findViewById(R.id.album_images_list_action);
		imgNameView = (TextView) findViewById(R.id.album_images_name);
		imgIndexView = (TextView) findViewById(R.id.album_images_index_text);
		tranView = (ImageView) findViewById(R.id.album_images_tran);
		downlaodView = (ImageView) findViewById(R.id.album_images_download);

		imgContentLayout = (RelativeLayout) findViewById(R.id.album_images_layout);

		imgSwitcher = (ImageSwitcher) findViewById(R.id.album_images_switcher);
		// The switcher calls makeView to build the image views it alternates between.
		imgSwitcher.setFactory(this);

		// Touches on both the surrounding layout and the switcher go to onTouch, which feeds them
		// to the detector; the detector reports flings back to this activity, and onFling pages
		// through the album.
		imgContentLayout.setOnTouchListener(this);
		imgSwitcher.setOnTouchListener(this);
		detector = new GestureDetector(this);

		returnBtn.setOnClickListener(btnClickListener);
		imgListView.setOnClickListener(btnClickListener);
		downlaodView.setOnClickListener(btnClickListener);
		tranView.setOnClickListener(btnClickListener);

		TAG = "AlbumImagesActivity";
		// Either extra may be absent; loadCurAblumImages passes it through String.valueOf, so a
		// missing value is sent as the text "null".
		id = getIntent().getStringExtra("id");
		sid = getIntent().getStringExtra("sid");

		Log.i(TAG, "ID= " + id + " sid= " + sid);
		init();
	}

	/**
	 * 从图片列表返回时显示选中的图片，从微博登录返回时继续分享
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the current page and share state stay as
		// they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_IMGLIST:
				// The list screen returns the chosen position under "index"; 0 is used when the
				// extra is missing.
				int selectedIndex = data.getIntExtra("index", 0);
				curIndex = selectedIndex;
				showImage(selectedIndex);
				break;
			case REQUEST_CODE_WEIBO_LOGIN:
				// Back from login with RESULT_OK, the share is retried, and the account is checked
				// again at the start of sharePicToWeibo.
				sharePicToWeibo();
				break;
			default:
				break;
			}
		}
	}

	public void init() {
		// Gives imagesList a starting value before the load, because the click listener and
		// onFling read it at any time.
		albumImages = new AlbumImages();
		imagesList = albumImages.getImageList();
		loadCurAblumImages();
	}

	/**
	 * 把图片保存到系统的共享图片库中
	 */
	protected void savePicAsFavorite() {
		String imgUrl = imagesList.get(curIndex).getImgUrl();
		LocalCacheManager lcm = new LocalCacheManager(this);
		// Saving needs external storage; without it the user gets the no-SD-card message and
		// nothing is copied.
		if (!lcm.isSDReady()) {
			EntUtils.toast(this, getString(R.string.no_sdcard_found));
		} else {
			// 若之前已保存过在下载的目录
			if (lcm.isFileExistsInDownloadDir(imgUrl)) {
				EntUtils.toast(this, getResources().getString(R.string.pic_already_saved));
			} else {
				// The picture is copied from the image cache rather than downloaded again; if the
				// copy reports failure, no message is shown.
				boolean copyFinishFlag = lcm.copyPicFromCacheToDownloadDir(imgUrl);
				if (copyFinishFlag) {
					// 保存成功
					String filePath = lcm.getDownloadPicPath(imgUrl);
					EntUtils.toast(this, getResources().getString(R.string.pic_saved_to));
					Uri data = Uri.parse("file://" + filePath);
					// The media scan broadcast makes the newly written file show up in the system
					// picture library.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
				}
			}
		}

	}

	protected void sharePictureToApp() {
		LocalCacheManager lcm = new LocalCacheManager(this);
		// The file may be null when the picture is not cached yet; sharePicToSpecifiedApps handles
		// that case when the user picks the second option.
		File picFile = lcm.getPicFileByUrl(imagesList.get(curIndex).getImgUrl());
		sharePicToSpecifiedApps(picFile);
	}

	/**
	 * 分享图片到新浪微博
	 */
	public void sharePicToWeibo() {
		// 判断本地微博账号是否有效
		boolean isAccountValid = WeiboCenter.isWeiboAccountValid(this);
		// Without a valid account the user is sent to WeiboLoginActivity, and onActivityResult
		// calls this method again after a successful login.
		if (!isAccountValid) {
			Intent intent = new Intent(this, WeiboLoginActivity.class);
			startActivityForResult(intent, REQUEST_CODE_WEIBO_LOGIN);
		} else {
			// The progress dialog is shown before the request starts and dismissed first thing in
			// the callback, whatever the outcome.
			showDialog(POST_DIALOG_INDEX);
			String url = "https://api.weibo.com/2/statuses/upload_url_text.json";
			AlbumImageItem imgItem = imagesList.get(curIndex);
			// Post text is the title, a CRLF line break, then the item's page URL; a null title
			// becomes "null" through String.valueOf.
			String title = new StringBuilder(String.valueOf(imgItem.getTitle()))
					.append("\r\n").append(imgItem.getUrl()).toString();
			String fileUrl = imgItem.getImgUrl();
			HttpRequestCallback callback = new HttpRequestCallback() {

				@Override
				public void onDataReturned(UIData uiData) {
					proDialog.dismiss();

					if (uiData != null && uiData.getDataSet() != null) {
						// The data set is read as a Boolean. When it is false, status code 20019
						// gets the already-shared message and any other code gets the generic
						// failure message; a missing data set means the connection failed.
						Boolean isSuccess = (Boolean) uiData.getDataSet();
						if (isSuccess) {
							EntUtils.toast(AlbumImagesActivity.this,
									"分享发布成功");
						} else if (uiData.getStatusCode() == 20019){
							EntUtils.toast(AlbumImagesActivity.this,
									"此图已分享，无需重复提交");
						} else {
							EntUtils.toast(AlbumImagesActivity.this,
									"分享发布失败");
						}
					} else {
						EntUtils.toast(AlbumImagesActivity.this,
								"连接失败,请检查网络配置");
					}
				}
				
			};
			WeiboCenter.sharePicToWeibo(this, url, title, fileUrl, callback);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only POST_DIALOG_INDEX creates a dialog; any other id returns whatever proDialog
		// currently holds.
		switch (id) {
		case POST_DIALOG_INDEX:
			proDialog = new ProgressDialog(this);
			proDialog.setMessage("发布中...");
			break;
		default:
			break;
		}
		return proDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// EntUtils.setDialogText is applied to the dialog's decor view each time the dialog is
		// about to be shown.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * 分享给其他应用程序(邮件、短信)
	 * 
	 * @param uri
	 */
	public void sharePicToOtherApps(Uri uri) {
		LocalCacheManager lcm = new LocalCacheManager(this);
		if (!lcm.isSDReady()) {
			EntUtils.toast(getApplicationContext(),
					getString(R.string.no_sdcard_found));
		} else {
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("image/*");
			List<ResolveInfo> resInfo = this.getPackageManager()
					.queryIntentActivities(it, 0);
			if (!resInfo.isEmpty()) {
				List<Intent> targetedShareIntents = new ArrayList<Intent>();
				for (ResolveInfo info : resInfo) {
					Intent targeted = new Intent(Intent.ACTION_SEND);
					// With a null uri the targeted intent carries no stream and no MIME type, only
					// the text extra.
					if (uri != null) {
						targeted.putExtra(Intent.EXTRA_STREAM, uri);
						targeted.setType("image/*");
					}
					AlbumImageItem imgItem = imagesList.get(curIndex);
					targeted.putExtra(Intent.EXTRA_TEXT, 
							new StringBuilder(String.valueOf(imgItem.getTitle()))
							.append("\r\n").append(imgItem.getUrl())
							.toString());
					ActivityInfo activityInfo = info.activityInfo;
					Log.i("package name:", activityInfo.packageName);
					// Only mail-like targets (package containing "gm" or activity name containing
					// "mail") and messaging targets (package containing "mms") are kept; all
					// others are dropped.
					if (activityInfo.packageName.contains("gm")
							|| activityInfo.name.contains("mail")) {
						targeted.setPackage(activityInfo.packageName);
						targetedShareIntents.add(targeted);

					} else if (activityInfo.packageName.contains("mms")) {
						targeted.setPackage(activityInfo.packageName);
						targetedShareIntents.add(targeted);
					}
				}

				if (targetedShareIntents.isEmpty()) {
					Toast.makeText(this,
							"Can't find share component to share",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// The chooser needs one main intent, so the first kept target is removed from the
				// list and used as that intent, and the rest are added as initial intents. For
				// example, 3 kept targets become 1 main intent and 2 extra choices.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "请选择应用");
				if (chooserIntent != null) {
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
							targetedShareIntents.toArray(new Parcelable[] {}));
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(this,
								"Can't find share component to share",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * 分享图片到指定应用
	 * 
	 * @param picFile
	 */
	private void sharePicToSpecifiedApps(final File picFile) {
		// Index 0 of these items goes to sharePicToWeibo, and any other index shares the file with
		// the other apps.
		final CharSequence[] items = { "分享到新浪微博", "以其它方式分享" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择分享方式");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					sharePicToWeibo();
				} else {
					if (picFile != null) {
						Uri uri = Uri.fromFile(picFile);
						sharePicToOtherApps(uri);
					} else {
						// A null file is explained to the user as either no SD card or a picture
						// that is still loading, depending on storage state.
						LocalCacheManager lcm = new LocalCacheManager(
								getApplicationContext());
						if (!lcm.isSDReady()) {
							EntUtils.toast(getApplicationContext(),
									R.string.no_sdcard_found);
						} else {
							EntUtils.toast(getApplicationContext(),
									"图片加载中，请稍候再试");
						}
					}
				}
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 加载当前要显示的美女图集
	 */
	public void loadCurAblumImages() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both the sid and the album_id query parameters are sent, even when their value is the
		// text "null".
		NameValuePair sidParam = new BasicNameValuePair("sid", new StringBuilder(String.valueOf(sid)).toString());
		params.add(sidParam);
		
		NameValuePair idParam = new BasicNameValuePair("album_id", new StringBuilder(String.valueOf(id)).toString());
		params.add(idParam);

		targetUrl = EntUtils.getURLWithParams("http://api.slide.news.example/image?prevnext=1&ch_id=04", params);
		// A non-null return is shown right away; data that only arrives later comes through the
		// callback field instead.
		albumImages = BeautyPicCenter.getAlbumImagesList(this, targetUrl, callback);
		
		if (albumImages != null) {
			imagesList = albumImages.getImageList();
			int size = imagesList.size();
			// An empty album leaves curIndex and the view unchanged.
			if (size > 0) {			
				curIndex = 0;
				showImage(curIndex);
			}
		}
	}

	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return i;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes every touch, so the detector receives the whole gesture sequence
		// it needs to recognise a fling.
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (imagesList != null) {
			// Only horizontal travel counts, with a 5-pixel dead zone; for example, a swipe from
			// x=300 to x=100 gives 200 and shows the next picture, while a swipe from 100 to 300
			// gives -200 and shows the previous one.
			if ((e1.getX() - e2.getX()) > 5.0F) {
				showNextView();
			} else if ((e1.getX() - e2.getX()) < -5.0F) {
				showPreviousView();
			}

		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	public void showNextView() {
		// Past the last picture the view wraps to index 0; for example, with 5 pictures and
		// curIndex 4, i becomes 5, which fails the check, so index 0 is shown without new
		// animations being set.
		int i = curIndex + 1;
		if (i < imagesList.size()) {
			curIndex = i;
			imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in)); // 设置切换中出现的动画
			imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out)); // 设置切换中消失的动画
			showImage(curIndex);
		} else {
			if (imagesList.size() > 0) {
				curIndex = 0;
				showImage(curIndex);
			}
		}
	}

	public void showPreviousView() {
		int i = curIndex - 1;
		// Moving back stops at the first picture instead of wrapping.
		if (i >= 0 && i < imagesList.size()) {
			curIndex = i;
			imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			showImage(curIndex);
		}
	}

	/**
	 * 显示对应index的图片和相关信息
	 * 
	 * @param index
	 */
	private void showImage(int index) {
		changeAlbumItemInfo(index);
		// The progress bar is hidden first; setSwitcherBitmap shows it again when no bitmap is
		// ready yet.
		probar.setVisibility(View.INVISIBLE);

		AlbumImageItem item = imagesList.get(index);
		final String imgUrl = item.getImgUrl();
		// Captures the index this request belongs to, so the callback can compare it with curIndex
		// when the data returns.
		final int shownIndex = index;

		HttpRequestCallback imgCallback = new HttpRequestCallback() {

			@Override
			public void onDataReturned(UIData uiData) {
				// If the user has already moved to another page, the downloaded picture is still
				// cached below but not shown.
				final boolean isCurrent = (curIndex == shownIndex);
				if (isCurrent) {
					probar.setVisibility(View.INVISIBLE);
				}

				if (uiData != null && uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();

					try {
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
								data.length);
						if (isCurrent) {
							setSwitcherBitmap(bitmap);
						}
						// The bytes are cached only after decoding succeeds; a decoding error
						// skips the cache and shows the load-failed toast.
						BitmapCenter.addBitmapToCache(
								getApplicationContext(), data, imgUrl);
					} catch (Throwable e) {
						Log.e("error", "showImage error");
						EntUtils.toast(getApplicationContext(), "图片加载失败");
					}
				} else {
					EntUtils.toast(getApplicationContext(), "图片加载失败");
				}
			}
		};
		// A null bitmap puts the view into its loading state, and imgCallback fills it in when the
		// data arrives.
		Bitmap bitmap = BitmapCenter.getImageBitmap(this, imgUrl, imgCallback);
		setSwitcherBitmap(bitmap);
		
	}

	protected void setSwitcherBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			downlaodView.setVisibility(View.VISIBLE);
			tranView.setVisibility(View.VISIBLE);
			imgSwitcher.setVisibility(View.VISIBLE);
			imgSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
		} else {
			downlaodView.setVisibility(View.INVISIBLE);
			tranView.setVisibility(View.INVISIBLE);
			// Clearing the animations means the picture that replaces the loading state appears
			// without a slide; showNextView and showPreviousView set them again.
			imgSwitcher.setInAnimation(null);
			imgSwitcher.setOutAnimation(null);
			imgSwitcher.setVisibility(View.INVISIBLE);
			probar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 当图片切换时，也需要修改当前图片的信息
	 * 
	 * @param index
	 */
	private void changeAlbumItemInfo(int index) {
		AlbumImageItem item = imagesList.get(index);
		imgNameView.setText(item.getTitle());
		// The counter is 1-based and its total comes from albumImages.getCount(), not from the
		// list size; for example, index 0 of a 12-picture album reads "1/12".
		imgIndexView.setText(new StringBuilder().append(index + 1).append("/")
				.append(albumImages.getCount()).toString());
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * Handles album data that arrives later. A non-empty album replaces albumImages and
	 * imagesList, is cached under targetUrl and starts at index 0; missing data hides the progress
	 * bar completely.
	 */
	private HttpRequestCallback callback = new HttpRequestCallback() {

		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null) {
				albumImages = (AlbumImages) uiData.getDataSet();
				imagesList = albumImages.getImageList();
				int size = imagesList.size();
				if (size > 0) {
					curIndex = 0;
					// 保存到Cache中
					BeautyPicCenter.addUIDataToCache(
							getApplicationContext(), targetUrl, uiData);
					showImage(curIndex);
				}
			} else {
				probar.setVisibility(View.GONE);
			}
		}

	};

	private View.OnClickListener btnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			switch (id) {
			case R.id.album_images_return_btn:
				finish();
				break;
			case R.id.album_images_list_action:
				// The list screen opens only when pictures are loaded, and it receives the whole
				// album as the "albumImages" extra.
				if (imagesList.size() > 0) {
					Intent intent = new Intent(AlbumImagesActivity.this,
							ImagesListActivity.class);
					intent.putExtra("albumImages", albumImages);
					startActivityForResult(intent, REQUEST_CODE_IMGLIST);
				}
				break;
			case R.id.album_images_download:
				savePicAsFavorite();
				break;
			case R.id.album_images_tran:
				sharePictureToApp();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onPause() {
		// 暂停时清理内存中的图片资源cache
		CacheManager.cleanImageCache();

		super.onPause();
	}
}
