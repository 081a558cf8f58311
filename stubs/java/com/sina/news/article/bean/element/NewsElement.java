/*
 * Stand-in for the article SDK's NewsElement (com.sina.news.article, not in the tree): one element
 * of an article page, its type and its data, as sent to the page as JSON.
 */
package com.sina.news.article.bean.element;

public class NewsElement {
    private String type;
    private Object data;

    public NewsElement(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
