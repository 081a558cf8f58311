/*
 * Screen with ten notification switches, each mirrored by an int flag. loadData asks the server
 * for the current push settings, with NotifySetCallback handling the reply. Toggle changes update
 * the flags through onCheckd. Leaving by the title back button or the system back key calls
 * initEmpty, which sends all ten flags in one setUserNotice request handled by SyncSetCallback.
 */
package cn.com.galvevio.ent.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.PushSet;
import cn.com.galvevio.ent.utils.UserPrefs;

import java.util.Map;

public class NotifySetActivity extends BaseActivity {

    @Bind(R.id.active)
    ToggleButton mActive;
    @Bind(R.id.comment_praise)
    ToggleButton mCommentPraise;
    @Bind(R.id.comment_reply)
    ToggleButton mCommentReply;
    @Bind(R.id.richeng)
    ToggleButton mRicheng;
    @Bind(R.id.top_push)
    ToggleButton mTopPush;
    @Bind(R.id.weibo_add)
    ToggleButton mWeiboAdd;
    @Bind(R.id.weibo_comment)
    ToggleButton mWeiboComment;
    @Bind(R.id.weibo_follow)
    ToggleButton mWeiboFollow;
    @Bind(R.id.weibo_online)
    ToggleButton mWeiboOnline;
    @Bind(R.id.weibo_prise)
    ToggleButton mWeiboPrise;
    private int activeFlag;
    private int commentPraiseFlag;
    private int commentReplyFlag;
    private int richengFlag;
    PushSet.DataBean settings;
    private int topPushFlag;
    private int weiboAddFlag;
    private int weiboCommentFlag;
    private int weiboFollowFlag;
    private int weiboOnlineFlag;
    private int weiboPriseFlag;
    private ApiService apiService;

    /**
     * Every flag starts at 0, which under the onCheckd encoding means checked. A switch whose flag
     * is never updated is therefore sent as 0.
     */
    public NotifySetActivity() {
        topPushFlag = 0;
        weiboAddFlag = 0;
        weiboFollowFlag = 0;
        weiboCommentFlag = 0;
        weiboPriseFlag = 0;
        weiboOnlineFlag = 0;
        activeFlag = 0;
        richengFlag = 0;
        commentReplyFlag = 0;
        commentPraiseFlag = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_set;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("\u901A\u77E5\u8BBE\u7F6E");
        // The back button is found by id rather than bound, and the null check skips the listener
        // when the layout has no title_left_bt.
        ImageButton backbt = (ImageButton) findViewById(R.id.title_left_bt);
        if (backbt != null) {
            backbt.setImageResource(R.drawable.ic_back);
            backbt.setVisibility(View.VISIBLE);
            backbt.setOnClickListener(new NotifyBackClickListener(this));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        showLoadingProgress();
        apiService.getPushSettings(UserPrefs.getToken()).enqueue(new NotifySetCallback(this));
    }

    // A checked toggle is stored as 0, an unchecked one as 1.
    @OnCheckedChanged({
            R.id.top_push, R.id.weibo_add, R.id.weibo_follow, R.id.weibo_comment, R.id.weibo_prise,
            R.id.weibo_online, R.id.active, R.id.richeng, R.id.comment_reply, R.id.comment_praise
    })
    void onCheckd(CompoundButton compoundbutton, boolean flag) {
        // The switch is on the view id, so a toggle whose id is not listed falls to default and
        // changes no flag. Flags change only in memory, and nothing is sent until initEmpty runs.
        switch (compoundbutton.getId()) {
            default:
                break;
            case R.id.active:
                if (flag) {
                    activeFlag = 0;
                } else {
                    activeFlag = 1;
                }
                break;
            case R.id.top_push:
                if (flag) {
                    topPushFlag = 0;
                } else {
                    topPushFlag = 1;
                }
                break;
            case R.id.weibo_add:
                if (flag) {
                    weiboAddFlag = 0;
                } else {
                    weiboAddFlag = 1;
                }
                break;
            case R.id.weibo_follow:
                if (flag) {
                    weiboFollowFlag = 0;
                } else {
                    weiboFollowFlag = 1;
                }
                break;
            case R.id.weibo_prise:
                if (flag) {
                    weiboPriseFlag = 0;
                } else {
                    weiboPriseFlag = 1;
                }
                break;
            case R.id.weibo_comment:
                if (flag) {
                    weiboCommentFlag = 0;
                } else {
                    weiboCommentFlag = 1;
                }
                break;
            case R.id.richeng:
                if (flag) {
                    richengFlag = 0;
                } else {
                    richengFlag = 1;
                }
                break;
            case R.id.weibo_online:
                if (flag) {
                    weiboOnlineFlag = 0;
                } else {
                    weiboOnlineFlag = 1;
                }
                break;
            case R.id.comment_praise:
                if (flag) {
                    commentPraiseFlag = 0;
                } else {
                    commentPraiseFlag = 1;
                }
                break;
            // For example, unchecking comment_reply arrives with flag false, so commentReplyFlag
            // becomes 1.
            case R.id.comment_reply:
                if (flag) {
                    commentReplyFlag = 0;
                } else {
                    commentReplyFlag = 1;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is overridden without calling super, so the back key submits the flags instead of
        // closing the screen directly.
        initEmpty();
    }

    /**
     * Both back paths call this. Every call shows the progress indicator and queues a new request,
     * so repeated back presses send repeated requests.
     */
    final void initEmpty() {
        showLoadingProgress();
        // buildStatsParams takes ten positional ints, so this order must match its parameter
        // order: top push, the five weibo flags, active, richeng, comment reply, comment praise. A
        // swap would still compile and would send one flag in another's place.
        Map<String, String> params = RequestParams.buildStatsParams(topPushFlag, weiboAddFlag, weiboFollowFlag,
                weiboCommentFlag, weiboPriseFlag, weiboOnlineFlag, activeFlag, richengFlag, commentReplyFlag,
                commentPraiseFlag);
        apiService.setUserNotice(params).enqueue(new SyncSetCallback(this));
    }

    @Override
    protected String getPageName() {
        return "\u8BBE\u7F6E_\u901A\u77E5\u8BBE\u7F6E";
    }
}
