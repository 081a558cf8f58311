/*
 * Stand-in for the article SDK's JsRequest (com.sina.news.article, not in the tree): a request the page asks the app to make (votes).
 */
package com.sina.news.article.bean;

public class JsRequest {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String url;
        private String action;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

    }
    public static final String VOTER = "voter";
    public static final String VOTERESULT = "voteresult";

}
