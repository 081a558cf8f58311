/*
 * Stand-in for the article SDK's JsComment (com.sina.news.article, not in the tree): a comment tapped on the article page.
 */
package com.sina.news.article.bean;

public class JsComment {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String mid;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

    }

}
