/*
 * Feeds a list whose first row is a swipeable carousel of focus images and whose other rows show
 * headline news. When getView draws row 0 it calls initImageSwitcher, which stores the header's
 * views in fields and calls updateFocusSection to add one tab dot per focus item and show the
 * image at curIndex. touchListener turns horizontal swipes into changes of curIndex followed by
 * showImage. The gesture listener opens the current focus item on a single tap. Images come from
 * BitmapCenter: a returned bitmap is shown at once, otherwise a placeholder or progress bar shows
 * until the callback supplies bytes.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.Focus;
import cn.com.galvevio.ent.bean.News;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.AlbumImagesActivity;
import cn.com.galvevio.ent.ui.NewsContentActivity;
import cn.com.galvevio.ent.util.EntUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class HeadLineListAdapter extends BaseAdapter {

	private List<News> headlineNews;
	private List<Focus> focusList;
	private Context context;
	private ImageSwitcher focusLayout;
	private LinearLayout focusTabsLayout;
	private TextView focusTitleView;
	private int curIndex = 0;
	private ProgressBar probar;
	private GestureDetector detector;

	public HeadLineListAdapter(Context context, List<News> headLineList, List<Focus> focusList) {
		this.context = context;
		headlineNews = headLineList;
		this.focusList = focusList;
	}

	// the first row is the focus image header
	public int getCount() {
		// With an empty news list the count is 1, so only the header row is drawn.
		return headlineNews.size() + 1;
	}

	public Object getItem(int pos) {
		// Row 0 is the header and has no News; later rows map to index pos - 1, so pos 3 reads
		// headlineNews.get(2).
		if (pos == 0)
			return null;
		return headlineNews.get(pos - 1);
	}

	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Caches the view lookups of one inflated row; the single layout holds both the header part
	 * (imgLayout) and the news part (newsLayout), and getView hides one of them.
	 */
	class HeadlineHolder {
		private ImageView imageView;
		private TextView titleView;
		private TextView contentView;
		private TextView commentNum;
		private RelativeLayout commentLayout;
		private RelativeLayout imgLayout;
		private LinearLayout newsLayout;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		HeadlineHolder holder;
		// Row 0 is always inflated fresh, so initImageSwitcher binds to new views. A view recycled
		// from the header carries a holder for the same layout, so news rows can reuse it.
		if (position == 0 || convertView == null) {
			holder = new HeadlineHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.news_headline_item_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.headline_item_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.headline_item_image);
			holder.contentView = (TextView) convertView.findViewById(R.id.headline_item_content);
			holder.commentNum = (TextView) convertView.findViewById(R.id.headline_item_comment_num);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.headline_item_comment_layout);
			holder.imgLayout = (RelativeLayout) convertView.findViewById(R.id.headline_img_layout);
			holder.newsLayout = (LinearLayout) convertView.findViewById(R.id.headline_news_layout);
			convertView.setTag(holder);
		} else
			holder = (HeadlineHolder) convertView.getTag();
		if (position == 0) {
			holder.imgLayout.setVisibility(View.VISIBLE);
			holder.newsLayout.setVisibility(View.GONE);
			// Re-binding on every draw of row 0 points focusLayout, focusTabsLayout,
			// focusTitleView and probar at this row's views, which the touch listener and
			// showImage use afterwards.
			initImageSwitcher(holder.imgLayout);
			holder.imgLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context, "hello", Toast.LENGTH_SHORT);
				}
			});
		} else {
			holder.imgLayout.setVisibility(View.GONE);
			holder.newsLayout.setVisibility(View.VISIBLE);
			if (headlineNews.size() > 0) {
				// Position 1 maps to headlineNews index 0.
				final News news = headlineNews.get(position - 1);
				holder.titleView.setText(news.title);
				holder.contentView.setText(EntUtils.getDBC(news.desc));
				// Concatenating with an empty string turns showCount into a String for setText.
				holder.commentNum.setText(news.showCount + "");
				setImage(holder.imageView, news.pic);
			}
		}
		return convertView;
	}

	private void initImageSwitcher(RelativeLayout imgLayout) {
		focusLayout = (ImageSwitcher) imgLayout.findViewById(R.id.headline_focus_layout);
		focusTabsLayout = (LinearLayout) imgLayout.findViewById(R.id.headline_focus_tabs_layout);
		focusTitleView = (TextView) imgLayout.findViewById(R.id.headline_focus_title);
		probar = (ProgressBar) imgLayout.findViewById(R.id.headline_focus_probar);
		// A new detector is made on each header bind; touchListener feeds it every event.
		detector = new GestureDetector(context, gestureListener);
		// The factory supplies the two ImageViews the switcher alternates between, and it must be
		// set before showImage calls setImageDrawable.
		focusLayout.setFactory(new MyViewFactory());
		focusLayout.setOnTouchListener(touchListener);
		updateFocusSection(focusList);
	}

	public void updateFocusSection(List<Focus> focusList) {
		// Adds one tab dot per focus item in list order, so child i of focusTabsLayout stands for
		// focusList item i, the link resetImagesLayout relies on.
		int size = focusList.size();
		for (int i = 0; i < size; i++) {
			ImageView img = new ImageView(context);
			if (i == 0)
				img.setImageResource(R.drawable.btn_pic_focus);
			else
				img.setImageResource(R.drawable.btn_pic_unfocus);
			ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			img.setPadding(4, 2, 2, 2);
			img.setLayoutParams(lps);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			focusTabsLayout.addView(img);
		}
		if (size > 0) {
			focusTitleView.setText(focusList.get(0).title);
			// showImage marks the dot at curIndex as focused and replaces the title with that
			// item's trimmed title, so a curIndex kept by updateNews reopens on the same item.
			showImage(curIndex);
		}
	}

	public void setImage(final ImageView view, final String imgUrl) {
		// The url tag lets the callback check that the view still belongs to this url. If the row
		// was recycled and tagged with another url, late bytes are only cached, not shown.
		view.setTag(imgUrl);
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if (uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, imgUrl);
					if (imgUrl != null && imgUrl.equals(view.getTag()))
						BitmapCenter.setImageBitmap(context, view, imgUrl, null);
				} else if (imgUrl != null && imgUrl.equals(view.getTag()))
					view.setImageResource(R.drawable.pic_default);
			}
		};
		// A non-null bitmap is shown at once; otherwise pic_default shows until the callback
		// replaces it.
		Bitmap bitmap = BitmapCenter.getImageBitmap(context, imgUrl, callback);
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		else
			view.setImageResource(R.drawable.pic_default);
	}

	/**
	 * Both lists are replaced. The header picks up the new focus list when row 0 is next drawn,
	 * because getView re-runs initImageSwitcher. curIndex is kept unless the new focus list is too
	 * short for it, in which case it goes back to 0.
	 */
	public void updateNews(List<News> headlineNews, List<Focus> focusList) {
		this.headlineNews = headlineNews;
		this.focusList = focusList;
		if (curIndex >= focusList.size())
			curIndex = 0;
		notifyDataSetChanged();

	}

	/**
	 * Each view fills the switcher frame, and FIT_XY stretches the image to that size whatever its
	 * aspect ratio.
	 */
	class MyViewFactory implements ViewSwitcher.ViewFactory {

		@Override
		public View makeView() {
			ImageView img = new ImageView(context);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));
			return img;
		}
	}

	/**
	 * X position of the last ACTION_DOWN, compared with the x of ACTION_UP.
	 */
	private float xDown;
	// horizontal swipes on the focus switcher move between focus images
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector sees every event first, so a tap still reaches onSingleTapUp.
			detector.onTouchEvent(event);
			float x = event.getX();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xDown = x;
				break;
			case MotionEvent.ACTION_UP:
				// Moves of at most 5 px either way switch nothing. Down at 100 and up at 40 gives
				// -60, below -5, so the next image shows.
				if ((x - xDown) > 5)
					showPreviousView();
				else if ((x - xDown) < -5) {
					showNextView();
				}
				break;
			}
			// Consuming every event keeps the switcher receiving the rest of the gesture,
			// including ACTION_UP.
			return true;
		}

		// Past the last item it wraps to 0 without setting animations, so the ones already on the
		// switcher are used. With 3 items and curIndex 2, index 3 is not below 3, so curIndex
		// becomes 0.
		public void showNextView() {
			int index = curIndex + 1;
			if (index < focusList.size()) {
				curIndex = index;
				focusLayout.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
				focusLayout.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
				showImage(curIndex);
			} else {
				curIndex = 0;
				showImage(curIndex);
			}
		}

		// At index 0 nothing happens; backwards swipes do not wrap.
		public void showPreviousView() {
			int index = curIndex - 1;
			if (index >= 0) {
				curIndex = index;
				focusLayout.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
				focusLayout.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
				showImage(curIndex);
			}
		}
	};

	/**
	 * Needs the views bound by initImageSwitcher and an index below focusList.size().
	 */
	private void showImage(final int index) {
		if (focusList.size() != 0) {
			resetImagesLayout(index);
			probar.setVisibility(View.INVISIBLE);
			final Focus focus = focusList.get(index);
			focusTitleView.setText(getFocusTitle(focus.title));
			final String imgUrl = focus.pic;
			HttpRequestCallback imgCallback = new HttpRequestCallback() {
				@Override
				public void onDataReturned(UIData uiData) {
					probar.setVisibility(View.GONE);
					if (uiData != null && uiData.getDataSet() != null) {
						try {
							byte[] data = (byte[]) uiData.getDataSet();
							Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
							SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
							// A late result for an item the user has already swiped away from is
							// cached but not shown.
							if (index == curIndex)
								setSwitcherBitmap(softBitmap.get());
							BitmapCenter.addBitmapToCache(context, data, imgUrl);
						} catch (Throwable e) {
							Log.e("error", "headline show focus img error");
						}
					}
				}
			};
			// A null bitmap leaves the progress bar showing until imgCallback sets the image.
			Bitmap bitmap = BitmapCenter.getImageBitmap(context, imgUrl, imgCallback);
			setSwitcherBitmap(bitmap);
		}
	}

	private CharSequence getFocusTitle(String focusTitle) {
		return focusTitle.trim();
	}

	private void resetImagesLayout(int index) {
		int size = focusTabsLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			ImageView imgView = (ImageView) focusTabsLayout.getChildAt(i);
			// Only the dot whose position equals index is drawn as focused.
			if (i == index) {
				imgView.setImageResource(R.drawable.btn_pic_focus);
			} else
				imgView.setImageResource(R.drawable.btn_pic_unfocus);
		}
	}

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		public boolean onDown(MotionEvent e) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (focusList != null && focusList.size() != 0) {
				if ((e1.getX() - e2.getX()) > 1) {
				} else if ((e1.getX() - e2.getX()) < -1) {
				}
			}
			return true;
		}

		public void onLongPress(MotionEvent e) {
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		// Opens the item at curIndex: a url containing "//slide" goes to the album screen; any
		// other url goes to NewsContentActivity under "content_url". With no focus items it
		// returns true and does nothing.
		public boolean onSingleTapUp(MotionEvent e) {
			if (focusList.size() > 0) {
				String url = focusList.get(curIndex).url;
				if (url.contains("//slide"))
					startSlideActivity(url);
				else {
					Intent intent = new Intent(context, NewsContentActivity.class);
					intent.putExtra("content_url", url);
					context.startActivity(intent);
				}
				return false;
			}
			return true;
		}
	};

	// the slide url's file name holds the slide id and album id as its 3rd and 4th "_" parts
	protected void startSlideActivity(String url) {
		// A url ending "/x_y_123_456.html" gives file name "x_y_123_456", split into [x, y, 123,
		// 456], so sid is 123 and id is 456. The name needs a '.' after the last '/' and at least
		// four parts.
		String[] infoArray = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')).split("_");
		Intent intent = new Intent(context, AlbumImagesActivity.class);
		intent.putExtra("sid", infoArray[2]);
		intent.putExtra("id", infoArray[3]);
		context.startActivity(intent);
	}

	/**
	 * With null the animations are cleared, so the image the callback sets later appears without
	 * sliding, and the progress bar stays visible until then.
	 */
	protected void setSwitcherBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			probar.setVisibility(View.GONE);
			focusLayout.setImageDrawable(new BitmapDrawable(bitmap));
		} else {
			focusLayout.setInAnimation(null);
			focusLayout.setOutAnimation(null);
			probar.setVisibility(View.VISIBLE);
		}
	}
}
