/*
 * Stand-in for the article SDK's NewsContentElement (com.sina.news.article, not in the tree): the ordered elements of an article, sent to the page as JSON.
 */
package com.sina.news.article.bean.jsprotocol;

import java.util.List;

public class NewsContentElement {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

}
