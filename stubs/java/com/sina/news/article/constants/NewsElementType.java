/*
 * Stand-in for the article SDK's NewsElementType (com.sina.news.article, not in the tree): the type
 * names of the article page elements the app fills in after the body (the same names the in-tree
 * ArticleNewsContentParser gives those elements).
 */
package com.sina.news.article.constants;

public class NewsElementType {
    public static final String AppSpread = "openApp";
    public static final String HotComment = "hot_comments";
    public static final String PeopleComment = "people_comments";
    public static final String AdSpreadText = "ad_spread_text";
    public static final String AdSpreadPic = "ad_spread_pic";
}
