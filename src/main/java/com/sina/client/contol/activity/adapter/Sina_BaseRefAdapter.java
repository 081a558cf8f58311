/*
 * Backs a news list whose rows switch between picture-grid layouts and single-image or text
 * layouts, using each item's binder type. setData stores the list and records its news IDs, and
 * addDate then appends only items with unseen IDs. getView reuses holder objects stored as view
 * tags, and it fills image views through ImageLoader. Multi-picture rows without their image URLs
 * send one group request per news ID through requestImg or requestImg4. The response listeners
 * copy the URLs into the matching item via setImage3 or setImage4, which mark it initialised and
 * post a refresh so getView redraws it with real images.
 */
package com.sina.client.contol.activity.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.ui.ImageLoadListener;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_ImageGroup;
import com.sina.client.model.Sina_News;
import com.sina.client.ui.Sina_Tag_Img3;
import com.sina.client.ui.Sina_Tag_Img4;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for a news list whose rows have five layouts, picked by each item's binder type:
 * BINDER_TYPE_NOMAL, BINDER_TYPE_TITLE, BINDER_TYPE_IMG3, BINDER_TYPE_IMG4, and BINDER_TYPE_IMG1_TB
 * or BINDER_TYPE_IMG1_TB_SM.
 */
public class Sina_BaseRefAdapter<T extends Sina_News> extends BaseAdapter {
    LayoutInflater mLayoutInflater;

    Activity        mActivity;

    private static final int TYPE_NOMAL      = 0;

    /**
     * Backing list shared with the caller; setData keeps the reference it is given rather than a
     * copy, and addDate appends to it, so setData must run before addDate.
     */
    List<T>           mList;
    /**
     * Set of news IDs already in mList, used as a key set; the Boolean value is always true and
     * never read.
     */
    HashMap<String,Boolean> mListArray = new HashMap<String,Boolean>();

    /**
     * Created with the adapter, so it is bound to the looper of the thread that constructs the
     * adapter; setImage3 and setImage4 post their refresh through it.
     */
    Handler         mHandler = new Handler();

    /**
     * News IDs with an image-group request in flight, shared by requestImg and requestImg4; only
     * key presence matters, and each listener removes the key when its result arrives.
     */
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    ImageLoadListener mImageLoadListener = new ImageLoadListener();
    public Sina_BaseRefAdapter(LayoutInflater layoutInflater, Activity activity) {
        this.mLayoutInflater = layoutInflater;
        this.mActivity = activity;
    }

    /**
     * Replaces the list and rebuilds the ID set from it; duplicate IDs inside the new list are all
     * kept, because the IDs are only recorded here and not checked.
     */
    public void setData(List<T> list) {
        this.mList = list;
        mListArray.clear();
        for(int i=0;i<list.size();i++){
        	mListArray.put(list.get(i).getNewsID(), true);
        }
    }
    
    /**
     * Appends items whose news ID is not yet known. Because each ID is recorded as soon as its
     * item is added, a repeat later in the same batch is skipped too: a batch with IDs a, b, a on
     * top of a list holding b adds just one a.
     */
    public void addDate(List<T> list){
    	for(int i=0;i<list.size();i++){
    		T mm = list.get(i);
            if (!mListArray.containsKey(mm.getNewsID())) {  
                mList.add(mm);  
                mListArray.put(list.get(i).getNewsID(), true);
            } 
        }  
    }

