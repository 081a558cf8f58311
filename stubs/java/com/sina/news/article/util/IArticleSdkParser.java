/*
 * Stand-in for the article SDK's IArticleSdkParser (com.sina.news.article, not in the tree): what
 * the in-tree ArticleNewsContentParser asks of the screen that shows the article.
 */
package com.sina.news.article.util;

import com.sina.news.article.bean.WeChatAppInstalledState;

public interface IArticleSdkParser {
    /**
     * The local file of an image already downloaded, as a file: URL, or empty when there is none.
     */
    String getFileFromCachePrefixFileScheme(String url);

    boolean isChannelSubscribed(String channelId);

    WeChatAppInstalledState checkWXAppState();
}
