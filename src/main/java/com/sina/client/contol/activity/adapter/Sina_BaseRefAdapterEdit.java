/*
 * Drives a news list whose rows can each show a remove control. setData replaces the list and
 * records every news ID. addDate then appends only items whose IDs are not yet recorded. getView
 * chooses one of three row layouts by binder type and places it inside a shared frame that holds
 * the remove control, which it shows or hides by mode. Three- and four-image rows whose images are
 * still unknown start one image-group request per news ID. The matching listener writes the URLs
 * into the item, marks it initialised and posts a refresh, so the next getView shows real images.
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
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_ImageGroup;
import com.sina.client.model.Sina_News;
import com.sina.client.ui.Sina_Tag_Img3;
import com.sina.client.ui.Sina_Tag_Img4;
import com.sina.client.ui.Sina_Tag_Nomal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is bounded by Sina_News because the list is read through its binder type, news ID, image URLs
 * and image-group IDs.
 */
public class Sina_BaseRefAdapterEdit<T extends Sina_News> extends BaseAdapter {
    private static final int TYPE_NOMAL = 0;
    /**
     * Read on every getView call, so changing it takes effect only after the list redraws, which
     * setMode triggers.
     */
    private int mode = MODE_NOMAL;
    public static final int MODE_NOMAL = 0;
    public static final int MODE_EDIT = 1;

    /**
     * Uses notifyDataSetInvalidated rather than notifyDataSetChanged, so the list treats all
     * current rows as stale and rebinds them, showing or hiding the remove control everywhere.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetInvalidated();
    }

    /**
     * Records news IDs whose image-group request is in flight. Only the presence of a key matters,
     * since the stored value is always false. Both listeners delete the key when a result arrives,
     * on success or failure, so a later getView can ask again if the item is still uninitialised.
     */
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    LayoutInflater mLayoutInflater;
    Activity mActivity;
    /**
     * Records each news ID currently in mList, so addDate can skip items already present.
     */
    HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();
    /**
     * One listener is shared by every row's remove control. It finds its row through the
     * PostionTag that getView puts on the view it was given.
     */
    View.OnClickListener listener;

