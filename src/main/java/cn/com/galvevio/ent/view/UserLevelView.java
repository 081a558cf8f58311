/*
 * A compound view that inflates layout_user_level into itself and shows a user's grade between its
 * two neighbours. Every constructor calls init to look up the child views, which setData then
 * fills. setData writes the current, previous and next level labels, the credit and need numbers,
 * sets the third progress bar, and loads the avatar from stored preferences rather than from the
 * data.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.UserLevel;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserLevelView extends LinearLayout {
    private Context mContext;
    private View mView;
    private CircleImageView mUserHeadIv;
    private TextView mCurLevelTv;
    private ProgressBar mPb1;
    private ProgressBar mPb2;
    private ProgressBar mPb3;
    private ProgressBar mPb4;
    private TextView mLevelTv1;
    private TextView mLevelTv2;
    private TextView mCreditTv;
    private TextView mNeedTv;
    private LinearLayout mLeftLayout;
    public UserLevelView(Context context) {
        super(context);
        init(context);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // With this view as the root, the layout is attached to it and inflate returns this view,
        // so the lookups below search its new children.
        mView = inflate(context, R.layout.layout_user_level, this);
        mLeftLayout = (LinearLayout) mView.findViewById(R.id.left_layout);
        mPb1 = (ProgressBar) mView.findViewById(R.id.pb_1);
        mLevelTv1 = (TextView) mView.findViewById(R.id.level_tv_1);
        mPb2 = (ProgressBar) mView.findViewById(R.id.pb_2);
        mUserHeadIv = (CircleImageView) mView.findViewById(R.id.user_head_iv);
        mCurLevelTv = (TextView) mView.findViewById(R.id.cur_level_tv);
        mPb3 = (ProgressBar) mView.findViewById(R.id.pb_3);
        mLevelTv2 = (TextView) mView.findViewById(R.id.level_tv_2);
        mPb4 = (ProgressBar) mView.findViewById(R.id.pb_4);
        mCreditTv = (TextView) mView.findViewById(R.id.credit_tv);
        mNeedTv = (TextView) mView.findViewById(R.id.need_tv);
    }

    /**
     * Example: grade 3 shows "LV3" in the centre, "LV2" on the left and "LV4" on the right.
     */
    public void setData(UserLevel.DataBean info){
        int level = info.grade;
        mCurLevelTv.setText("LV"+level);
        mCreditTv.setText(String.valueOf(info.credit));
        mNeedTv.setText(String.valueOf(info.need));
        int leftLevel = level - 1;
        int rightLevel = level + 1;
        // At grade 1 or below there is no lower level to show; INVISIBLE hides the left part but
        // keeps its space, so the layout does not shift.
        if(level <= 1){
            mLeftLayout.setVisibility(INVISIBLE);
        }else{
            mLeftLayout.setVisibility(VISIBLE);
            mLevelTv1.setText("LV"+leftLevel);
        }
        mLevelTv2.setText("LV"+rightLevel);
        // The bar's max is next_credit and its progress is credit, so 40 credit against a
        // next_credit of 100 fills it 40%.
        mPb3.setMax(info.next_credit);
        mPb3.setProgress(info.credit);

        // default_header is the image passed in for when no avatar is available.
        ImageLoader2.loadImage(mContext, UserPrefs.getHead(), mUserHeadIv, R.drawable.default_header);
    }
}
