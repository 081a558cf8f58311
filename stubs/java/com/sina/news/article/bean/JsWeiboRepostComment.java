/*
 * Stand-in for the article SDK's JsWeiboRepostComment (com.sina.news.article, not in the tree): a weibo repost or comment tapped on the article page.
 */
package com.sina.news.article.bean;

public class JsWeiboRepostComment {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String index;
        private String groupIndex;
        private String weiboId;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(String groupIndex) {
            this.groupIndex = groupIndex;
        }

        public String getWeiboId() {
            return weiboId;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

    }

}
