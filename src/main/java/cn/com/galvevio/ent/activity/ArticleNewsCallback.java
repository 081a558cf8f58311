/*
 * Handles the article fetch. On success it copies the article's title, ids and share info onto the
 * activity and parses the body into elements for the browser. It then starts downloads for the
 * activity's url list and finally requests the comment summary. On failure it logs the message and
 * shows a network error whose retry calls loadData again.
 */
package cn.com.galvevio.ent.activity;

import com.sina.news.article.bean.NewsContent;
import com.sina.news.article.bean.jsprotocol.NewsContentElement;
import com.sina.news.article.util.ArticleNewsContentParser;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.utils.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleNewsCallback implements Callback<NewsContent> {
    final ArticleContentActivity activity;

    ArticleNewsCallback(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<NewsContent> call, Response<NewsContent> response) {
        // The content view is shown before the body is checked, so a null body also clears the
        // loading state.
        activity.mProgressLayout.showContent();
        NewsContent newsContent = response.body();
        if (newsContent != null) {
            activity.mNewsContent = newsContent;
            if (activity.mNewsContent.getData() != null) {
                activity.mData = activity.mNewsContent.getData();
                activity.mTitle = activity.mData.getTitle();
                activity.mNewsCommentId = activity.mData.getCommentId();
                activity.mNewsId = activity.mData.getNewsId();
                activity.mShareInfo = activity.mData.getShareInfo();
                activity.mTitleCenterTv.setText(activity.mTitle);
                // The title starts fully transparent; ArticleScrollListener raises its alpha as
                // the page scrolls.
                activity.mTitleCenterTv.setAlpha(0);
            }
            // The parser is given the activity's mDownUrls list, the same list later passed to
            // downLoadUrls, which runs only when extraction yields an element.
            activity.mContentParser = new ArticleNewsContentParser("", newsContent, activity.mDownUrls, activity);
            NewsContentElement element = activity.mContentParser.extractElements(true);
            if (element != null) {
                activity.mBrowser.loadNewsContent(activity, element, true, true);
                activity.downLoadUrls(activity.mDownUrls);
            }
        }
        // This request runs even when the body or its data was null; mNewsCommentId then keeps
        // whatever value it held before.
        activity.mApiService.getNewsCommentBase(RequestParams.buildCommentInfoParams(activity.mNewsCommentId)).enqueue(new ArticleCommentCallback(this));
    }

    @Override
    public void onFailure(Call<NewsContent> call, Throwable t) {
        LogUtils.logError(t.getMessage());
        activity.mProgressLayout.showNetError(new ArticleRetryClickListener(this));
    }
}
