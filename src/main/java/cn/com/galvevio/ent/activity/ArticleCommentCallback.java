/*
 * Handles the reply to the comment request that ArticleContentCallback sends after an article
 * loads. It turns the comment body into hot-comment JSON through the activity's content parser and
 * pushes it into the page. It then starts the comment URL downloads and shows the comment count.
 * Nothing happens until the article reply has built mContentParser, and a null body or a failed
 * call leaves the page unchanged.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import com.sina.news.article.bean.NewsCommentBean;

import com.sina.news.article.util.ArticleGsonHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleCommentCallback implements Callback<NewsCommentBean> {

    final ArticleContentCallback parent;

    ArticleCommentCallback(ArticleContentCallback parent){
        this.parent=parent;
    }

    @Override
    public void onResponse(Call<NewsCommentBean> call, Response<NewsCommentBean> response) {
        NewsCommentBean commentBean = response.body();
        if (parent.activity.mContentParser != null && commentBean != null) {
            String commentData = ArticleGsonHelper.toString(parent.activity.mContentParser
                    .getHotCommentsJson(commentBean, parent.activity.commentUrls));
            if (!TextUtils.isEmpty(commentData)) {
                parent.activity.mBrowser.perFormJavaScript("content-load", commentData);
            }
            parent.activity.downLoadUrls(parent.activity.commentUrls);
            int cnt = commentBean.getData().getCmntCount();
            parent.activity.mCommentNumTv.setText(String.valueOf(cnt));
        }
    }

    @Override
    public void onFailure(Call<NewsCommentBean> call, Throwable t) {

    }
}
