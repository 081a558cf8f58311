/*
 * Receives the article body and copies its title, ids and share info onto the activity. It then
 * builds the content parser and hands the parsed elements to the in-page browser. After that it
 * always chains the comment request, whose reply ArticleCommentCallback handles. On failure it
 * logs the error and shows the network-error view, where a tap reloads through
 * ArticleRetryListener.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.bean.jsprotocol.NewsContentElement;
import com.sina.news.article.util.ArticleNewsContentParser;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleContentCallback implements Callback<NewsContent> {

    final ArticleContentActivity activity;

    ArticleContentCallback(ArticleContentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<NewsContent> call, Response<NewsContent> response) {
        // The progress view switches to content before the body is checked, so even a null body
        // ends the loading state.
        activity.mProgressLayout.showContent();
        NewsContent newsContent = response.body();
        if (newsContent != null) {
            AdTracker.trackArticleBanner();
            AdTracker.trackArticleRecommend();
            activity.mNewsContent = newsContent;
            if (activity.mNewsContent.getData() != null) {
                activity.mData = activity.mNewsContent.getData();
                activity.mTitle = activity.mData.getTitle();
                activity.mNewsCommentId = activity.mData.getCommentId();
                activity.mNewsId = activity.mData.getNewsId();
                activity.mShareInfo = activity.mData.getShareInfo();
                if (activity.mShareInfo != null) {
                    // With no doc id the news id is used; otherwise the literal suffix is removed,
                    // so abc-comos-ent-cms becomes abc.
                    String docId = activity.mDocId == null ? activity.mNewsId : activity.mDocId.replace("-comos-ent-cms",
                            "");
                    activity.mShareInfo.setLink("http://news.example/app/share/index.d.html?docid=" + docId);
                }
                activity.mTitleCenterTv.setText(activity.mTitle);
                activity.mTitleCenterTv.setAlpha(0.0F);
                // The page URL is filled from the article's original link only when it is still
                // empty, and only then is the user's like state requested.
                if (TextUtils.isEmpty(activity.mPageUrl)) {
                    activity.mPageUrl = activity.mData.originalLink;
                    activity.getUserLike();
                }
            }
            // The parser must be assigned before the comment request below is sent, because
            // ArticleCommentCallback does nothing while mContentParser is null.
            activity.mContentParser = new ArticleNewsContentParser("", newsContent, activity.mDownUrls,
                    activity);
            NewsContentElement mNewsContentElement = activity.mContentParser
                    .extractElements(true);
            if (mNewsContentElement != null) {
                activity.mBrowser.loadNewsContent(activity, mNewsContentElement, true, true);
                activity.downLoadUrls(activity.mDownUrls);
            }
        }
        // This runs even when the body was null; in that case mNewsCommentId keeps whatever value
        // it held before.
        activity.mApiService.getNewsCommentBase(RequestParams.buildCommentInfoParams(activity
                .mNewsCommentId)).enqueue(new ArticleCommentCallback(this));
    }

    @Override
    public void onFailure(Call<NewsContent> call, Throwable t) {
        LogUtils.logError(t.getMessage());
        activity.mProgressLayout.showNetError(new ArticleRetryListener(this));
    }
}
