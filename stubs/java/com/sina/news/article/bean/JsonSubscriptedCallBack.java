/*
 * Stand-in for the article SDK's JsonSubscriptedCallBack (com.sina.news.article, not in the tree): the subscription state sent back to the page.
 */
package com.sina.news.article.bean;

public class JsonSubscriptedCallBack {
    private JsonSubscriptedData data;

    public JsonSubscriptedData getData() {
        return data;
    }

    public void setData(JsonSubscriptedData data) {
        this.data = data;
    }

    public static class JsonSubscriptedData {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
