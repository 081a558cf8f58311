/*
 * Renders a multiple-choice poll inside a feed row. setData fills in the question, then builds the
 * result rows, plus one answer button per choice when the poll is still open. Each button sends a
 * vote through the API service while the progress layout shows loading. On a successful reply,
 * setResult records the chosen answer on the feed item and asks the adapter to redraw. The item
 * and adapter come from the most recent setData call, so setData must run before any button is
 * pressed, and rebinding replaces them for replies still in flight.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class MultipleChoiceView extends LinearLayout {
    /**
     * Used for the per-answer rows, which are inflated without a parent. Each row is therefore
     * given its layout params by hand.
     */
    private LayoutInflater mInflater;
    private TextView voteNameTv;
    private LinearLayout choiceLayout;
    private LinearLayout resultLayout;
    ProgressLayout mProgressLayout;

    /**
     * Set by setData and read by setResult only when a vote reply arrives, so a reply writes to
     * whichever item is bound at that moment.
     */
    private FeedEntity item;
    private FeedAdapter mAdapter;
    ApiService mApiService;

    public MultipleChoiceView(Context context) {
        super(context);
        init(context);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mApiService = ApiClient.getService();
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this view, so the lookups
        // below search this view's own hierarchy.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_feed_multiple_choice,this,true);
        voteNameTv= (TextView) view.findViewById(R.id.vote_name_tv);
        choiceLayout=(LinearLayout)view.findViewById(R.id.choice_layout);
        resultLayout= (LinearLayout) view.findViewById(R.id.result_layout);
        mProgressLayout=(ProgressLayout) view.findViewById(R.id.progress_layout);
    }

    public void setData(final FeedEntity item, final VoteEntity entity, FeedAdapter mAdapter){
        this.item=item;
        this.mAdapter=mAdapter;
        voteNameTv.setText(entity.question);
        // setData can run again on the same view. Without clearing, rows from the previous poll
        // would pile up under the new ones.
        choiceLayout.removeAllViews();
        resultLayout.removeAllViews();
        // Clears any loading state left over from an earlier binding or an unfinished vote.
        mProgressLayout.showContent();

        // A poll that is voted or ended shows only results. An open poll shows the choices, and
        // its result rows are still built but kept hidden.
        if (entity.isVoted() ||entity.isEnd()){
            choiceLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            initResultView(entity);
        }else {
            choiceLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            initChoiceView(entity);
            initResultView(entity);
        }

    }

    /**
     * Adds one result row per answer to resultLayout. Each row shows text, percentage, a bar and a
     * marker for the user's own answer. The row's click behaviour depends on whether the poll is
     * voted or ended.
     */
    private void initResultView(VoteEntity entity) {
        for (AnswerEntity answerEntity :  entity.answer){
            LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // This local choiceLayout shadows the field of the same name. Rows go into
            // resultLayout, not the choice container.
            LinearLayout choiceLayout = (LinearLayout) mInflater.inflate(R.layout.layout_choice_result, null);
            choiceLayout.setLayoutParams(lp1);
            TextView answerTv = (TextView) choiceLayout.findViewById(R.id.answer_tv);
            TextView percentTv = (TextView) choiceLayout.findViewById(R.id.percent_tv);
            TextView resultVoted = (TextView) choiceLayout.findViewById(R.id.result_voted);
            ProgressBar percentPb = (ProgressBar) choiceLayout.findViewById(R.id.percent_pb);
            answerTv.setText(answerEntity.answer);
            percentTv.setText(answerEntity.percent+"%");
            // progress is in tenths of a percent
            int sb= (int) (answerEntity.percent*10);
            // TextUtils.equals also returns true when both ids are null, so an answer with no id
            // is marked if the entity has none either.
            if (TextUtils.equals(entity.answer_id,answerEntity.answer_id)){
                resultVoted.setVisibility(View.VISIBLE);
            }else {
                resultVoted.setVisibility(View.GONE);
            }
            // A percent of 42 gives a progress of 420. Any fraction below a tenth is dropped by
            // the int cast.
            percentPb.setProgress(sb);
            // Voted and ended polls each show their own toast on tap. Otherwise the listener is
            // cleared and a tap does nothing.
            if (entity.isVoted()){
                choiceLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("您已经投过了");
                    }
                });
            }else if (entity.isEnd()){
                choiceLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("该投票已结束了哦");
                    }
                });
            }else {
                choiceLayout.setOnClickListener(null);
            }
            resultLayout.addView(choiceLayout);

        }


    }

    /**
     * Adds one button per answer. Each listener captures its own answerEntity, so the tapped
     * button decides which answer id is sent.
     */
    private void initChoiceView(final VoteEntity entity) {
        for (final AnswerEntity answerEntity :  entity.answer){
            LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
              LinearLayout choiceLayout = (LinearLayout) mInflater.inflate(R.layout.layout_choice_item, null);
            choiceLayout.setLayoutParams(lp1);
                Button answerBt = (Button) choiceLayout.findViewById(R.id.radio_bt);
                answerBt.setText(answerEntity.answer);
                answerBt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loading stays up until a response (or a failure) arrives.
                        mProgressLayout.showLoading();
                        // The request carries the question id, the chosen answer id and the survey
                        // id.
                        Map<String,String > map= RequestParams.buildPollParams(entity.question_id,answerEntity.answer_id,entity.survey_id);
                        mApiService.submitVote(map).enqueue(new JsonCallback<BaseJson>(true) {
                            @Override
                            public void onResponse(BaseJson json) {
                                // Content is restored on any reply, but only a successful one
                                // records the vote. A rejected vote leaves the choices on screen.
                                mProgressLayout.showContent();
                                if(json.isSuccess()){
                                    setResult(answerEntity.answer_id);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                mProgressLayout.showContent();
                            }
                        });

                    }
                });

            this.choiceLayout.addView(choiceLayout);

        }
    }

    /**
     * Takes an answer id. voteData is replaced with a single-entry list, so only this answer is
     * recorded for the user. notifyDataSetChanged then redraws the list from the updated item
     * instead of patching this view in place.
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
