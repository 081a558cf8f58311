/*
 * Fades the centered title in as the article web view scrolls, turning scroll offset into alpha.
 */
package cn.com.galvevio.ent.activity;

import com.sina.news.article.browser.SinaArticleWebView;

import cn.com.galvevio.ent.utils.DensityUtils;

class ArticleScrollListener implements SinaArticleWebView.OnSinaScrollChangedListener {
    final ArticleContentActivity activity;

    ArticleScrollListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSinaScrollChanged(int scrollH) {
        // the centered title fades in over the first 150dp of scrolling
        if (scrollH <= DensityUtils.dpToPx(150.0F)) {
            // For example, 75dp of scroll gives alpha 0.5, and 0 gives 0, matching the alpha set
            // when content loads.
            float alpha = ((float) scrollH) / ((float) DensityUtils.dpToPx(150.0F));
            activity.mTitleCenterTv.invalidate();
            activity.mTitleCenterTv.setAlpha(alpha);
        } else {
            // Past the threshold alpha is pinned at 1, so a fast fling never leaves the title
            // partly faded.
            activity.mTitleCenterTv.setAlpha(1.0f);
        }
    }
}
