/*
 * Attaches the views of an image-browsing screen to an ImageBrowserActivity and routes their touch
 * and click events back to it. bind looks up each view by id in the given source through the
 * Finder, casts it to the field's type and stores it on the target. It also installs listeners
 * that forward to the target's onTouched and onClick. unbind later clears the stored references,
 * so bind must run first and the fields are null afterwards.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.galvevio.ent.R;

public class ImageBrowserActivity$$ViewBinder<T extends ImageBrowserActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids makes bind
     * throw, and the quoted description names the field or method in that error. Fields assigned
     * before the failing lookup stay set.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.img_title_tv, "field 'mImgTitleTv'");
        target.mImgTitleTv = finder.castView(view, R.id.img_title_tv, "field 'mImgTitleTv'");
        view = finder.findRequiredView(source, R.id.img_content_tv, "field 'mImgContentTv'");
        target.mImgContentTv = finder.castView(view, R.id.img_content_tv, "field 'mImgContentTv'");
        view = finder.findRequiredView(source, R.id.pv_pagenum, "field 'mPageNum'");
        target.mPageNum = finder.castView(view, R.id.pv_pagenum, "field 'mPageNum'");
        view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt' and method 'onTouched'");
        target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
        // The boolean from onTouched is returned to the framework, so the target decides whether
        // the comment box's touch events are consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return target.onTouched(v, event);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'mCommentNumTv' and method 'onClick'");
        target.mCommentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'mCommentNumTv'");
        // The debouncing listener drops clicks that come too soon after one already handled, so
        // fast taps on the comment count do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.like_iv, "field 'mLikeIv' and method 'onClick'");
        target.mLikeIv = finder.castView(view, R.id.like_iv, "field 'mLikeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
        target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLayout'");
        // Stored as a plain View with no castView step, so any view type at this id is accepted.
        target.infoLayout = view;
        // This back button only gets a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.title_left_bt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are nulled; listeners set in bind stay on the views and still hold
     * the target.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mImgTitleTv = null;
        target.mImgContentTv = null;
        target.mPageNum = null;
        target.mCommentEt = null;
        target.mCommentNumTv = null;
        target.mLikeIv = null;
        target.mShareIv = null;
        target.mProgressLayout = null;
        target.infoLayout = null;
    }
}
