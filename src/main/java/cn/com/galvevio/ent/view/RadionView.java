/*
 * Renders a two-option poll as a pair of buttons, or as two side-by-side result blocks sized by
 * vote share. setData takes the first two answers as A and B, builds both panels, and shows the
 * buttons only while the poll is neither voted nor ended. Tapping a button sends the vote through
 * the API service with loading shown. Button B switches to the result panel before the reply and
 * switches back on failure. A successful reply goes through setResult, which updates the feed item
 * and asks the adapter to redraw.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.FeedAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.AnswerEntity;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.VoteEntity;
import cn.com.galvevio.ent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class RadionView extends LinearLayout {
    private TextView voteNameTv;
    /**
     * radioLl and resultLayout are shown one at a time; setData and the button B callbacks swap
     * their visibility.
     */
    LinearLayout radioLl;
    private Button radioABt,radioBBt;

    LinearLayout resultLayout;
    private LinearLayout resultALl,resultBLl;
    private TextView resultAVoted,resultBVoted;
    private TextView resultAName,resultBName;
    private TextView resultANum,resultBNum;
    private TextView resultVsTv;
    private View resultAProgress,resultBProgress;
    ProgressLayout mProgressLayout;
    private FeedEntity item;
    ApiService mApiService;
    private FeedAdapter mAdapter;
    /**
     * Assigned in setData and read again at click time and reply time, so listeners always use the
     * answers from the latest binding.
     */
    AnswerEntity mAnswerA, mAnswerB;
    private SharedPreferences mSp;

    public RadionView(Context context) {
        super(context);
        init(context);
    }

    public RadionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSp = context.getSharedPreferences("config", Context.MODE_WORLD_READABLE);
        mApiService = ApiClient.getService();
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_feed_radio,this,true);
        voteNameTv= (TextView) view.findViewById(R.id.vote_name_tv);
        radioLl=(LinearLayout)view.findViewById(R.id.radio_ll);
        radioABt=(Button)view.findViewById(R.id.radio_a_bt);
        radioBBt=(Button)view.findViewById(R.id.radio_b_bt);
        resultLayout=(LinearLayout)view.findViewById(R.id.result_layout);
        resultALl=(LinearLayout)view.findViewById(R.id.result_a_ll);
        resultAName=(TextView)view.findViewById(R.id.result_a_name);
        resultANum=(TextView)view.findViewById(R.id.result_a_num);
        resultAVoted=(TextView)view.findViewById(R.id.result_a_voted);
        resultBVoted=(TextView)view.findViewById(R.id.result_b_voted);
        resultAProgress=view.findViewById(R.id.result_a_progress);
        resultBLl=(LinearLayout)view.findViewById(R.id.result_b_ll);
        resultBName=(TextView)view.findViewById(R.id.result_b_name);
        resultBNum=(TextView)view.findViewById(R.id.result_b_num);
        resultVsTv=(TextView)view.findViewById(R.id.result_vs_tv);
        resultBProgress=view.findViewById(R.id.result_b_progress);
        mProgressLayout=(ProgressLayout) view.findViewById(R.id.progress_layout);
    }

    /**
     * entity.answer must hold at least two entries, or get(1) throws. Any answers beyond the
     * second are ignored.
     */
    public void setData(final FeedEntity item, final VoteEntity entity, FeedAdapter mAdapter){
        this.item=item;
        this.mAdapter=mAdapter;
        mProgressLayout.showContent();
        voteNameTv.setText(entity.question);
        mAnswerA = entity.answer.get(0);
        mAnswerB = entity.answer.get(1);

        // Both panels are built on every call so either can be shown. They depend on mAnswerA and
        // mAnswerB, which must be assigned first.
        initChoiceView(entity);
        initResultView(entity);
        if (!entity.isVoted() &&!entity.isEnd()){
            radioLl.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }else {
            radioLl.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initResultView(VoteEntity entity) {


        // each side's width follows its share of the votes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width 0 with a weight makes each block share the row by weight. Percentages of 60 and 40
        // give weights 600 and 400, so A takes 60% of the width. Only the ratio matters.
        layoutParams.weight= mAnswerA.percent *10;
        resultALl.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.weight= mAnswerB.percent *10;
        resultBLl.setLayoutParams(layoutParams2);
        // Voted and ended polls each show their own toast when a block is tapped. An open poll
        // clears both listeners.
        if (entity.isVoted()){
            resultALl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast("您已经投过了");
                }
            });
            resultBLl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast("您已经投过了");
                }
            });
        }else if (entity.isEnd()){
            resultALl.setOnClickListener(new endListener());
            resultBLl.setOnClickListener(new endListener());
        }else {
            resultALl.setOnClickListener(null);
            resultBLl.setOnClickListener(null);
        }
        // Marks whichever answer id matches the entity's answer id. If neither matches, as with no
        // vote yet, both markers are hidden.
        if (TextUtils.equals(entity.answer_id, mAnswerA.answer_id)) {
            resultAVoted.setVisibility(View.VISIBLE);
            resultBVoted.setVisibility(View.GONE);
        }else if (TextUtils.equals(entity.answer_id, mAnswerB.answer_id)){
            resultAVoted.setVisibility(View.GONE);
            resultBVoted.setVisibility(View.VISIBLE);
        }else {
            resultAVoted.setVisibility(View.GONE);
            resultBVoted.setVisibility(View.GONE);
        }
        resultANum.setText(mAnswerA.percent + "%");
        resultBNum.setText(mAnswerB.percent + "%");
        resultAName.setText(mAnswerA.answer);
        resultBName.setText(mAnswerB.answer);
        // The VS label is hidden when one side has all the votes, so the other block has zero
        // weight, or when neither side has any.
        if ((mAnswerA.percent== 100) || (mAnswerB.percent == 100) || (mAnswerA.percent == 0 && mAnswerB.percent == 0)) {
            resultVsTv.setVisibility(View.GONE);
        }else {
            resultVsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared click handler for an ended poll. setData creates a new instance for each block.
     */
    private class endListener implements OnClickListener{
        @Override
        public void onClick(View view) {
            ToastUtils.showToast("该投票已结束了哦");
        }
    }

    /**
     * Sets button labels and listeners from mAnswerA and mAnswerB. Rebinding replaces the
     * listeners, so old captures do not linger.
     */
    private void initChoiceView(final VoteEntity entity) {
                radioABt.setText(mAnswerA.answer);
                radioBBt.setText(mAnswerB.answer);
                radioABt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only loading is shown here. The panels stay as they are until setResult
                        // redraws the list through the adapter.
                        mProgressLayout.showLoading();
                        Map<String,String > map= RequestParams.buildPollParams(entity.question_id,mAnswerA.answer_id,entity.survey_id);
                        mApiService.submitVote(map).enqueue(new JsonCallback<BaseJson>(true) {
                            @Override
                            public void onResponse(BaseJson json) {

                                // setResult is the call that clears the loading state after a
                                // successful vote.
                                if(json.isSuccess()){
                                    setResult(mAnswerA.answer_id);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                mProgressLayout.showContent();
                            }
                        });

                    }
                });
                radioBBt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike button A, this switches to the result panel at once, before the
                        // server replies.
                        mProgressLayout.showLoading();
                        radioLl.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        Map<String,String > map= RequestParams.buildPollParams(entity.question_id,mAnswerB.answer_id,entity.survey_id);
                        mApiService.submitVote(map).enqueue(new JsonCallback<BaseJson>(true) {
                            @Override
                            public void onResponse(BaseJson json) {

                                if(json.isSuccess()){
                                    setResult(mAnswerB.answer_id);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // Undoes the early switch so the user can vote again after a
                                // failed request.
                                mProgressLayout.showContent();
                                radioLl.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.GONE);
                            }
                        });

                    }
                });
    }
    /**
     * Takes an answer id and marks the user as voted. voteData is replaced with a single-entry
     * list holding that answer. The loading state is cleared, then the adapter is asked to redraw
     * so the row is rebuilt from the updated item.
     */
    final void setResult(String answerEntity) {
        mProgressLayout.showContent();
        item.user.setVoted();
        item.user.voteData=new ArrayList<>();
        FeedEntity.VoteUserBean.VoteDataBean bean=new FeedEntity.VoteUserBean.VoteDataBean();
        bean.answer_id=answerEntity;
        item.user.voteData.add(bean);
        mAdapter.notifyDataSetChanged();
    }
}
