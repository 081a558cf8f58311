/*
 * Connects the ten notification toggles in the NotifySetActivity layout to the activity. For each
 * id, bind looks the view up and stores it in the matching ToggleButton field. It then attaches a
 * per-toggle checked-change listener built with this binder and the activity. unbind clears the
 * same ten fields. These ids must stay in step with the fields and with the ids onCheckd switches
 * on, because a toggle left out here would never reach onCheckd through this class.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

public class NotifySetActivity$$ViewBinder<T extends NotifySetActivity> implements ButterKnife.ViewBinder<T> {

    public NotifySetActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView takes the id plus a text naming the field and the method, which the
        // library uses in its error message when the view is missing. castView then turns the view
        // into the ToggleButton stored in the field.
        View view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.top_push, "field 'mTopPush' and method 'onCheckd'");
        // The field is set first and the listener second. The listener is attached to the raw view
        // cast to CompoundButton, the parent class of ToggleButton that declares
        // setOnCheckedChangeListener.
        t.mTopPush = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.top_push, "field 'mTopPush'");
        ((CompoundButton) view).setOnCheckedChangeListener(new TopPushCheckListener(this, t));
        // The variable view is reused for every toggle. Each block repeats the look-up, cast and
        // listener steps with its own listener class.
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.weibo_add, "field 'mWeiboAdd' and method 'onCheckd'");
        t.mWeiboAdd = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.weibo_add, "field 'mWeiboAdd'");
        ((CompoundButton) view).setOnCheckedChangeListener(new WeiboAddCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.weibo_follow, "field 'mWeiboFollow' and method 'onCheckd'");
        t.mWeiboFollow = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.weibo_follow, "field 'mWeiboFollow'");
        ((CompoundButton) view).setOnCheckedChangeListener(new WeiboFollowCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.weibo_comment, "field 'mWeiboComment' and method 'onCheckd'");
        t.mWeiboComment = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.weibo_comment, "field 'mWeiboComment'");
        ((CompoundButton) view).setOnCheckedChangeListener(new WeiboCommentCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.weibo_prise, "field 'mWeiboPrise' and method 'onCheckd'");
        t.mWeiboPrise = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.weibo_prise, "field 'mWeiboPrise'");
        ((CompoundButton) view).setOnCheckedChangeListener(new WeiboPriseCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.weibo_online, "field 'mWeiboOnline' and method 'onCheckd'");
        t.mWeiboOnline = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.weibo_online, "field 'mWeiboOnline'");
        ((CompoundButton) view).setOnCheckedChangeListener(new WeiboOnlineCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.active, "field 'mActive' and method 'onCheckd'");
        t.mActive = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.active, "field 'mActive'");
        ((CompoundButton) view).setOnCheckedChangeListener(new ActiveCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.richeng, "field 'mRicheng' and method 'onCheckd'");
        t.mRicheng = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.richeng, "field 'mRicheng'");
        ((CompoundButton) view).setOnCheckedChangeListener(new RichengCheckListener(this, t));
        // The comment_reply listener passes the change on to onCheckd in NotifySetActivity. Like
        // the others, it is given this binder and the target activity.
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.comment_reply, "field 'mCommentReply' and method 'onCheckd'");
        t.mCommentReply = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.comment_reply, "field 'mCommentReply'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CommentReplyCheckListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.comment_praise, "field 'mCommentPraise' and method 'onCheckd'");
        t.mCommentPraise = (ToggleButton) finder.castView(view, cn.com.galvevio.ent.R.id.comment_praise, "field 'mCommentPraise'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CommentPraiseCheckListener(this, t));
    }

    @Override
    public void unbind(T t) {
        // Only the field references are dropped here. The listeners set in bind stay attached to
        // the views.
        t.mTopPush = null;
        t.mWeiboAdd = null;
        t.mWeiboFollow = null;
        t.mWeiboComment = null;
        t.mWeiboPrise = null;
        t.mWeiboOnline = null;
        t.mActive = null;
        t.mRicheng = null;
        t.mCommentReply = null;
        t.mCommentPraise = null;
    }
}