    public Sina_BaseRefAdapterEdit(LayoutInflater inflater, Activity activity, View.OnClickListener list) {
        this.mLayoutInflater = inflater;
        this.mActivity = activity;
        this.listener = list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so addDate and setImage3/4 later change
     * that same list. This method does not notify the list view; the caller must do so.
     */
    public void setData(List<T> list) {
        this.mList = list;
        mListArray.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mListArray.put(list.get(i).getNewsID(), true);
            }
        }
    }

    /**
     * Needs mList to be non-null, meaning setData was given a list earlier. Example: with IDs {a,
     * b} recorded and input [b, c, c], only the first c is appended, because its ID is recorded
     * straight away and the second c is then skipped.
     */
    public void addDate(List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            T news = list.get(i);
            if (!mListArray.containsKey(news.getNewsID())) {
                mList.add(news);
                mListArray.put(list.get(i).getNewsID(), true);
            }
        }
    }

    /**
     * Null until setData runs. getCount treats null as empty, but getItem, getView and
     * getItemViewType read it without a check.
     */
    List<T> mList;

    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, so the refreshes
     * posted from setImage3/4 run on that thread.
     */
    Handler mHandler = new Handler();

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled view arrives only from the same view type (see getItemViewType), so the tag
        // class cast in each branch matches the layout built for that type.
        Sina_News news = mList.get(i);
        Sina_Tag_Nomal nomal = null;

        // Every branch first builds the shared frame and then adds the type-specific layout as its
        // child. The findViewById calls search the whole tree, so they reach the frame's remove
        // control and the child's widgets alike.
        if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG4) {
            if (view == null) {
                // Inflated with a null parent. The finished view is returned to the list as it is,
                // and the holder tag spares later binds from calling findViewById again.
                view = (View) mLayoutInflater.inflate(R.layout.sina_main_ref_base_edit, null);
                View remove = view.findViewById(R.id.click_remove);
                remove.setOnClickListener(listener);
                ViewGroup viewgroup1 = (ViewGroup) view;
                View v = (View) mLayoutInflater.inflate(R.layout.sina_main_news_item_img4, null);
                viewgroup1.addView(v);
                Sina_Tag_Img4 img4 = new Sina_Tag_Img4();
                img4.img1 = (ImageView) view.findViewById(R.id.sina_main_news_item_img1);
                img4.img2 = (ImageView) view.findViewById(R.id.sina_main_news_item_img2);
                img4.img3 = (ImageView) view.findViewById(R.id.sina_main_news_item_img3);
                img4.img4 = (ImageView) view.findViewById(R.id.sina_main_news_item_img4);
                img4.title = (TextView) view.findViewById(R.id.sina_main_news_item_title);
                img4.num = (TextView) view.findViewById(R.id.sina_main_headline_item_picnum);
                img4.comment = (TextView) view.findViewById(R.id.sina_main_headline_item_comment);
                view.setTag(img4);
            }

            // Runs for new and recycled views alike, so every field below is written on each bind
            // and nothing left from an earlier row stays visible.
            Sina_Tag_Img4 img4_tag = (Sina_Tag_Img4) view.getTag();
            img4_tag.title.setText(news.getBinder_title());
            img4_tag.comment.setText(news.getShow() + "评论");
            // isImg34init turns true only inside setImage4 (or setImage3), once a request has
            // answered. Until then the row shows placeholders and a blank count.
            if (news.isImg34init()) {
                ImageLoader.getInstance().displayImage(news.getBinder_img1(), img4_tag.img1, CommentConfig.main_small_img);
                ImageLoader.getInstance().displayImage(news.getBinder_img2(), img4_tag.img2, CommentConfig.main_small_img);
                ImageLoader.getInstance().displayImage(news.getBinder_img3(), img4_tag.img3, CommentConfig.main_small_img);
                ImageLoader.getInstance().displayImage(news.getBinder_img4(), img4_tag.img4, CommentConfig.main_small_img);
                img4_tag.num.setText(news.getPicnum() + "图");
            } else {
                // requestImg4 skips any ID already in flight, so scrolling past the same row again
                // does not send a second request.
                if (news.getNewsID() != null) {
                    this.requestImg4(news.getNewsID(), news.getSlidesSid(), news.getSlidesId());
                }
                img4_tag.img1.setImageResource(R.drawable.news_list_img_defl);
                img4_tag.img2.setImageResource(R.drawable.news_list_img_defl);
                img4_tag.img3.setImageResource(R.drawable.news_list_img_defl);
                img4_tag.img4.setImageResource(R.drawable.news_list_img_defl);
                img4_tag.num.setText("");
            }
        } else if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG3) {
            if (view == null) {
                view = (View) mLayoutInflater.inflate(R.layout.sina_main_ref_base_edit, null);
                View remove = view.findViewById(R.id.click_remove);
                remove.setOnClickListener(listener);

                ViewGroup viewgroup1 = (ViewGroup) view;
                View v = (View) mLayoutInflater.inflate(R.layout.sina_main_news_item_img3, null);
                viewgroup1.addView(v);
                Sina_Tag_Img3 img3 = new Sina_Tag_Img3();
                img3.img1 = (ImageView) view.findViewById(R.id.sina_main_news_item_img1);
                img3.img2 = (ImageView) view.findViewById(R.id.sina_main_news_item_img2);
                img3.img3 = (ImageView) view.findViewById(R.id.sina_main_news_item_img3);
                img3.title = (TextView) view.findViewById(R.id.sina_main_news_item_title);
                img3.num = (TextView) view.findViewById(R.id.sina_main_headline_item_picnum);
                img3.comment = (TextView) view.findViewById(R.id.sina_main_headline_item_comment);
                view.setTag(img3);
            }

            // Type 1 rows only reuse type 1 views, so this cast to Sina_Tag_Img3 holds.
            Sina_Tag_Img3 img3_tag = (Sina_Tag_Img3) view.getTag();
            img3_tag.title.setText(news.getBinder_title());
            img3_tag.comment.setText(news.getShow() + "评论");
            if (news.isImg34init()) {
                ImageLoader.getInstance().displayImage(news.getBinder_img1(), img3_tag.img1, CommentConfig.main_small_img);
                ImageLoader.getInstance().displayImage(news.getBinder_img2(), img3_tag.img2, CommentConfig.main_small_img);
                ImageLoader.getInstance().displayImage(news.getBinder_img3(), img3_tag.img3, CommentConfig.main_small_img);
                img3_tag.num.setText(news.getPicnum() + "图");
            } else {
                // images not loaded yet: fetch the image group and show placeholders meanwhile
                if (news.getNewsID() != null) {
                    this.requestImg(news.getNewsID(), news.getSlidesSid(), news.getSlidesId());
                }
                img3_tag.img3.setImageResource(R.drawable.news_list_img_defl);
                img3_tag.img1.setImageResource(R.drawable.news_list_img_defl);
                img3_tag.img2.setImageResource(R.drawable.news_list_img_defl);
                img3_tag.num.setText("");
            }
        } else if (news.getBinder_type() == Sina_News.BINDER_TYPE_NOMAL || news.getBinder_type() == Sina_News.BINDER_TYPE_TITLE || news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB || news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM) {
            if (view == null) {
                // BINDER_TYPE_IMG1_TB and BINDER_TYPE_IMG1_TB_SM use the activity layout, and
                // BINDER_TYPE_NOMAL and BINDER_TYPE_TITLE use the normal layout. The view-type
                // mapping keeps these apart, so a recycled view never has the wrong layout.
                if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB || news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM) {
                    view = (View) mLayoutInflater.inflate(R.layout.sina_main_ref_base_edit, null);
                    ViewGroup viewgroup1 = (ViewGroup) view;
                    View v = (View) mLayoutInflater.inflate(R.layout.sina_main_news_item_activity, null);
                    viewgroup1.addView(v);
                } else {
                    view = (View) mLayoutInflater.inflate(R.layout.sina_main_ref_base_edit, null);
                    ViewGroup viewgroup1 = (ViewGroup) view;
                    View v = (View) mLayoutInflater.inflate(R.layout.sina_main_news_item_nomal, null);
                    viewgroup1.addView(v);
                }
                View remove = view.findViewById(R.id.click_remove);
                remove.setOnClickListener(listener);
                nomal = new Sina_Tag_Nomal();
                nomal.img = (ImageView) view.findViewById(R.id.sina_main_headline_item_img);
                nomal.title = (TextView) view.findViewById(R.id.sina_main_headline_item_txt);
                nomal.comment = (TextView) view.findViewById(R.id.sina_main_headline_item_comment);
                view.setTag(nomal);
            }
            // Reached in both cases, whether the view was just built or recycled, so the holder
            // always comes from the tag.
            nomal = (Sina_Tag_Nomal) view.getTag();
            nomal.title.setText(news.getBinder_title());
            // BINDER_TYPE_TITLE rows hide the image. Every other branch sets it VISIBLE again, because a
            // recycled view may have been hidden.
            if (news.getBinder_type() == Sina_News.BINDER_TYPE_TITLE) {
                nomal.img.setVisibility(View.GONE);
            } else {
                nomal.img.setVisibility(View.VISIBLE);
                // Each type uses its own display options: BINDER_TYPE_IMG1_TB and
                // BINDER_TYPE_IMG1_TB_SM get dedicated ones, and BINDER_TYPE_NOMAL falls back to
                // the small-image options.
                if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img1(), nomal.img, CommentConfig.main_img_dk);
                } else if (news.getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM) {
                    ImageLoader.getInstance().displayImage(news.getBinder_img1(), nomal.img, CommentConfig.main_img_rwz);
                } else {
                    ImageLoader.getInstance().displayImage(news.getBinder_img1(), nomal.img, CommentConfig.main_small_img);
                }
            }
            nomal.comment.setText(news.getShow() + "评论");
        }
        // The tag and visibility are set in both modes because a recycled view still carries the
        // previous row's position and visibility.
        if (mode == MODE_EDIT) {
            View remove = view.findViewById(R.id.click_remove);
            // A new PostionTag is stored on every bind, so the shared click listener reads the
            // position this view now shows, not the one it was first built for.
            remove.setTag(new PostionTag(i));
            remove.setVisibility(View.VISIBLE);
        } else {
            View remove = view.findViewById(R.id.click_remove);
            remove.setTag(new PostionTag(i));
            remove.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Lets the caller check the current mode, for example before acting on a remove click.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * The values 0 to 4 must stay below getViewTypeCount(). BINDER_TYPE_IMG1_TB and
     * BINDER_TYPE_IMG1_TB_SM share type 0 because both build the same activity layout.
     * BINDER_TYPE_NOMAL and BINDER_TYPE_TITLE get their own types, so a recycled view always
     * carries the tag class getView casts to.
     */
    @Override
    public int getItemViewType(int index) {
        if (mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB || mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_IMG1_TB_SM) {
            return TYPE_NOMAL;
        } else if (mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_IMG3) {
            return 1;
        } else if (mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_IMG4) {
            return 2;
        } else if (mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_NOMAL) {
            return 3;
        } else if (mList.get(index).getBinder_type() == Sina_News.BINDER_TYPE_TITLE) {
            return 4;
        }
        // Any binder type not listed above also lands on type 0.
        return TYPE_NOMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than the highest value getItemViewType returns (4); a smaller count would
        // break view recycling.
        return 5;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Called from mImageRequest when a result arrives. It locks mList while scanning, and only the
     * first item whose ID matches is updated. Example: id "x" with two URLs gives img1 and img2
     * set, img3 set to "", picnum 2 and isImg34init true.
     */
    public void setImage3(String id, String img1, String img2, String img3, int count) {
        synchronized (mList) {
            for (int i = 0; i < mList.size(); i++) {
                Sina_News news = mList.get(i);
                // The news ID of every item in mList is dereferenced here, so items reaching this
                // scan must carry a non-null ID.
                if (news.getNewsID().equals(id)) {
                    news.setBinder_img1(img1);
                    news.setBinder_img2(img2);
                    news.setBinder_img3(img3);
                    news.setImg34init(true);
                    news.setPicnum(count);
                    break;
                }
            }
        }
        // The refresh is posted to mHandler rather than called directly, so the list view is told
        // about the change on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Called from mImage4Request. It works like setImage3 but also fills the fourth slot.
     */
    public void setImage4(String id, String img1, String img2, String img3, String img4, int count) {
        synchronized (mList) {
            for (int i = 0; i < mList.size(); i++) {
                Sina_News news = mList.get(i);
                if (news.getNewsID().equals(id)) {
                    news.setBinder_img1(img1);
                    news.setBinder_img2(img2);
                    news.setBinder_img3(img3);
                    news.setBinder_img4(img4);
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
     * Serves the three-image rows. It takes the first up to three URLs of the returned group and
     * fills any empty slots with "". The count passed on is the full group size, so a group of 7
     * images fills three slots and picnum becomes 7.
     */
    Sina_HttpInterfaceListener mImageRequest = new Sina_HttpInterfaceListener() {

        @Override
        public void onResult(Sina_Bean bean) {
            Sina_ImageGroup mGroup = (Sina_ImageGroup) bean;
            // The cast to Sina_ImageGroup happens before the success check, so even a failed
            // result must arrive as that type for the key removal to be reached.
            if (bean.sucess()) {
                // The size checks cover every possible size from 0 upward, so a successful result
                // always marks its item initialised.
                if (mGroup.mList.size() >= 3) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), mGroup.mList.get(2).getImg_url(), mGroup.mList.size());
                } else if (mGroup.mList.size() == 2) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), mGroup.mList.get(1).getImg_url(), "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 1) {
                    setImage3(mGroup.getBinder_id(), mGroup.mList.get(0).getImg_url(), "", "", mGroup.mList.size());
                } else if (mGroup.mList.size() == 0) {
                    setImage3(mGroup.getBinder_id(), "", "", "", mGroup.mList.size());
                }
                // Removal happens in both branches so a failed request leaves the item
                // uninitialised and open to a new request on its next bind.
                map.remove(mGroup.getBinder_id());
            } else {
                map.remove(mGroup.getBinder_id());
            }
        }

    };

    /**
     * Serves the four-image rows. Example: a group of 3 images gives three URLs, a fourth slot of
     * "" and picnum 3.
     */
    Sina_HttpInterfaceListener mImage4Request = new Sina_HttpInterfaceListener() {
        @Override
        public void onResult(Sina_Bean bean) {
            Sina_ImageGroup mGroup = (Sina_ImageGroup) bean;
            if (bean.sucess()) {
                // Four URLs are used at most; larger groups still report their full size as the
                // count.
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
                map.remove(mGroup.getBinder_id());
            } else {
                map.remove(mGroup.getBinder_id());
            }
        }
    };

    /**
     * Both request methods share the same in-flight map keyed by news ID. So if one ID shows up in
     * both a three-image and a four-image row, only the first request goes out until its answer
     * arrives.
     */
    public void requestImg(String id, String sid, String slideID) {
        // The key is added before the task starts, so any bind of the same row before the answer
        // arrives makes no second request.
        if (!map.containsKey(id)) {
            map.put(id, false);
            Sina_HttpInterfaceTask interfaceTask = new Sina_HttpInterfaceTask(mActivity, mImageRequest);
            // The task is sent the image-group task name, the news ID, the slides sid and slide
            // ID, and a trailing "0". Its answer comes back through mImageRequest.
            interfaceTask.execute(new String[]{Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, id, sid, slideID, "0"});
        }
    }

    /**
     * Same as requestImg, except that the answer is sent to mImage4Request, which fills four image
     * slots.
     */
    public void requestImg4(String id, String sid, String slideID) {
        if (!map.containsKey(id)) {
            map.put(id, false);
            Sina_HttpInterfaceTask interfaceTask = new Sina_HttpInterfaceTask(mActivity, mImage4Request);
            interfaceTask.execute(new String[]{Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, id, sid, slideID, "0"});
        }
    }

    /**
     * Stored on the remove control by getView so the shared click listener can read positin and
     * find which row was clicked.
     */
    public static class PostionTag {
        public int positin;

        public PostionTag(int i) {
            positin = i;
        }
    }
}
