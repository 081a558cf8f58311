/*
 * Shows a gallery news item. It reads the Sina_News from the launching intent, fetches its image
 * group with an async task, and pages through the pictures in a ViewPager with a counter, caption
 * and intro. When the result arrives, six ImageViews are built and reused by page position, and
 * images are loaded through the universal image loader. One onClick first calls the Sina_BaseNews
 * handler, then deals with comments, the share chooser, favoriting and saving the current picture
 * from the image cache. ImgDialog shows a single picture and keeps its own copy of the same save
 * logic.
 */
package com.sina.client.contol.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.ui.CommentDialog;
import com.sina.client.contol.activity.ui.SpringDialog;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_ImageGroup;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.set.FavUtils;
import com.sina.client.utils.Sina_FileUtils;
import com.sina.client.utils.Sina_PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jq.mini.ui.JQ_ToastUtil;

public class Sina_ImgNews extends Sina_BaseNews implements
		ViewPager.OnPageChangeListener {

	ViewPager mViewPager;
	/**
	 * Pool of six page views. Page n uses view n % 6.
	 */
	List<ImageView> mPagerList = new ArrayList<ImageView>();
	/**
	 * Stays null until the request succeeds. The click handlers and onPageSelected check it before
	 * reading it.
	 */
	Sina_ImageGroup imageGroup;
	TextView mTitle;
	TextView mImgTitle;
	TextView mImgText;
	Sina_News news;
	SpringDialog springDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_news_imgs);

		// Share chooser with three targets, all routed back to onClick.
		springDialog = new SpringDialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		springDialog.setContentView(R.layout.sina_select_ui);
		springDialog.setLayout(this.getWindowManager(), this.getWindow(), null,
				null);
		springDialog.setCancelable(true);
		springDialog.setCanceledOnTouchOutside(true);
		springDialog.findViewById(R.id.inner_share_weibo).setOnClickListener(
				this);
		springDialog.findViewById(R.id.inner_share_weixin).setOnClickListener(
				this);
		springDialog.findViewById(R.id.inner_share_weixinhaoyou)
				.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.wf_photo_imagepage);
		news = Sina_News_Intent.getSina_News(getIntent());
		// The request is keyed by the news's slide sid and slide id. The result arrives in
		// mNewsRequestListener.
		Sina_HttpInterfaceTask mTask = new Sina_HttpInterfaceTask(this,
				mNewsRequestListener);
		mTask.execute(Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, "", news.getSlidesSid(),
				news.getSlidesId(), "" + 0);

		mViewPager.setOnPageChangeListener(this);
		mTitle = (TextView) this.findViewById(R.id.txt_nav_title);
		mTitle.setText("");
		mImgTitle = (TextView) this.findViewById(R.id.sina_news_imgs_title);
		mImgText = (TextView) this.findViewById(R.id.sina_news_imgs_txt);

		// 图集评论数按钮
		TextView mCommentShow = (TextView) this
				.findViewById(R.id.btn_nav_bottom_comment_show);
		this.findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		this.findViewById(R.id.btn_nav_top_fav).setOnClickListener(this);
		this.findViewById(R.id.btn_nav_top_share).setOnClickListener(this);

		mCommentShow.setOnClickListener(this);
		String show = String.valueOf(news.getShow());
		mCommentShow.setText(show + "评论");
		this.findViewById(R.id.btn_nav_bottom_comment_edit).setOnClickListener(
				this);
		this.findViewById(R.id.sina_news_web_imgs_down).setOnClickListener(
				this);

		// The fav icon starts in its selected state when Sina_Application already holds this news
		// id.
		if (Sina_Application.exsitNews(news.getNewsID())) {
			Button mFav = (Button) this.findViewById(R.id.btn_nav_top_fav);
			mFav.setBackgroundResource(R.drawable.reader_icon_fav_s);
		}
	}

	Sina_HttpInterfaceListener mNewsRequestListener = new Sina_HttpInterfaceListener() {

		@Override
		public void onResult(Sina_Bean bean) {
			System.out.println("Sina_ImgNews.enclosing_method()");
			if (bean.sucess()) {
				imageGroup = (Sina_ImageGroup) bean;
				// Six views are enough because a ViewPager keeps only the current page and one
				// neighbour on each side by default. For example, at page 7 the live pages 6, 7
				// and 8 use views 0, 1 and 2, so no two live pages share a view.
				for (int i = 0; i < 6; i++) {
					ImageView mImageView = new ImageView(Sina_ImgNews.this);
					mImageView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					mImageView.setAdjustViewBounds(true);
					mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					mPagerList.add(mImageView);
				}
				SlideImageAdapter mAdapter = new SlideImageAdapter();
				mViewPager.setAdapter(mAdapter);
				mTitle.setText("1/" + imageGroup.mList.size());
				mImgTitle.setText(imageGroup.mList.get(0).getTitle());
				// Anchor spans are cut out of the album intro before it is shown.
				mImgText.setText(replaceAll(imageGroup.mAlbum.getIntro(),
						"<a", "</a>", ""));
				// For sid "a" and id "b" this gives "slidenews-album-a-b". Comment and share
				// dialogs opened later get it through news.
				news.setCommentID(String.format("slidenews-album-%s-%s",
						news.getSlidesSid(), news.getSlidesId()));
			} else {
				JQ_ToastUtil.showToast("获取失败，请重试");
			}
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (imageGroup != null) {
			// The counter is one-based, so position 2 of a 10-picture group shows "3/10". The
			// intro text is the same on every page.
			mTitle.setText(""
					+ (position + 1)
					+ "/"
					+ imageGroup.mList.size());
			mImgTitle.setText(imageGroup.mList.get(position).getTitle());
			mImgText.setText(replaceAll(imageGroup.mAlbum.getIntro(), "<a",
					"</a>", ""));
		}
	}

	/**
	 * Each span that runs from a start marker up to and including the next end marker is replaced
	 * by replace, inner text included. For example, "x<a href=1>y</a>z" becomes "xz": st=1,
	 * end=12, "x" is kept and content becomes "z". A start marker with no end marker after it
	 * stops the loop, and the rest is kept as is.
	 */
	public static String replaceAll(String content, String start,
			String end_one, String replace) {
		StringBuilder rs = new StringBuilder();
		int st = 0;
		while ((st = content.indexOf(start)) >= 0) {
			int end = content.indexOf(end_one, st);
			if (end > 0) {
				rs.append(content.substring(0, st));
				rs.append(replace);
				content = content.substring(end + end_one.length());
			} else
				break;
		}
		rs.append(content);
		return rs.toString();
	}

	private class SlideImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// One page per picture in the fetched group.
			return imageGroup.mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPagerList.get(position
					% mPagerList.size()));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The pooled view is tagged with its picture URL. onClick uses the tag to open
			// ImgDialog for that picture.
			ImageView imageview = mPagerList.get(position % mPagerList.size());
			imageview.setOnClickListener(Sina_ImgNews.this);
			imageview.setTag(imageGroup.mList.get(position).getImg_url());
			((ViewPager) container).addView(imageview);
			ImageLoader.getInstance().displayImage(
					imageGroup.mList.get(position).getImg_url(), imageview,
					CommentConfig.options_face);
			return imageview;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * Returning null and restoring nothing means the pager keeps no adapter state across
		 * recreation.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	@Override
	public void onClick(View v) {
		// The base screen's handler runs first. The checks below only add this screen's own
		// buttons.
		super.onClick(v);
		if(v.getId()==R.id.btn_nav_bottom_comment_show){
			showCommentInfo(news);
		}
		if (v.getId() == R.id.btn_nav_bottom_comment_edit) {
			CommentDialog mCommentDialog = new CommentDialog(this, this, news,
					null);
			// When the group is loaded, the current page's picture URL is attached to the comment
			// dialog.
			if (imageGroup != null) {
				int position = mViewPager.getCurrentItem();
				String img_url = imageGroup.mList.get(position).getImg_url();
				mCommentDialog.setImageUrl(img_url);
			}
			mCommentDialog.show();
		} else if (v.getId() == R.id.btn_nav_top_share) {
			springDialog.show();
		} else if (v.getId() == R.id.inner_share_weibo) {
			// The weibo choice closes the chooser and opens a CommentDialog with setIsZhuanfa
			// applied, plus the current picture when it is loaded.
			if (springDialog.isShowing()) {
				springDialog.cancel();
			}
			CommentDialog mCommentDialog = new CommentDialog(this, this, news,
					null);
			mCommentDialog.setIsZhuanfa();
			if (imageGroup != null) {
				int position = mViewPager.getCurrentItem();
				String img_url = imageGroup.mList.get(position).getImg_url();
				mCommentDialog.setImageUrl(img_url);
			}
			mCommentDialog.show();
		} else if (v.getId() == R.id.inner_share_weixin) {
			// Stays null when the group has not loaded, so the share goes out without a picture.
			String img_url = null;
			if (imageGroup != null) {
				int position = mViewPager.getCurrentItem();
				img_url = imageGroup.mList.get(position).getImg_url();
			}
			if (springDialog.isShowing()) {
				springDialog.cancel();
			}
			shareWeixin(news.getBinder_title(), news.getNews_url_(), img_url,
					false);
		} else if (v.getId() == R.id.inner_share_weixinhaoyou) {
			if (springDialog.isShowing()) {
				springDialog.cancel();
			}
			// This choice always passes a null image and true as the last argument.
			shareWeixin(news.getBinder_title(), news.getNews_url_(), null, true);
		} else if (v.getId() == R.id.btn_nav_top_fav) {
			// Membership in Sina_Application decides the direction of the toggle. The icon,
			// FavUtils and the application map are updated together, so Sina_Fav sees the same
			// set.
			if (Sina_Application.exsitNews(news.getNewsID())) {
				Button mFav = (Button) this.findViewById(R.id.btn_nav_top_fav);
				mFav.setBackgroundResource(R.drawable.reader_icon_fav);
				FavUtils.removeFav(news.getNewsID());
				Sina_Application.removeNews(news.getNewsID());
			} else {
				Button mFav = (Button) this.findViewById(R.id.btn_nav_top_fav);
				mFav.setBackgroundResource(R.drawable.reader_icon_fav_s);
				FavUtils.toFav(news);
				Sina_Application.putNews(news.getNewsID());
			}
		} else if (v.getTag() instanceof String) {
			// Only pager images carry a String tag here, and only tags that start with "http" open
			// the viewer.
			String img = (String) v.getTag();
			if (img.startsWith("http")) {
				ImgDialog mDialog = new ImgDialog(this, R.style.img_dialog);
				mDialog.setImg(img);
				mDialog.show();
			}
		} else if (v.getId() == R.id.sina_news_web_imgs_down) {
			if (imageGroup != null) {
				int position = mViewPager.getCurrentItem();
				String img = imageGroup.mList.get(position).getImg_url();
				// The cached file is looked up under the MD5 file name in the shared cache directory
				// first, then asked of the image loader's own disk cache.
				Md5FileNameGenerator generator = new Md5FileNameGenerator();
				String key = generator.generate(img);
				File cacheDir = StorageUtils.getCacheDirectory(this);
				String path = cacheDir.getAbsolutePath() + "/" + key;
				// String.valueOf turns a missing cache entry into the text "null". The exists()
				// check below then runs on that name instead of failing on a null.
				String apath = String.valueOf(ImageLoader.getInstance().getDiskCache().get(img));
				// A copy is tried only when external storage is mounted. Otherwise the user is
				// asked to insert an SD card.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					System.out
							.println("Sina_ImgNews.ImgDialog.onClick()-->"
									+ path);
					File file_img = new File(path);
					if (file_img.exists()) {
						save(path);
					} else {
						if (new File(apath).exists()) {
							save(apath);
						} else {
							JQ_ToastUtil.showToast("文件下载失败，请重试");
						}
					}
				} else {
					System.out.println("Sina_ImgNews.ImgDialog.onClick()");
					JQ_ToastUtil.showToast("请插入SD卡");
				}
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void save(String file_path) {
		System.out.println("Sina_ImgNews.ImgDialog.onClick()");
		// A null byte array means the source could not be read, and the failure toast is shown.
		byte[] b = Sina_FileUtils.readFromSdcardToByte(file_path);
		if (b == null) {
			JQ_ToastUtil.showToast("文件下载失败，请重试");
		} else {
			String path = Sina_PathUtils.getImgPath();
			long time = System.currentTimeMillis();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date d1 = new Date(time);
			String t1 = format.format(d1);
			// The saved name is "sina_" plus the local time to the second plus ".jpg", inside the
			// directory from Sina_PathUtils.getImgPath.
			String full_path = path + "sina_" + t1 + ".jpg";
			Sina_FileUtils.writeToSdcard(path, full_path, b);
			JQ_ToastUtil.showToast("已保存到" + Sina_PathUtils.getImaPathShor()
					+ "文件夹");
		}
	}

	@SuppressLint("SimpleDateFormat")
	public final static class ImgDialog extends Dialog implements View.OnClickListener {
		String img;

		public ImgDialog(Context context, int theme) {
			super(context, theme);
			this.setContentView(R.layout.sina_news_web_imgs);
		}

		public ImgDialog(Context context) {
			super(context);
			this.setContentView(R.layout.sina_news_web_imgs);
		}

		/**
		 * Listeners are attached here, so setImg must run before the dialog's buttons respond.
		 * Until then img is null.
		 */
		public void setImg(String img) {
			this.img = img;
			ImageView v = (ImageView) findViewById(R.id.sina_news_web_imgs);
			ImageLoader.getInstance().displayImage(this.img, v,
					CommentConfig.options_face);
			v.setOnClickListener(this);
			findViewById(R.id.sina_news_web_imgs_down).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Tapping the picture closes the dialog. The download button copies it from the cache
			// in the same order as the activity does.
			if (v.getId() == R.id.sina_news_web_imgs) {
				cancel();
			} else if (v.getId() == R.id.sina_news_web_imgs_down) {
				Md5FileNameGenerator generator = new Md5FileNameGenerator();
				String key = generator.generate(img);
				File cacheDir = StorageUtils
						.getCacheDirectory(getContext());
				String path = cacheDir.getAbsolutePath() + "/" + key;
				String apath = String.valueOf(ImageLoader.getInstance().getDiskCache().get(img));
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					System.out.println("Sina_ImgNews.ImgDialog.onClick()-->"
							+ path);
					File file_img = new File(path);
					if (file_img.exists()) {
						save(path);
					} else {
						if (new File(apath).exists()) {
							save(apath);
						} else {
							JQ_ToastUtil.showToast("文件下载失败，请重试");
						}
					}
				} else {
					System.out.println("Sina_ImgNews.ImgDialog.onClick()");
					JQ_ToastUtil.showToast("请插入SD卡");
				}
			}
		}

		/**
		 * Same steps as the activity's save: read the cached bytes, then write them under a
		 * timestamped name, with the same toasts.
		 */
		public void save(String file_path) {
			System.out.println("Sina_ImgNews.ImgDialog.onClick()");
			byte[] b = Sina_FileUtils.readFromSdcardToByte(file_path);
			if (b == null) {
				JQ_ToastUtil.showToast("文件下载失败，请重试");
			} else {
				String path = Sina_PathUtils.getImgPath();
				long time = System.currentTimeMillis();
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				Date d1 = new Date(time);
				String t1 = format.format(d1);
				String full_path = path + "sina_" + t1 + ".jpg";
				Sina_FileUtils.writeToSdcard(path, full_path, b);
				JQ_ToastUtil.showToast("已保存到"
						+ Sina_PathUtils.getImaPathShor() + "文件夹");
			}
		}
	}
}
