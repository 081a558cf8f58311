/*
 * Shows the comment list for one news item and lets the user write a comment and send it to Weibo,
 * by SMS or by email. onCreate reads the news id and article URL from the launching intent, wires
 * the views, then loads page one of the comments. Pull-to-refresh repeats that load, and
 * getMoreComments adds later pages; both go through NewsCenter callbacks that replace or extend
 * the shared comments list and push it into the adapter. Publishing first opens ShareTypeActivity,
 * whose result picks the channel. The Weibo path may stop at WeiboLoginActivity and resumes in
 * publishCommentToWeibo when that login returns OK.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CommentListAdapter;
import cn.com.galvevio.ent.bean.NewsComment;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.view.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsCommentActivity extends Activity {
    /**
     * Share-type codes read from the "type" extra of ShareTypeActivity's result. A missing extra
     * reads as 0, which is CODE_WEIBO, and CODE_CANCEL falls to the default branch and does
     * nothing.
     */
    public static final int CODE_WEIBO = 0;
    public static final int CODE_SMS = 1;
    public static final int CODE_EMAIL = 2;
    public static final int CODE_CANCEL = 3;
    
    /**
     * Request codes keep the activity results apart in onActivityResult. No branch handles
     * REQUEST_CODE_SMS, so coming back from the messaging app changes nothing here.
     */
    private static final int COMM_DIALOG_INDEX = 0;
    private static final int REQUEST_CODE_SHARE_TYPE = 10;
    private static final int REQUEST_CODE_WEIBO_LOGIN = 11;
    private static final int REQUEST_CODE_SMS = 12;
    
    
    private Button pubBtn;
    private Button returnBtn;
    private ImageView logoView;
    private TextView titleView;
    private PullToRefreshListView listView;
    private EditText commentView;
    
    private CommentListAdapter adapter;
    private ProgressDialog cmntDialog;
    
    /**
     * Filled from the launching intent's extras; content_url is put in front of the SMS and email
     * text.
     */
    private String channel = null;
    private String newsId = null;
    private String content_url = null;
    
    /**
     * Replaced by a non-empty refresh and extended by getMoreComments; the adapter is always
     * handed whichever list is current.
     */
    private List<NewsComment> comments;
    
    /**
     * 1-based number of the last page loaded. A refresh resets it to 1, and getMoreComments raises
     * it before its request and lowers it again when that page is empty.
     */
    private int curPage = 1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_comment_layout);
        channel = getIntent().getStringExtra("channel");
        newsId = getIntent().getStringExtra("newsId");
        content_url = getIntent().getStringExtra("content_url");
        // initView must run first, because initData uses titleView and listView, which are
        // assigned there.
        initView();
        initData();
        Log.i("newsid", channel+" : "+newsId);
    }
    
    private void initData() {
        titleView.setText(getResources().getString(R.string.comment_title));
        comments = new ArrayList<NewsComment>();
        adapter = new CommentListAdapter(this, comments);
        // A cache colour hint of 0 is transparent, so the list background is not painted over with
        // a solid colour while scrolling.
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                getNewsComment();
            }
        });
        // The first load calls the same method as the refresh listener, so the first display and a
        // pull-to-refresh behave alike.
        getNewsComment();
    }

    private void getNewsComment() {
        String url = "http://comment5.news.galvevio.com.cn/page/info?format=json";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channel", "yl"));
        params.add(new BasicNameValuePair("newsid", newsId));
        params.add(new BasicNameValuePair("page", "1"));
        params.add(new BasicNameValuePair("group", "0"));
        params.add(new BasicNameValuePair("oe", "utf-8"));
        params.add(new BasicNameValuePair("ie", "utf-8"));
        url = EntUtils.getURLWithParams(url, params);
        HttpRequestCallback callback = new HttpRequestCallback() {
            
            @SuppressWarnings("unchecked")
            @Override
            public void onDataReturned(UIData uiData) {
                // On a null response or a null data set the list is only redrawn, so comments
                // already shown stay visible after a failed refresh.
                if(uiData == null ||uiData.getDataSet() == null){
                    adapter.notifyDataSetChanged();
                }else{                    
                    List<NewsComment> cmntList = (List<NewsComment>) uiData.getDataSet();
                    // A non-empty result replaces the whole list and resets curPage to 1, so the
                    // next getMoreComments asks for page 2. An empty result keeps the old list and
                    // only shows a toast.
                    if(cmntList.size() > 0){
                        comments = cmntList;
                        curPage = 1;
                        adapter.updateData(comments);
                    }else if(cmntList.size() == 0){
                        EntUtils.toast(NewsCommentActivity.this, R.string.comment_null);
                    }                    
                }
                // Runs on every branch, so the refresh header is always closed.
                listView.onRefreshComplete();
            }
        };
        // Called before the request so the header shows its loading state even for the first load,
        // which no pull started.
        listView.prepareForRefresh();
        NewsCenter.getNewsCommentByURL(this, url, callback);
    }
    
    private void initView() {
        logoView = (ImageView) findViewById(R.id.app_logo);
        titleView = (TextView) findViewById(R.id.app_title);
        returnBtn = (Button) findViewById(R.id.app_return_btn);
        pubBtn = (Button) findViewById(R.id.comment_pub_btn);
        commentView = (EditText) findViewById(R.id.comment_edittext);
        listView = (PullToRefreshListView) findViewById(R.id.comment_list_view);
        logoView.setVisibility(View.INVISIBLE);
        returnBtn.setVisibility(View.VISIBLE);
        returnBtn.setOnClickListener(btnClickListener);
        pubBtn.setOnClickListener(btnClickListener);
    }
    
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.app_return_btn:
                    // Hides the keyboard before finishing so it does not stay open over the
                    // previous screen.
                    EntUtils.hideInputMethod(getApplicationContext(), commentView);
                    NewsCommentActivity.this.finish();
                    break;
                case R.id.comment_pub_btn:
                    publishComemnt();
                    break;
                default:
                    break;
            }
        }
    };
    
    protected void publishComemnt() {
        // Because of the trim, whitespace-only input counts as empty: it gets a toast and the
        // field is cleared. Non-empty text stays in commentView and is read again after the
        // chooser returns.
        String commentValue = commentView.getText().toString().trim();
        if(commentValue == null || commentValue.equals("")){
            EntUtils.toast(this, R.string.error_comment_null);
            commentView.setText("");
        }else {
            Intent intent = new Intent(this, ShareTypeActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SHARE_TYPE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are acted on, so a cancelled chooser or login leaves the typed comment
        // in place.
        if (requestCode == REQUEST_CODE_SHARE_TYPE && resultCode == Activity.RESULT_OK) {
            int selectedType = data.getIntExtra("type", 0);
            switch (selectedType) {
                case CODE_WEIBO:
                    // A valid stored account posts at once. Otherwise the login screen opens under
                    // its own request code, and its OK result reaches the else-if branch below,
                    // which posts the text still in the field.
                    if (WeiboCenter.isWeiboAccountValid(this)) {
                        publishCommentToWeibo();
                    } else {
                        Intent intent = new Intent(this, WeiboLoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_WEIBO_LOGIN);
                    }
                    break;
                case CODE_SMS:
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri); 
                    // The SMS body is the article URL, a space, then the untrimmed comment.
                    // resetPage clears the field only after the text has been read, so this order
                    // matters.
                    mIntent.putExtra("sms_body", content_url + " " +commentView.getText().toString()); 
                    resetPage();
                    startActivityForResult(mIntent, REQUEST_CODE_SMS);
                    break;
                case CODE_EMAIL:
                    // Builds the email text the same way as the SMS body, then clears the field
                    // before handing it to NewsCenter.
                    String textValue = content_url +" " +commentView.getText().toString();
                    resetPage();
                    NewsCenter.sharedTextToEmail(this, textValue);
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_WEIBO_LOGIN && resultCode == Activity.RESULT_OK) {
            publishCommentToWeibo();
        }
    }
    
    /**
     * Clears the input and hides the keyboard once the text has gone to SMS or email.
     */
    private void resetPage(){
        commentView.setText("");
        EntUtils.hideInputMethod(getApplicationContext(), commentView);
    }

    private void publishCommentToWeibo() {
        String commentValue = commentView.getText().toString();
        // Counts UTF-16 chars of the untrimmed text before encoding. A 91-char comment is refused
        // with a toast showing 91, while exactly 90 passes.
        int lenght = commentValue.length();
        if(lenght > 90){
            Toast.makeText(NewsCommentActivity.this, "评论不能超过90个字符,已输入"+lenght+"个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // URLEncoder produces form-style encoding with "+" for spaces; an encoding failure
            // toasts and aborts before any request or dialog.
            commentValue = URLEncoder.encode(commentValue, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Log.e("error", "encode comment content error");
            EntUtils.toast(getApplicationContext(), "无法解析的字符");
            return;
        }
        String url = "http://comment5.news.galvevio.com.cn/cmnt/submit_client?channel=04";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ie", "utf-8"));
        params.add(new BasicNameValuePair("oe", "utf-8"));
        params.add(new BasicNameValuePair("channel", "yl"));
        params.add(new BasicNameValuePair("newsid", newsId));
        params.add(new BasicNameValuePair("content", commentValue));
        params.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
        // The stored access token is passed through WeiboCenter.getEncodeToken with the app
        // secret, and that result is sent as access_token together with isauth=1.
        String encryToken = WeiboCenter.getEncodeToken(WeiboCenter.getAccessToken(this), "YOUR_WEIBO_APP_SECRET");
        params.add(new BasicNameValuePair("isauth", "1"));
        params.add(new BasicNameValuePair("access_token", encryToken));
        url = EntUtils.getURLWithParams(url, params);
        HttpRequestCallback callback = new HttpRequestCallback() {
            
            @Override
            public void onDataReturned(UIData uiData) {
                if (uiData != null){
                    // Status 0 with data counts as success and clears the field. Status 4 forces a
                    // new login, and any other code toasts a failure. A null response shows
                    // nothing but still closes the dialog below.
                    if (uiData.getStatusCode() == 0 && uiData.getDataSet() != null) {
                        EntUtils.toast(NewsCommentActivity.this, R.string.comment_publish_success);
                        commentView.setText("");
                    }else if(uiData.getStatusCode() == 4){
                        // Weibo session no longer accepted: log out and ask for a new login
                        WeiboCenter.logoutWeibo(getApplicationContext());
                        Intent intent = new Intent(NewsCommentActivity.this, WeiboLoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_WEIBO_LOGIN);
                    }else{
                        EntUtils.toast(NewsCommentActivity.this, R.string.comment_publish_failure);
                    }
                }
                // Cancelled on every callback path, so the progress dialog never stays up after a
                // response.
                if(cmntDialog!=null){
                    cmntDialog.cancel();
                }
            }
        };
        // showDialog builds the dialog through onCreateDialog on first use and reuses it after
        // that. It is shown before the request, so cmntDialog is set by the time the callback
        // runs.
        showDialog(COMM_DIALOG_INDEX);
        WeiboCenter.publishComment(this, url, callback);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only COMM_DIALOG_INDEX builds a dialog; any other id returns whatever cmntDialog already
        // holds, which may be null.
        switch (id) {
        case COMM_DIALOG_INDEX:
                cmntDialog = new ProgressDialog(this);
                cmntDialog.setMessage("评论发布中...");
            break;
        }
        return cmntDialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before every showing of the dialog and hands its decor view to
        // EntUtils.setDialogText.
        View view = dialog.getWindow().getDecorView();
        EntUtils.setDialogText(view);
        super.onPrepareDialog(id, dialog);
    }
    
    public void getMoreComments(){
        // Raised before the request: from 1 to 2 asks for page 2. An empty page lowers it back to
        // 1, so the next call asks for page 2 again.
        curPage++;
        String url = "http://comment5.news.galvevio.com.cn/page/info?format=json";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channel", "yl"));
        params.add(new BasicNameValuePair("newsid", newsId));
        params.add(new BasicNameValuePair("page", String.valueOf(curPage)));
        params.add(new BasicNameValuePair("oe", "utf-8"));
        url = EntUtils.getURLWithParams(url, params);
        HttpRequestCallback callback = new HttpRequestCallback() {
            
            @SuppressWarnings("unchecked")
            @Override
            public void onDataReturned(UIData uiData) {
                if(uiData != null && uiData.getDataSet() != null){
                    List<NewsComment> cmntList = (List<NewsComment>) uiData.getDataSet();
                    if(cmntList.size() > 0){
                        // NewsCenter.appendMoreCommentsToList returns the combined list, which
                        // becomes the new shared list for both the adapter and later appends.
                        comments = NewsCenter.appendMoreCommentsToList(comments, cmntList);
                        adapter.updateData(comments);
                    }else{
                        curPage -- ;
                        adapter.updateData(comments);
                        EntUtils.toast(NewsCommentActivity.this, "无更多评论");
                    }
                }
            }
        };
        NewsCenter.getNewsCommentByURL(this, url, callback);
    }
}