    @Override
    public int getCount() {
        // Treats a list not yet set as empty, so the list view can ask for a count before setData
        // has run.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the binder type is checked below, so a recycled convertView is assumed to match it;
        // getItemViewType keeps the framework from handing over a view from another group.
        Sina_News news = mList.get(position);
        if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG4) {
            // A new row is inflated and its child views looked up once; the holder set as the tag
            // lets later binds skip findViewById.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.sina_main_news_item_img4, null);
                Sina_Tag_Img4 t4 = new Sina_Tag_Img4();
                t4.img1 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img1);
                t4.img2 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img2);
                t4.img3 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img3);
                t4.img4 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img4);
                t4.title = (TextView) convertView.findViewById(R.id.sina_main_news_item_title);
                t4.num = (TextView) convertView.findViewById(R.id.sina_main_headline_item_picnum);
                t4.comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);
                convertView.setTag(t4);
            }
            Sina_Tag_Img4 wrapper = (Sina_Tag_Img4) convertView.getTag();

            wrapper.title.setText(news.getBinder_title());
            wrapper.comment.setText(news.getShow() + "评论");

            // Until setImage4 marks the item, its four image URLs have not been fetched, so the
            // else branch shows placeholders and starts the request.
            if (news.isImg34init()) {
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img1())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img1(), wrapper.img1, CommentConfig.main_small_img);
                }
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img2())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img2(), wrapper.img2, CommentConfig.main_small_img);
                }
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img3())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img3(), wrapper.img3, CommentConfig.main_small_img);
                }
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img4())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img4(), wrapper.img4, CommentConfig.main_small_img);
                }
                wrapper.num.setText(news.getPicnum() + "图");
            } else {
                // requestImg4 returns at once if this ID already has a request in flight, so
                // repeated binds while scrolling do not send duplicates.
                if (news.getNewsID() != null) {
                    requestImg4(news.getNewsID(), news.getSlidesSid(), news.getSlidesId());
                }
                wrapper.img1.setImageResource(R.drawable.news_list_img_defl);
                wrapper.img2.setImageResource(R.drawable.news_list_img_defl);
                wrapper.img3.setImageResource(R.drawable.news_list_img_defl);
                wrapper.img4.setImageResource(R.drawable.news_list_img_defl);
                wrapper.num.setText("");
            }

        } else if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG3) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.sina_main_news_item_img3, null);
                Sina_Tag_Img3 t3 = new Sina_Tag_Img3();
                t3.img1 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img1);
                t3.img2 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img2);
                t3.img3 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img3);
                t3.title = (TextView) convertView.findViewById(R.id.sina_main_news_item_title);
                t3.num = (TextView) convertView.findViewById(R.id.sina_main_headline_item_picnum);
                t3.comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);
                convertView.setTag(t3);
            }
            Sina_Tag_Img3 wrapper = (Sina_Tag_Img3) convertView.getTag();

            wrapper.title.setText(news.getBinder_title());
            wrapper.comment.setText(news.getShow() + "评论");

            // BINDER_TYPE_IMG3 rows fetch their image URLs lazily. Until setImage3 marks the item, the row
            // shows placeholders and an empty picture count.
            if (news.isImg34init()) {
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img1())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img1(), wrapper.img1, CommentConfig.main_small_img);
                }
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img2())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img2(), wrapper.img2, CommentConfig.main_small_img);
                }
                if (Sina_ImageUtils.canLoadImage(news.getBinder_img3())) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img3(), wrapper.img3, CommentConfig.main_small_img);
                }
                wrapper.num.setText(news.getPicnum() + "图");
            } else {
                if (news.getNewsID() != null) {
                    requestImg(news.getNewsID(), news.getSlidesSid(), news.getSlidesId());
                }
                wrapper.img3.setImageResource(R.drawable.news_list_img_defl);
                wrapper.img1.setImageResource(R.drawable.news_list_img_defl);
                wrapper.img2.setImageResource(R.drawable.news_list_img_defl);
                wrapper.num.setText("");
            }
        } else if (news.getBinder_type() == Sina_News.BINDER_TYPE_NOMAL || news.getBinder_type() == Sina_News.BINDER_TYPE_TITLE|| news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM|| news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB) {
            // IMG1_TB and IMG1_TB_SM rows use the activity layout and the other two types use the
            // normal layout; this choice is made only at inflation, and recycled rows come from
            // the same view-type group.
            if (convertView == null) {
            	if(news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM||news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB){
            		convertView = mLayoutInflater.inflate(R.layout.sina_main_news_item_activity, null);
            	}else{
                    convertView = mLayoutInflater.inflate(R.layout.sina_main_news_item_nomal, null);
            	}
                Sina_Tag_Nomal t0 = new Sina_Tag_Nomal();
                t0.img = (ImageView) convertView.findViewById(R.id.sina_main_headline_item_img);
                // The image view's tag carries its companion view, so the show and hide code below
                // reaches it without a second lookup.
                t0.img.setTag(convertView.findViewById(R.id.sina_main_headline_item_img_exsit));
                t0.title = (TextView) convertView.findViewById(R.id.sina_main_headline_item_txt);
                t0.comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);
                convertView.setTag(t0);
            }
            Sina_Tag_Nomal wrapper = (Sina_Tag_Nomal) convertView.getTag();

            wrapper.title.setText(news.getBinder_title());
            // BINDER_TYPE_TITLE is text-only, so it hides both the image and its companion view.
            // Other types show them again, because a recycled row may come from a BINDER_TYPE_TITLE
            // item.
            if(news.getBinder_type() == Sina_News.BINDER_TYPE_TITLE){
            	wrapper.img.setVisibility(View.GONE);
            	// The instanceof test also fails when the companion view is missing from the
            	// layout, leaving only the image view to toggle.
            	if (wrapper.img.getTag() instanceof ImageView){
                    View v = (View) wrapper.img.getTag();
                    v.setVisibility(View.GONE);
                }
            }else{
            	wrapper.img.setVisibility(View.VISIBLE);
                if (wrapper.img.getTag() instanceof ImageView){
                    View v = (View) wrapper.img.getTag();
                    v.setVisibility(View.VISIBLE);
                }
                // Each single-image type uses its own display options; only the normal type also
                // passes mImageLoadListener.
                if(news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB){
                    if (Sina_ImageUtils.canLoadImage(news.getBinder_img1())) {
                        ImageLoader.getInstance().displayImage(news.getBinder_img1(), wrapper.img,CommentConfig.main_img_dk);
                    }            		
                }else if(news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM){
                    if (Sina_ImageUtils.canLoadImage(news.getBinder_img1())) {
                        ImageLoader.getInstance().displayImage(news.getBinder_img1(), wrapper.img,CommentConfig.main_img_rwz);
                    }            		
                }else{
                    if (Sina_ImageUtils.canLoadImage(news.getBinder_img1())) {
                        ImageLoader.getInstance().displayImage(news.getBinder_img1(), wrapper.img,CommentConfig.main_small_img, mImageLoadListener);
                    }
                }                
            }
            wrapper.comment.setText(news.getShow() + "评论");
        }
        return convertView;  
    }
    
    @Override
    public int getItemViewType(int position) {
    	// Return values must stay in 0..getViewTypeCount()-1, i.e. 0..4. BINDER_TYPE_IMG1_TB and
    	// BINDER_TYPE_IMG1_TB_SM share the activity layout, and unrecognised types also map to 0.
    	if(mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_IMG1_TB_SM||mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_IMG1_TB){
            return TYPE_NOMAL;    		
    	}else if(mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_IMG3){
            return 1;
        }else if(mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_IMG4){
            return 2;
        }else if(mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_NOMAL){
            return 3;
        }else if(mList.get(position).getBinder_type()==Sina_News.BINDER_TYPE_TITLE){
            return 4;
        }else{
            return TYPE_NOMAL;
        }
    }
    
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 4), or the list view cannot keep a
        // separate recycle group for each layout.
        return 5;
    }
    
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Fills in the fetched URLs and picture count for the first item whose news ID matches, then
     * marks it initialised so getView stops requesting. If no item matches, nothing changes, but a
     * refresh is still posted.
     */
    public void setImage3(final String binder_id, String img01, String img02, String img03, int count) {
        // The scan holds mList's monitor; getView reads the list without taking this lock.
        synchronized (mList) {
            for (int i = 0; i < mList.size(); i++) {
                Sina_News news = mList.get(i);
                // Calls equals on the item's ID, so every item in mList is assumed to have a
                // non-null news ID here.
                if (news.getNewsID().equals(binder_id)) {
                    news.setBinder_img1(img01);
                    news.setBinder_img2(img02);
                    news.setBinder_img3(img03);
                    news.setImg34init(true);
                    news.setPicnum(count);
                    break;
                }
            }
        }
        // Posting through mHandler runs notifyDataSetChanged on the thread that created the
        // adapter, whichever thread called this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Same steps as setImage3, with a fourth URL for BINDER_TYPE_IMG4 rows.
     */
    public void setImage4(final String binder_id, String img01, String img02, String img03, String img04, int count) {
        synchronized (mList) {
            for (int i = 0; i < mList.size(); i++) {
                Sina_News news = mList.get(i);
                if (news.getNewsID().equals(binder_id)) {
                    news.setBinder_img1(img01);
                    news.setBinder_img2(img02);
                    news.setBinder_img3(img03);
                    news.setBinder_img4(img04);
                    news.setImg34init(true);
                    news.setPicnum(count);
                    break;
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts a group request for an IMG3 row. The ID goes in the pending map before the task is
     * created, so a second bind of the same row finds the key and sends nothing.
     */
    public void requestImg(String binder_id, String sid, String id) {
        if (!map.containsKey(binder_id)) {
            map.put(binder_id, false);
            new Sina_HttpInterfaceTask(mActivity, mImageRequest).execute(Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, binder_id, sid, id, "0");
        }
    }
    /**
     * Same as requestImg but answered by mImage4Request; because both use one pending map, an ID
     * in flight through either method blocks both.
     */
    public void requestImg4(String binder_id, String sid, String id) {
        if (!map.containsKey(binder_id)) {
            map.put(binder_id, false);
            new Sina_HttpInterfaceTask(mActivity, mImage4Request).execute(Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, binder_id, sid, id, "0");
        }
    }

    /**
     * Turns an image-group response into a setImage3 call, using up to the first three image URLs.
     */
    Sina_HttpInterfaceListener mImageRequest = new Sina_HttpInterfaceListener() {
        @Override
        public void onResult(Sina_Bean data) {
            // The cast happens before the success check, so a failed response must still be a
            // Sina_ImageGroup for its binder ID to be read below.
            Sina_ImageGroup mGroup = (Sina_ImageGroup) data;
            if (data.sucess()) {
                // Empty strings fill missing slots while the count stays the real group size. For
                // example, 2 images give (url0, url1, "", 2), and 7 images give the first three
                // URLs with count 7.
                if (mGroup.mList.size() >= 3) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), mGroup.mList.get(2).getImg_url(), mGroup.mList.size());
                } else if (mGroup.mList.size() == 2) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 1) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), "", "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 0) {
                    setImage3(mGroup.getBinder_id(), "", "", "", mGroup.mList.size());
                }
                // Clearing the pending entry lets a later bind request again, but after success
                // the item is marked initialised, so getView no longer calls requestImg for it.
                map.remove(mGroup.getBinder_id());
            } else {
                // On failure the item stays uninitialised and its ID leaves the pending map, so
                // the next bind of that row sends the request again.
                map.remove(mGroup.getBinder_id());
            }
        }
    };
    
    /**
     * Four-slot version of mImageRequest for IMG4 rows, padding missing URLs with empty strings.
     * For example, 3 images give (url0, url1, url2, "", 3).
     */
    Sina_HttpInterfaceListener mImage4Request = new Sina_HttpInterfaceListener() {
        @Override
        public void onResult(Sina_Bean data) {
            Sina_ImageGroup mGroup = (Sina_ImageGroup) data;
            if (data.sucess()) {
                if (mGroup.mList.size() >= 4) {
                    setImage4(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), mGroup.mList.get(2).getImg_url(), mGroup.mList.get(3).getImg_url(), mGroup.mList.size());
                } else if (mGroup.mList.size() == 3) {
                    setImage4(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), mGroup.mList.get(2).getImg_url(), "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 2) {
                    setImage4(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), "", "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 1) {
                    setImage4(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), "", "", "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 0) {
                    setImage4(mGroup.getBinder_id(), "", "", "", "", mGroup.mList.size());
                }
                // The pending entry is removed on both success and failure, so an
                // unanswered-looking ID never blocks later requests once its result arrives.
                map.remove(mGroup.getBinder_id());
            } else {
                map.remove(mGroup.getBinder_id());
            }
        }
    };
}
