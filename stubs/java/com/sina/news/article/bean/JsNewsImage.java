/*
 * Stand-in for the article SDK's JsNewsImage (com.sina.news.article, not in the tree): an image handed to the page once it is on disk.
 */
package com.sina.news.article.bean;

public class JsNewsImage {
    private String target;
    private String url;
    private String local;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

}
