/*
 * Fades in the article title as the web view scrolls. The alpha rises linearly from 0 at the top
 * to 1 at 150dp of scroll, and stays at 1 beyond that point.
 */
package cn.com.galvevio.ent.activity;

import com.sina.news.article.browser.SinaArticleWebView;

import cn.com.galvevio.ent.utils.DensityUtils;

/**
 * 滚动监听渐变标题
 *
 */
class ScrollAlphaListener implements SinaArticleWebView.OnSinaScrollChangedListener {

    final ArticleContentActivity activity;

    ScrollAlphaListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSinaScrollChanged(int t) {
        if (t <= DensityUtils.dp2px(150f)) {
            // For example, a scroll equal to 75dp in pixels gives an alpha of 0.5.
            float alpha = ((float) t) / DensityUtils.dp2px(150f);
            activity.mTitleCenterTv.invalidate();
            activity.mTitleCenterTv.setAlpha(alpha);
        } else {
            activity.mTitleCenterTv.setAlpha(1.0f);
        }
    }
}
