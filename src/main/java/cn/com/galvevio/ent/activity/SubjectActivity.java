/*
 * Shows the subject screen: a list with a styled digest header and a hot-comment footer, plus a
 * comment box. Touching the box opens SendCommentActivity with any current draft under request
 * code 10. onActivityResult then writes the returned draft back into the box.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.SubjectAdapter;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.ResourceUtils;
import cn.com.galvevio.ent.view.ProgressLayout;

/**
 * 专题
 */
public class SubjectActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.like_iv)
    ImageView mLikeIv;
    @Bind(R.id.share_iv)
    ImageView mShareIv;

    private SubjectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("专题");

        initListView();
    }

    /**
     * Each call inflates and adds a new header and footer, so running this twice would leave the
     * list with two of each.
     */
    private void initListView() {
        adapter = new SubjectAdapter(context);
        mListView.setAdapter(adapter);
        mListView.addHeaderView(createHeaderView());
        mListView.addFooterView(createFooterView());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    private View createHeaderView() {
        View view = inflater.inflate(R.layout.layout_subject_header, null);
        TextView mDigestTv = (TextView) view.findViewById(R.id.digest_tv);
        // Characters 0 to 4 get c_555 and index 6 to the end gets c_999; index 5 keeps the view's
        // default color. setSpan throws if long_text is shorter than six characters.
        String text6 = ResourceUtils.getString(R.string.long_text);
        SpannableStringBuilder builder6 = new SpannableStringBuilder(text6);
        ForegroundColorSpan span6Red = new ForegroundColorSpan(ResourceUtils
                .getColor(R.color.c_555));
        builder6.setSpan(span6Red, 0, 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span6Gray = new ForegroundColorSpan(ResourceUtils
                .getColor(R.color.c_999));
        builder6.setSpan(span6Gray, 6, text6.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mDigestTv.setText(builder6);

        return view;
    }

    private View createFooterView() {
        // showNone is called as soon as the footer is built, and nothing else in this class
        // changes the progress layout's state.
        View view = inflater.inflate(R.layout.layout_subject_hot_comment, null);
        ProgressLayout progressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        progressLayout.showNone();
        return view;
    }

    @OnTouch(R.id.comment_et)
    boolean onTouched(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only ACTION_DOWN starts the screen, so one tap opens it once rather than again on
            // ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                // the comment box only opens the dedicated comment screen
                Intent intent = new Intent(context, SendCommentActivity.class);
                String commentText = mCommentEt.getText().toString();
                if (!TextUtils.isEmpty(commentText)) {
                    intent.putExtra("comment", commentText);
                }
                // Request code 10 must match the check in onActivityResult, or the returned draft
                // is ignored.
                startActivityForResult(intent, 10);

                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still runs its own touch
        // handling.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SendCommentActivity hands back the draft under "comment", empty once it was sent.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            String comment = data.getStringExtra("comment");
            // A result with no "comment" extra yields null here, which is turned into an empty
            // string and clears the box.
            mCommentEt.setText(comment == null ? "" : comment);
        }
    }

    @Override
    protected String getPageName() {
        return "专题";
    }

}
